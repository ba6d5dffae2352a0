package com.talvinia.talvinia_system_info

import android.content.Context
import io.flutter.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * TalviniaSystemInfoPlugin provides device information
 * to the Flutter layer via a method channel.
 *
 * ## Architecture
 *
 * - [TalviniaSystemInfoPlugin] (this class) handles only method-channel communication
 *   and delegates all device-specific logic to a [DeviceInfoProvider] instance.
 *
 * - Provider selection is handled by [DeviceInfoProviderFactory]:
 *   - Default (core): returns [DeviceInfoProvider].
 *   - Vendor overlay: loads provider by full class name.
 *
 * - Core collectors in [DeviceInfoProvider] are public and can be selectively
 *   overridden by vendor providers.
 */
class TalviniaSystemInfoPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var context: Context
    private lateinit var provider: DeviceInfoProvider

    private fun getPlatformInfo(): Map<String, Any?> {
        val data = provider.getDeviceData(context)
        val map = data.toMap().toMutableMap()
        // These keys are set after toMap, so they replace any entry with the same key from
        // DeviceData.
        map["vendor"] = "talvinia"
        map["androidBuiltinVersion"] = provider.getAndroidVersion()
        Log.d("TalviniaSystemInfoPlugin", "Platform info with method results: $map")
        return map
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        // The provider is chosen once per engine attach. onStart runs before the handler is set,
        // so no call can reach the provider before it starts.
        provider = DeviceInfoProviderFactory.getProvider(context)

        provider.onStart(context)

        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "talvinia_system_info")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is cleared before onStop, so no channel call reaches the provider after it
        // stops.
        channel.setMethodCallHandler(null)
        provider.onStop(context)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformInfo" -> result.success(getPlatformInfo())
            "getAndroidBuiltinSerial" -> result.success(provider.getAndroidBuiltinSerial())
            else -> result.notImplemented()
        }
    }
}
