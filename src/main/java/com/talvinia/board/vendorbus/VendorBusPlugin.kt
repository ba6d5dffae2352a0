package com.talvinia.board.vendorbus

import android.content.Context
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger

/**
 * Forwards engine setUp/tearDown to the optional [REGISTRATION_CLASS], looked
 * up by reflection. When that class is absent the vendor bus stays inactive.
 */
object VendorBusPlugin {

    private val TAG = VendorBusPlugin::class.java.simpleName

    private const val REGISTRATION_CLASS =
        "com.talvinia.board.VendorRegistrationImpl"

    /**
     * Instantiates the registration class with [context] and calls
     * setUp(messenger) on it.
     */
    fun setUp(flutterEngine: FlutterEngine, context: Context) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        invoke(context, "setUp", messenger)
    }

    /**
     * Each call creates a new instance through the (Context) constructor, so setUp and tearDown
     * run on different instances. Any state shared between them must live outside the instance.
     */
    private fun invoke(context: Context, method: String, messenger: BinaryMessenger) {
        try {
            val cls = Class.forName(REGISTRATION_CLASS)
            val ctor = cls.getDeclaredConstructor(Context::class.java)
            val instance = ctor.newInstance(context)
            val m = cls.getMethod(method, BinaryMessenger::class.java)
            m.invoke(instance, messenger)
            Log.d(TAG, "$method on ${cls.name}")
        } catch (_: ClassNotFoundException) {
            Log.d(TAG, "No VendorRegistrationImpl found — vendor bus inactive")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to invoke $method on VendorRegistrationImpl: $e")
        }
    }

    fun tearDown(flutterEngine: FlutterEngine, context: Context) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        invoke(context, "tearDown", messenger)
    }
}
