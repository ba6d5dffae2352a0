package com.talvinia.talvinia_system_info

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import android.webkit.WebView

/**
 * Base class for device information providers.
 *
 * The collectors (`tryBifrost`, `trySystemProperty`, etc.) are open and public so that
 * vendor providers can override them. The base implementations report NOT_SUPPORTED,
 * except [tryAndroidBuiltin], which uses [android.os.Build.getSerial].
 */
open class DeviceInfoProvider {

    /** Returns the Android System Id (ANDROID_ID), or null if unavailable. */
    private fun getAndroidId(context: Context): String? {
        // Settings.Secure.getString returns null when no value is stored for ANDROID_ID.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /** Returns the Android System Id, never null. */
    private fun getAndroidSystemId(context: Context): String {
        // The "Unavailable" fallback keeps DeviceData.androidId non-null.
        return getAndroidId(context) ?: "Unavailable"
    }

    /** Resolves the WebView provider package, or null if it cannot be determined. */
    private fun getWebViewPackage(): PackageInfo? {
        // Any exception becomes null, so getDeviceData still completes and both WebView fields
        // come out null.
        return try {
            WebView.getCurrentWebViewPackage()
        } catch (_: Exception) {
            null
        }
    }

    /** Checks if the app is a privileged (priv-app) app. */
    private fun isPrivilegedApp(info: ApplicationInfo): Boolean {
        try {
            // privateFlags is not in the public SDK, so it is read by reflection. Any failure here
            // falls through to the sourceDir check in the catch block.
            val flagField = ApplicationInfo::class.java.getDeclaredField("privateFlags")
            flagField.isAccessible = true
            val privateFlags = flagField.getInt(info)
            // PRIVATE_FLAG_PRIVILEGED = 1 << 3 (8)
            return (privateFlags and (1 shl 3)) != 0
        } catch (_: Exception) {
            // Fallback: check sourceDir for priv-app
            return info.sourceDir?.contains("/priv-app/") == true
        }
    }

    /** Called when the provider is attached to the engine. Override for registering listeners. */
    open fun onStart(context: Context) {}

    /** Called when the provider is detached from the engine. Override for unregistering listeners. */
    open fun onStop(context: Context) {}

    /** Returns the manufacturer name from [android.os.Build.MANUFACTURER]. May be overridden. */
    open fun getManufacturer(context: Context): String {
        return Build.MANUFACTURER ?: "Unknown"
    }

    /** Returns the device model from [android.os.Build.MODEL]. May be overridden. */
    open fun getModel(context: Context): String {
        return Build.MODEL ?: "Unknown"
    }

    /**
     * Collects serial numbers from all available sources.
     *
     * Returns a list of [SerialMethodResult] objects, one per method that applies to this
     * device (NOT_SUPPORTED results are skipped). android_builtin is always included as the
     * last entry.
     */
    open fun getSerialMethodResults(context: Context): List<SerialMethodResult> {
        val results = mutableListOf<SerialMethodResult>()

        // Try each method - skip NOT_SUPPORTED results (method doesn't apply to this device)
        val methods = listOf(
            { trySkgManager(context) },
        { trySettingsSystem(context) },
        { tryOpenSdk(context) },
        { tryBifrost(context) },
        { tryI3SystemService(context) },
        { trySystemControl(context) },
        { trySystemProperty(context) }
        )

        // Methods run once each, in list order, and results keep that order. getDeviceData takes
        // the first SUCCESS, so an earlier entry wins when several succeed. Nothing here catches
        // exceptions, so an override that throws aborts the whole collection.
        for (method in methods) {
            val result = method()
            // FAILED results are kept and NOT_SUPPORTED results are dropped. With the base
            // provider all seven are NOT_SUPPORTED, so only the android_builtin entry remains.
            if (result.status != SerialMethodResult.Status.NOT_SUPPORTED) {
                results.add(result)
            }
        }

        // Always add android_builtin as fallback
        results.add(tryAndroidBuiltin())

        // Never empty, because android_builtin is appended unconditionally.
        return results
    }

    /**
     * Collects the device data.
     *
     * The primary serial is the first successful result other than android_builtin;
     * otherwise android_builtin is reported as the method if it returned a serial.
     */
    fun getDeviceData(context: Context): DeviceData {
        val allResults = getSerialMethodResults(context)
        // Build.getSerial is called again here, separately from the android_builtin entry.
        // getAndroidBuiltinSerial is not open, so this value comes from the framework even if
        // tryAndroidBuiltin is overridden.
        val androidBuiltinSerial = getAndroidBuiltinSerial()

        // Find the primary result - first success that is not android_builtin
        val primaryResult = allResults.firstOrNull {
            // This string must match the method name used in tryAndroidBuiltin, or the fallback
            // could be picked as primary.
            it.status == SerialMethodResult.Status.SUCCESS &&
                    it.methodName != "android_builtin"
        }

        val webViewPackage = getWebViewPackage()

        // With no primary result, androidSerial is null but serialMethodName can still be
        // "android_builtin". For example, the base provider on a device where getSerial returns
        // "X" gives androidSerial = null, androidBuiltinSerial = "X", serialMethodName =
        // "android_builtin".
        return DeviceData(
            manufacturer = getManufacturer(context),
            model = getModel(context),
            androidSerial = primaryResult?.serialNumber,
            androidBuiltinSerial = androidBuiltinSerial,
            androidId = getAndroidSystemId(context),
            serialMethodName = primaryResult?.methodName ?: if (androidBuiltinSerial != null) "android_builtin" else null,
            allSerialMethods = allResults,
            appInstallType = getInstallType(context),
            androidWebViewVersionPackageName = webViewPackage?.packageName,
            androidWebViewVersion = webViewPackage?.versionName
        )
    }

    /** Determines if the app is a user-installed app, system-app, or priv-app.
     *  Priv-apps are a subset of system apps and reside in the priv-app partition.
     */
    fun getInstallType(context: Context): String {
        return try {
            val appInfo = context.applicationInfo
            val isSystem = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
            val isPriv = isPrivilegedApp(appInfo)

            // The priv check must come first, because priv-apps also carry FLAG_SYSTEM. Swapping
            // the branches would never yield "priv-app".
            when {
                isPriv -> "priv-app"
                isSystem -> "system-app"
                else -> "user-installed"
            }
        } catch (_: Exception) {
            "unknown"
        }
    }

    /** Returns the Android Build SDK version code from [android.os.Build.VERSION.SDK_INT]. */
    fun getAndroidSdkInt(): Int {
        return Build.VERSION.SDK_INT
    }

    /** Returns the Android release version string from [android.os.Build.VERSION.RELEASE]. */
    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE ?: "Unknown"
    }

