/*
 * Collects app and device identity at boot and returns it as a single DEVICE_BOOT_COMPLETED event.
 * The provider from DeviceInfoProviderFactory is started with onStart before getDeviceData is
 * read. The package manager supplies the app label, version name and long version code. Package
 * lookups that throw fall back to "unknown" instead of aborting the check.
 */
package com.talvinia.board.boot.checks

import android.content.Context
import android.util.Log
import com.talvinia.board.boot.BootCheck
import com.talvinia.board.boot.BootEvent
import com.talvinia.talvinia_system_info.DeviceInfoProviderFactory

class DeviceIdentityBootCheck : BootCheck {
    companion object {
        private const val TAG = "DeviceIdentityBootCheck"
    }

    override val name = "device_identity"

    override fun execute(context: Context): List<BootEvent> {
        val provider = DeviceInfoProviderFactory.getProvider(context)
        // The provider is started here, before any device data is read from it.
        provider.onStart(context)
        val info = provider.getDeviceData(context)

        val packageManager = context.packageManager

        // If the lookup fails, this is null, so app_version and app_build_number become "unknown"
        // and the check does not throw.
        val packageInfo = try {
            packageManager.getPackageInfo(context.packageName, 0)
        } catch (_: Exception) { null }

        val applicationInfo = try {
            packageManager.getApplicationInfo(context.packageName, 0)
        } catch (_: Exception) { null }

        // Without an ApplicationInfo no label can be resolved, so the name falls back to
        // "unknown".
        val appName = if (applicationInfo != null)
            packageManager.getApplicationLabel(applicationInfo).toString()
        else "unknown"

        // App and device identity fields reported once per boot.
        val fields = mapOf(
            "app_name" to appName,
            "app_id" to context.packageName,
            "app_version" to (packageInfo?.versionName ?: "unknown"),
            "app_build_number" to (packageInfo?.longVersionCode?.toString() ?: "unknown"),
            "os_release" to provider.getAndroidVersion(),
            "device_manufacturer" to info.manufacturer,
            "device_model" to info.model,
            "device_vendor_serial_number" to info.androidSerial,
            "device_android_serial_number" to info.androidBuiltinSerial,
            "device_serial_source" to info.serialMethodName,
            "device_install_type" to info.appInstallType,
            "android_id" to info.androidId,
            "vendor" to "acme",
        )

        // Only a subset of the fields is logged; the full map goes only into the event.
        Log.i(TAG, "Device identity collected: vendor=acme, model=${info.model}, " +
                "serial_source=${info.serialMethodName}, install_type=${info.appInstallType}")

        // Exactly one event is returned, and the field map is passed in unchanged as its details.
        return listOf(
            BootEvent(
                eventName = "DEVICE_BOOT_COMPLETED",
                details = fields,
            )
        )
    }
}
