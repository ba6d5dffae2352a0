/*
 * Hosts the Flutter UI and wires three things onto the engine: an opened-file plugin, a
 * signing-check method channel and the vendor bus plugin. onCreate builds the signing manager,
 * configureFlutterEngine registers the channels and remembers the engine, onDestroy tears the
 * vendor bus down with that same engine, and onNewIntent forwards later intents to the opened-file
 * plugin.
 */
package com.talvinia.board

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.talvinia.board.vendorbus.VendorBusPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterFragmentActivity() {
    private var activeFlutterEngine: FlutterEngine? = null
    /**
     * Assigned in configureFlutterEngine, and onNewIntent relies on it already being set.
     */
    private lateinit var openedFilePlugin: OpenedFilePlugin
    /**
     * Assigned in onCreate and read only inside the channel handler, when Dart makes a call.
     */
    private lateinit var signingVerificationManager: SigningVerificationManager
    private val signingChannelName = "com.talvinia.board/signing"

    override fun getRenderMode(): RenderMode {
        return RenderMode.texture
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // Register "open with" (ACTION_VIEW) intent handling.
        openedFilePlugin = OpenedFilePlugin(contentResolver, intent)
        openedFilePlugin.attach(flutterEngine)

        // Set up the method channel for signing verification
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, signingChannelName)
            .setMethodCallHandler { call, result ->
                if (call.method == "checkSigningVerification") {
                    // Any failure is reported to Dart as SIGNING_ERROR with the exception message,
                    // including the manager's own SigningVerificationException.
                    try {
                        val verificationResult = signingVerificationManager.verifyAppSigning()
                        // The expectedFingerprint entry is a separate copy of the same literal as
                        // the manager's constant; it is not read from it.
                        result.success(
                            mapOf(
                                "isCorrectlySigned" to verificationResult.isCorrectlySigned,
                                "actualFingerprint" to verificationResult.actualFingerprint,
                                "expectedFingerprint" to "2C:B4:F9:73:5C:66:B2:0C:06:3D:BB:D2:17:0A:25:68:82:F1:1E:B6:8B:3B:58:2F:CF:6B:15:6E:37:FE:3A:80"
                            )
                        )
                    } catch (e: Exception) {
                        result.error("SIGNING_ERROR", e.message, null)
                    }
                } else {
                    result.notImplemented()
                }
            }

        // Kept so that onDestroy tears down the vendor bus with the same engine that setUp
        // received.
        activeFlutterEngine = flutterEngine
        VendorBusPlugin.setUp(flutterEngine, applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        signingVerificationManager = SigningVerificationManager(this)
    }

    override fun onDestroy() {
        activeFlutterEngine?.let {
            VendorBusPlugin.tearDown(it, applicationContext)
        }
        // Cleared so the activity holds no engine reference after teardown.
        activeFlutterEngine = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates getIntent() to the newest intent before the plugin handles it.
        setIntent(intent)
        openedFilePlugin.handleNewIntent(intent)
    }
}
