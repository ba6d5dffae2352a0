/*
 * Checks the app's signing certificate at boot and returns an event only when it does not match. A
 * subclass can override isVerificationEnabled to turn the check off. Then execute returns an empty
 * list without creating SigningVerificationManager. Any exception during verification is logged
 * and also yields an empty list.
 */
package com.talvinia.board.boot.checks

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.talvinia.board.SigningVerificationManager
import com.talvinia.board.boot.BootCheck
import com.talvinia.board.boot.BootEvent

/**
 * Verifies the app's signing certificate and reports a boot event when it
 * does not match the expected one.
 */
open class SigningVerificationBootCheck : BootCheck {
    companion object {
        private const val TAG = "SigningVerifBootCheck"
    }

    override val name = "signing_verification"

    /**
     * Returns true by default. For example, a subclass that returns false makes execute return an
     * empty list immediately.
     */
    open fun isVerificationEnabled(): Boolean = true

    override fun execute(context: Context): List<BootEvent> {
        if (!isVerificationEnabled()) {
            Log.d(TAG, "Signing verification disabled (debug build), skipping")
            return emptyList()
        }

        return try {
            val result = SigningVerificationManager(context).verifyAppSigning()

            if (result.isCorrectlySigned) {
                Log.i(TAG, "App is correctly signed, no event needed")
                emptyList()
            } else {
                Log.w(TAG, "Signing mismatch detected! Fingerprint: ${result.actualFingerprint}")
                // ANDROID_ID may come back null; in that case it is reported as "unknown".
                val androidId = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                ) ?: "unknown"
                listOf(
                    BootEvent(
                        eventName = "MANUFACTURER_SIGNED_APP_DETECTED",
                        details = mapOf(
                            "manufacturer" to Build.MANUFACTURER,
                            "model" to Build.MODEL,
                            "android_id" to androidId,
                            "vendor" to "acme",
                            "certificate_fingerprint" to result.actualFingerprint,
                        ),
                    ),
                )
            }
        } catch (e: Exception) {
            // The caller gets the same empty list as for a correctly signed app, so the two cases
            // differ only in the log.
            Log.e(TAG, "Failed to verify signing", e)
            emptyList()
        }
    }
}