    /** Returns the serial from [android.os.Build.getSerial], or null if unavailable. */
    fun getAndroidBuiltinSerial(): String? {
        // Build.getSerial throws SecurityException when the caller lacks the required phone-state
        // permission. That and any other exception map to null.
        return try {
            Build.getSerial()
        } catch (_: Exception) {
            null
        }
    }

    /** Framework fallback from [android.os.Build.getSerial]. */
    open fun tryAndroidBuiltin(): SerialMethodResult {
        val serial = getAndroidBuiltinSerial()
        return if (serial != null) {
            SerialMethodResult.success("android_builtin", serial)
        } else {
            SerialMethodResult.failed("android_builtin", "Build.getSerial() returned null")
        }
    }

    /**
     * Core: Bifrost.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun tryBifrost(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("bifrost")
    }

    /**
     * Core: settings_system.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun trySettingsSystem(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("settings_system")
    }

    /**
     * Core: OpenSDK.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun tryOpenSdk(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("opensdk")
    }

    /**
     * Core: SKG manager.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun trySkgManager(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("skg_manager")
    }

    /**
     * Core: systemproperty.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun trySystemProperty(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("systemproperty")
    }

    /**
     * Core: systemcontrol.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun trySystemControl(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("systemcontrol")
    }

    /**
     * Core: I3 system service.
     * Not supported by the base provider; vendor providers may override.
     */
    open fun tryI3SystemService(context: Context): SerialMethodResult {
        return SerialMethodResult.notSupported("i3_system_service")
    }
}
