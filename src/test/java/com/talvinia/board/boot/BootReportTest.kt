/*
 * Drives the boot path under Robolectric and checks the work it leaves behind. A BOOT_COMPLETED
 * broadcast enqueues the unique boot_check_worker job. Running that job succeeds and enqueues the
 * boot_event_worker delivery job in its place. The test then unpacks the delivery job's input data
 * to check the metrics URL and each event it carries. Because the active network is cleared before
 * every test, the delivery job's CONNECTED constraint is never met, so it stays queued and can be
 * inspected.
 */
package com.talvinia.board.boot

import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import androidx.work.BackoffPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.security.MessageDigest
import java.security.cert.CertificateFactory

@RunWith(RobolectricTestRunner::class)
class BootReportTest {
    private val app = RuntimeEnvironment.getApplication()
    private val work get() = WorkManager.getInstance(app)

    /**
     * Runs before each test. With no active network, running the queue cannot start the delivery
     * job, which is what the checks at the end of the first test rely on.
     */
    @Before fun networkDown() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * The broadcast is handled on the main thread, so the main looper is idled before returning.
     * That way the receiver has enqueued its work by the time the caller reads the queue.
     */
    private fun bootCompleted() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The options field holds JSON as a string rather than as a nested object, so it is parsed a
     * second time before event_context is read.
     */
    private fun context(event: JSONObject) = JSONObject(event.getString("options")).getJSONObject("event_context")

    @Test fun bootReportQueuesEventsForDelivery() {
        // Loads a certificate from a test resource and installs its DER bytes as the package's
        // only signature, so the second event has a certificate fingerprint to report.
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(javaClass.getResourceAsStream("/test-signing-cert.pem"))
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signing).setSignatures(arrayOf(Signature(cert.encoded)))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing

        bootCompleted()
        assertEquals(BootCheckWorker::class.java, work.queuedWork.single().request.workerClass)
        // Running the check job returns success and replaces itself in the queue with the single
        // delivery job read on the next line.
        assertEquals(Result.success(), work.runQueuedWork().single().second)

        val delivery = work.queuedWork.single()
        val request = delivery.request
        assertEquals("boot_event_worker", delivery.uniqueWorkName)
        assertEquals(BootEventWorker::class.java, request.workerClass)
        assertEquals(NetworkType.CONNECTED, request.constraints.requiredNetworkType)
        // Retries back off exponentially, starting from 30 000 ms.
        assertEquals(BackoffPolicy.EXPONENTIAL to 30_000L, request.backoffPolicy to request.backoffDelayMillis)
        val data = request.inputData
        assertEquals("https://metrics-api.example", data.getString(BootEventWorker.KEY_METRICS_URL))

        // Each array entry is a JSON string whose event sits under the elasticMetric key. The boot
        // event comes first and the signed-app event second.
        val events = data.getStringArray(BootEventWorker.KEY_EVENT_JSON_ARRAY)!!.map { JSONObject(it).getJSONObject("elasticMetric") }
        assertEquals(listOf("DEVICE_BOOT_COMPLETED", "MANUFACTURER_SIGNED_APP_DETECTED"), events.map { it.getString("event") })
        val device = context(events[0])
        // The expected values line up pairwise with the key list below. For example, app_id maps
        // to com.talvinia.board, and device_install_type maps to user-installed.
        assertEquals(listOf("Talvinia Board", "com.talvinia.board", "1.0.0", Build.VERSION.RELEASE, Build.MODEL, "user-installed", "acme"),
            listOf("app_name", "app_id", "app_version", "os_release", "device_model", "device_install_type", "vendor").map(device::getString))
        // Only the presence of these serial and id keys is checked, since their values depend on
        // the device.
        assertTrue(listOf("device_vendor_serial_number", "device_serial_source", "android_id").all(device::has))
        // Builds the expected format: the SHA-256 digest of the DER certificate as uppercase
        // two-digit hex bytes joined by colons. Digest bytes 0x0A and 0xFF would give 0A:FF.
        val fingerprint = MessageDigest.getInstance("SHA-256").digest(cert.encoded).joinToString(":") { "%02X".format(it) }
        assertEquals(fingerprint, context(events[1]).getString("certificate_fingerprint"))

        // With the network still down, nothing is run and the same delivery entry remains.
        assertTrue(work.runQueuedWork().isEmpty())
        assertEquals(listOf(delivery), work.queuedWork)
    }

    /**
     * Checks unique-work handling and the receiver's action filter.
     */
    @Test fun receiverQueuesOneCheckOnlyForBootCompleted() {
        bootCompleted()
        val first = work.queuedWork.single().request
        bootCompleted()
        val queued = work.queuedWork.single()
        assertEquals("boot_check_worker", queued.uniqueWorkName)
        // A second boot broadcast still leaves one boot_check_worker entry, but with a new request
        // object. The later enqueue replaces the first request rather than keeping it.
        assertNotSame(first, queued.request)

        // LOCKED_BOOT_COMPLETED is delivered straight to the receiver and must leave the queue
        // exactly as it was.
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        assertEquals(listOf(queued), work.queuedWork)
    }
}
