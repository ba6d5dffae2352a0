/*
 * Reacts to the boot broadcast by enqueuing one unconstrained BootCheckWorker run under a unique
 * work name.
 */
package com.talvinia.board.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * BroadcastReceiver for ACTION_BOOT_COMPLETED that schedules the boot-check worker.
 */
class BootCompletedReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BootCompletedReceiver"
        private const val WORK_NAME = "boot_check_worker"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver ignores any other action delivered to it.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        Log.i(TAG, "Boot completed received, scheduling boot checks")

        val workRequest = OneTimeWorkRequestBuilder<BootCheckWorker>()
            .build()

        // With REPLACE, a repeated boot broadcast cancels the earlier request and starts a fresh
        // run.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            workRequest,
        )
    }
}
