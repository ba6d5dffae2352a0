/*
 * Tests BootEventWorker, which posts boot events to a metrics URL, against a local HTTP server
 * started on a free port. The server records each request's method, path, requested-by header and
 * body. It answers with status codes the test queues in advance, one per request. deliver enqueues
 * one worker with the URL, the events and the app id and version, runs it and returns its Result.
 */
package com.talvinia.board.boot

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import com.talvinia.board.boot.BootEventWorker.Companion.KEY_EVENT_JSON_ARRAY
import com.talvinia.board.boot.BootEventWorker.Companion.KEY_METRICS_URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BootEventDeliveryTest {
    private val work get() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
    private val codes = ArrayDeque<Int>()
    private val received = mutableListOf<List<String?>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(received) { received.add(listOf(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("x-talvinia-requested-by"), body)) }
            // removeFirst throws on an empty queue, so every expected request needs its status
            // code queued first.
            exchange.sendResponseHeaders(synchronized(codes) { codes.removeFirst() }, -1)
            exchange.close()
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"

    @After fun stop() = server.stop(0)

    private fun events(data: Data) = data.getStringArray(KEY_EVENT_JSON_ARRAY)!!.toList()

    private fun deliver(url: String?, vararg events: String): Result {
        val data = Data.Builder().putString(KEY_METRICS_URL, url).putStringArray(KEY_EVENT_JSON_ARRAY, arrayOf(*events))
            .putString("app_id", "a.b").putString("app_version", "1").build()
        work.enqueue(OneTimeWorkRequestBuilder<BootEventWorker>().setInputData(data).build())
        return work.runQueuedWork().single().second
    }

    @Test fun deliveryPostsEachEvent() {
        codes.addAll(listOf(204, 204))
        // Timestamp 0 gives the epoch instant in the JSON. The context map is encoded as a JSON
        // string inside options and keeps its null value.
        val event = BootEvent("DEVICE_BOOT_COMPLETED", mapOf("device_model" to "M", "device_serial_source" to null), 0).toJson()
        assertEquals("{\"elasticMetric\":{\"event\":\"DEVICE_BOOT_COMPLETED\",\"timestamp\":\"1970-01-01T00:00:00.000Z\",\"version\":\"2\"," +
            "\"type\":\"metrics\",\"project\":\"frontend-flutter\",\"accountType\":\"unauthenticated\"," +
            "\"options\":\"{\\\"event_context\\\":{\\\"device_model\\\":\\\"M\\\",\\\"device_serial_source\\\":null}}\"}}", event)

        assertEquals(Result.success(), deliver(url, event, "{\"n\":2}"))
        val sent = listOf("POST", "/elasticMetric", "a.b/1 (platform: Android, boot-event: true)")
        assertEquals(listOf(sent + event, sent + "{\"n\":2}"), received)
        assertTrue(work.queuedWork.isEmpty())
    }

    @Test fun failedEventsAreQueuedAgainAlone() {
        // A missing URL fails the work at once, while an empty event list succeeds without sending
        // any request.
        assertEquals(Result.failure(), deliver(null, "a"))
        assertEquals(Result.success(), deliver(url))
        assertTrue(received.isEmpty() && work.queuedWork.isEmpty())

        codes.addAll(listOf(204, 500, 204))
        // The 500 fails only b, and a and c still go out. Only b is queued again, as a new
        // non-unique request that needs a network and backs off exponentially from 30 seconds.
        assertEquals(Result.success(), deliver(url, "a", "b", "c"))
        assertEquals(listOf("a", "b", "c"), received.map { it[3] })
        val retry = work.queuedWork.single()
        val request = retry.request
        assertNull(retry.uniqueWorkName)
        assertEquals(NetworkType.CONNECTED, request.constraints.requiredNetworkType)
        assertEquals(BackoffPolicy.EXPONENTIAL to 30_000L, request.backoffPolicy to request.backoffDelayMillis)
        assertEquals(listOf("b"), events(request.inputData))
        assertEquals(url, request.inputData.getString(KEY_METRICS_URL))

        codes.addAll(listOf(200, 204))
        // A 200 answer makes the worker return retry and keeps the same request queued. That
        // request does not run again until the 30-second backoff passes on the shadow clock.
        assertEquals(Result.retry(), work.runQueuedWork().single().second)
        assertEquals(request, work.queuedWork.single().request)
        assertTrue(work.runQueuedWork().isEmpty())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))
        assertEquals(Result.success(), work.runQueuedWork().single().second)
        // drop(3) skips the first batch, which leaves the two retried sends of b.
        assertEquals(listOf("b", "b"), received.drop(3).map { it[3] })
        assertTrue(work.queuedWork.isEmpty())
    }
}
