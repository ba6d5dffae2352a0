/*
 * Runs a one-time third-party client setup when the process starts. It passes two credential
 * strings only when both are non-empty, and it logs rather than throws on any failure.
 */
package com.talvinia.board

import android.app.Application
import android.util.Log
import unnamed.i14

class TeacherApplication : Application() {

    companion object {
        private const val TAG = "TeacherApplication"

        // Intercom client credentials.
        private fun getIntercomAppId(): String = "<intercom-app-id>"
        private fun getIntercomAndroidKey(): String = "<intercom-android-api-key>"
    }

    /**
     * Get a BuildConfig value safely, returning an empty string if it is missing or empty
     */
    private fun getBuildConfigValue(fieldName: String, getter: () -> String): String {
        // Both an empty result and a thrown exception become "", so the caller only has to test
        // for emptiness; fieldName appears only in the log message.
        return try {
            getter().takeIf { it.isNotEmpty() } ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "Failed to access BuildConfig.$fieldName", e)
            ""
        }
    }

    private fun initializeIntercom() {
        try {
            val appId = getBuildConfigValue("INTERCOM_APP_ID") { getIntercomAppId() }
            val androidKey = getBuildConfigValue("INTERCOM_ANDROID_KEY") { getIntercomAndroidKey() }

            // Both values must be non-empty; otherwise the call is skipped and a warning is
            // logged.
            if (appId.isNotEmpty() && androidKey.isNotEmpty()) {
                i14.c.b(this, appId, androidKey)
                Log.i(TAG, "Intercom SDK initialized successfully")
            } else {
                Log.w(TAG, "Skipping Intercom initialization - missing credentials")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize Intercom SDK", e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initializeIntercom()
    }
}
