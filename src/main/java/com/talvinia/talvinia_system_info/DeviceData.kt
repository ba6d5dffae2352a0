/*
 * Holds one snapshot of device identity and turns it into a string-keyed map for the Flutter
 * channel. toMap is the only conversion, and it converts nested serial-method results through
 * their own toMap.
 */
package com.talvinia.talvinia_system_info

/**
 * Device identity collected by [DeviceInfoProvider.getDeviceData] and sent to Flutter through
 * [toMap], keyed by the property names.
 */
data class DeviceData(
    val manufacturer: String,
    val model: String,
    val androidSerial: String?,
    val androidBuiltinSerial: String?,
    val androidId: String,
    val serialMethodName: String?,
    val allSerialMethods: List<SerialMethodResult>,
    val appInstallType: String,
    val androidWebViewVersionPackageName: String?,
    val androidWebViewVersion: String?,
) {
    /**
     * Nullable fields stay in the map as null entries rather than being left out, so every map
     * carries each key.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "manufacturer" to manufacturer,
            "model" to model,
            "androidSerial" to androidSerial,
            "androidBuiltinSerial" to androidBuiltinSerial,
            "androidId" to androidId,
            "serialMethodName" to serialMethodName,
            "allSerialMethods" to allSerialMethods.map { it.toMap() },
            "appInstallType" to appInstallType,
            "androidWebViewVersionPackageName" to androidWebViewVersionPackageName,
            "androidWebViewVersion" to androidWebViewVersion,
        )
    }
}
