package com.talvinia.board.boot

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * WorkManager worker that sends boot metric events to the metrics API.
 * Failed events are re-enqueued in a new worker request; when none was delivered, the request is
 * retried with its backoff instead.
 */
class BootEventWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        const val TAG = "BootEventWorker"
        const val KEY_METRICS_URL = "metrics_url"
        const val KEY_EVENT_JSON_ARRAY = "event_json_array"
        const val KEY_APP_ID = "app_id"
        const val KEY_APP_VERSION = "app_version"
    }

    /**
     * A missing URL is a permanent failure. An empty event array is a success because there is
     * nothing to send.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.Default) {
        val metricsUrl = inputData.getString(KEY_METRICS_URL)
        if (metricsUrl.isNullOrEmpty()) {
            Log.e(TAG, "No metrics URL provided, cannot send events")
            return@withContext Result.failure()
        }

        val eventJsonArray = inputData.getStringArray(KEY_EVENT_JSON_ARRAY)
        if (eventJsonArray.isNullOrEmpty()) {
            Log.w(TAG, "No events to send")
            return@withContext Result.success()
        }

        val appId = inputData.getString(KEY_APP_ID) ?: "com.talvinia.board"
        val appVersion = inputData.getString(KEY_APP_VERSION) ?: "unknown"

        Log.i(TAG, "Sending ${eventJsonArray.size} boot event(s) to $metricsUrl")

        var allSucceeded = true
        val failedEvents = mutableListOf<String>()

        // Events are sent one by one in order. A failed send does not stop the events after it.
        for (eventJson in eventJsonArray) {
            val success = sendEvent(metricsUrl, eventJson, appId, appVersion)
            if (!success) {
                allSucceeded = false
                failedEvents.add(eventJson)
            }
        }

        if (allSucceeded) {
            Log.i(TAG, "All boot events sent successfully")
            Result.success()
        } else if (failedEvents.size == eventJsonArray.size) {
            // Nothing was delivered, so this request is retried as it is and its exponential backoff
            // spaces the resends.
            Result.retry()
        } else {
            Log.w(TAG, "${failedEvents.size}/${eventJsonArray.size} events failed, scheduling retry")

            // Enqueue a new worker with only the failed events
            val retryData = Data.Builder()
                .putString(KEY_METRICS_URL, metricsUrl)
                .putStringArray(KEY_EVENT_JSON_ARRAY, failedEvents.toTypedArray())
                .putString(KEY_APP_ID, appId)
                .putString(KEY_APP_VERSION, appVersion)
                .build()

            // The new request carries only the failed events. For example, if 1 of 3 sends fails,
            // the next request holds 1 event. This repeats while a run delivers some events and not
            // others. It uses plain enqueue, so a later BootCheckWorker run does not replace it.
            val retryWork = OneTimeWorkRequestBuilder<BootEventWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .setInputData(retryData)
                .build()

            WorkManager.getInstance(applicationContext).enqueue(retryWork)

            Result.success()  // Original request marked successful; failed events go to the new request
        }
    }

    /**
     * Send a single event via HTTP POST. Returns true on success (204),
     * false on any other response code or on errors.
     */
    private fun sendEvent(
        metricsUrl: String,
        eventJson: String,
        appId: String,
        appVersion: String,
    ): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            // The path is appended directly, so the base URL must have no trailing slash.
            val url = URI.create("$metricsUrl/elasticMetric").toURL()
            connection = url.openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "POST"
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty(
                    "x-talvinia-requested-by",
                    "$appId/$appVersion (platform: Android, boot-event: true)",
                )
                doOutput = true
                // A stalled connect or read fails the event after 15 seconds each, and the event
                // then goes to the retry request.
                connectTimeout = 15_000
                readTimeout = 15_000
            }

            // The body is written and closed before responseCode is read. Reading responseCode is
            // what completes the exchange.
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(eventJson)
                writer.flush()
            }

            val responseCode = connection.responseCode
            // Only 204 counts as delivered. Any other code, including 200 or 201, sends the event
            // to the retry request.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                Log.d(TAG, "Event sent successfully")
                true
            } else {
                Log.w(TAG, "Unexpected response code: $responseCode")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send event", e)
            false
        } finally {
            // Runs on every path, so the connection is released even when the write or the read
            // throws.
            connection?.disconnect()
        }
    }
}
