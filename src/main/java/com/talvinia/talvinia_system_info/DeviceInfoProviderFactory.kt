package com.talvinia.talvinia_system_info

import android.content.Context
import android.util.Log

/**
 * Factory responsible for instantiating the appropriate device info provider.
 *
 * Loads the vendor provider by class name, falling back to the default provider.
 */
object DeviceInfoProviderFactory {
    /**
     * Returns a vendor-specific provider if available, otherwise the default provider.
     */
    fun getProvider(context: Context): DeviceInfoProvider {
        try {
            // The name must match exactly. When no such class is on the classpath,
            // ClassNotFoundException leads to the default provider.
            val clazz = Class.forName("com.talvinia.device_info.DeviceInfoProviderImpl")
            // Requires a public no-argument constructor. A class that is not a DeviceInfoProvider
            // throws ClassCastException, which is logged as an error before falling back.
            val instance = clazz.getDeclaredConstructor().newInstance() as DeviceInfoProvider
            Log.d(DeviceInfoProvider::class.java.simpleName, "Using ${instance.javaClass.name} info provider")
            return instance
        } catch (e: ClassNotFoundException) {
            Log.d(DeviceInfoProvider::class.java.simpleName, "Using default device info provider: $e")
        } catch (e: Exception) {
            Log.e(DeviceInfoProvider::class.java.simpleName, "Failed to instantiate device info provider: $e")
        }
        return DeviceInfoProvider()
    }
}
