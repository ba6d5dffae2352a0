/*
 * Runs each boot check in turn, collects their events and hands them to a network-constrained
 * BootEventWorker request as JSON strings. A check that throws is logged and skipped, so the
 * remaining checks still report. This worker reports success whether or not events were produced,
 * because delivery and its retries belong to the follow-up request.
 */
package com.talvinia.board.boot

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.talvinia.board.boot.checks.DeviceIdentityBootCheck
import com.talvinia.board.boot.checks.SigningVerificationBootCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * WorkManager worker that runs all registered boot checks and enqueues
 * the resulting events to [BootEventWorker] which handles the HTTP delivery
 * with its own retry/backoff policy.
 */
class BootCheckWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "BootCheckWorker"
        /**
         * Differs from the receiver's work name, so enqueuing delivery never replaces the check
         * run itself.
         */
        private const val WORK_NAME = "boot_event_worker"
    }

    /**
     * Checks run in this order, and their events keep that order in the delivered array.
     */
    private val checks: List<BootCheck> = listOf(
        DeviceIdentityBootCheck(),
        SigningVerificationBootCheck(),
    )

    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        Log.i(TAG, "Running ${checks.size} boot check(s)")

        val events = mutableListOf<BootEvent>()

        for (check in checks) {
            // Catching per check keeps one failure from discarding the others' events; if the
            // first check throws, the second one's events are still sent.
            try {
                val checkEvents = check.execute(applicationContext)
                events.addAll(checkEvents)
                Log.d(TAG, "Check '${check.name}' produced ${checkEvents.size} event(s)")
            } catch (e: Exception) {
                Log.e(TAG, "Check '${check.name}' failed", e)
            }
        }

        // Returning here skips enqueueing, so a pending delivery request is not replaced by an
        // empty one.
        if (events.isEmpty()) {
            Log.i(TAG, "No events to send")
            return@withContext Result.success()
        }

        // Enqueue to BootEventWorker which has retry + exponential backoff
        enqueueEvents(events)

        // Retries are left to BootEventWorker, so the checks are not rerun when sending fails.
        Result.success()
    }

    private fun enqueueEvents(events: List<BootEvent>) {
        // Events cross the worker boundary as a String array because Data holds only primitives,
        // strings and their arrays, within WorkManager's size limit.
        val eventJsonArray = events.map { it.toJson() }.toTypedArray()

        // If package info cannot be read, the version falls back to "unknown" rather than stopping
        // the hand-off.
        val packageInfo = try {
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
        } catch (_: Exception) {
            null
        }

        val data = Data.Builder()
            .putString(BootEventWorker.KEY_METRICS_URL, "https://metrics-api.example")
            .putStringArray(BootEventWorker.KEY_EVENT_JSON_ARRAY, eventJsonArray)
            .putString(BootEventWorker.KEY_APP_ID, applicationContext.packageName)
            .putString(BootEventWorker.KEY_APP_VERSION, packageInfo?.versionName ?: "unknown")
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // When BootEventWorker returns retry, the delay doubles from 30 seconds: about 30, 60,
        // then 120 seconds.
        val workRequest = OneTimeWorkRequestBuilder<BootEventWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .setInputData(data)
            .build()

        // REPLACE cancels any pending or running delivery request under this name, so its unsent
        // events are dropped in favour of this run's events.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )

        Log.i(TAG, "Enqueued ${events.size} boot event(s) to WorkManager")
    }
}
