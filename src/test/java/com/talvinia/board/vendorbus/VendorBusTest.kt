/*
 * Exercises the generated token bridge over one FlutterEngine's messengers without running any
 * Dart code. Sends on the Dart executor's messenger reach handlers set up on its binary messenger,
 * and the reverse also holds, so the tests play the Dart side themselves. Host replies arrive as
 * lists: a one-element list holding the value on success, and code, message and details on
 * failure. A separate test counts the activity's "vendor bus inactive" log lines to show that
 * setup and teardown each log once.
 */
package com.talvinia.board.vendorbus

import com.talvinia.board.DartSide
import com.talvinia.board.MainActivity
import com.talvinia.board.vendorbus.generated.FlutterError
import com.talvinia.board.vendorbus.generated.VendorAuthData
import com.talvinia.board.vendorbus.generated.VendorAuthFlutterApi
import com.talvinia.board.vendorbus.generated.VendorAuthHostApi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class VendorBusTest {
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication())
    private val dart = engine.dartExecutor.dartMessenger
    /**
     * The full channel names are built from the API name and the method name. A suffix passed to
     * the API is appended after a dot, as in the ".a" channel used below.
     */
    private val tokenChannel = "dev.flutter.pigeon.talvinia_vendor_bus.VendorAuthHostApi.getThirdPartyToken"
    private val changedChannel = "dev.flutter.pigeon.talvinia_vendor_bus.VendorAuthFlutterApi.onTokenChanged"

    /**
     * Counts only the inactive-bus messages logged under the plugin's tag.
     */
    private fun inactiveLogs() = ShadowLog.getLogsForTag("VendorBusPlugin").count { it.msg.contains("vendor bus inactive") }

    @Test
    fun busStaysInactiveWithoutARegistrationAndTearsDownOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Setting up the activity without a registration logs the inactive bus once.
        assertEquals(1, inactiveLogs())
        val app = DartSide(controller.get().flutterEngine)
        // Both plugin channels still answer with something other than NotImplemented while the bus
        // is inactive.
        assertNotSame(DartSide.NotImplemented, app.call("talvinia_system_info", "getAndroidBuiltinSerial"))
        assertNotSame(DartSide.NotImplemented, app.call("com.talvinia.board/signing", "checkSigningVerification"))
        controller.destroy()
        assertEquals(2, inactiveLogs())
        // onDestroy is protected, so it is invoked reflectively a second time. It must not log
        // again, which shows that teardown runs only once.
        MainActivity::class.java.getDeclaredMethod("onDestroy").apply { isAccessible = true }.invoke(controller.get())
        assertEquals(2, inactiveLogs())
    }

    private fun askToken(): Any? {
        // Starts as "none" so a missing reply can be told apart from a null reply. The tests rely
        // on the reply callback having run by the time send returns.
        var reply: Any? = "none"
        BasicMessageChannel(dart, tokenChannel, VendorAuthHostApi.codec).send(null) { reply = it }
        return reply
    }

    /**
     * Each call replaces the handler on the token channel with one that answers the given result
     * immediately.
     */
    private fun hostAnswers(result: Result<VendorAuthData?>) =
        VendorAuthHostApi.setUp(engine.dartExecutor.binaryMessenger, object : VendorAuthHostApi {
            override fun getThirdPartyToken(callback: (Result<VendorAuthData?>) -> Unit) = callback(result)
        })

    @Test
    fun hostApiAnswersDartThroughTheCodec() {
        hostAnswers(Result.success(VendorAuthData("token-1")))
        assertEquals(listOf(VendorAuthData("token-1")), askToken())
        hostAnswers(Result.failure(FlutterError("NO_TOKEN", "signed out", "details")))
        assertEquals(listOf("NO_TOKEN", "signed out", "details"), askToken())
        hostAnswers(Result.failure(IllegalStateException("boom")))
        // A failure that is not a FlutterError is sent with the exception's simple class name and
        // its toString text. Only these first two entries are compared.
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: boom"), (askToken() as List<*>).take(2))
        // Passing null removes the handler, after which the same request gets a null reply.
        VendorAuthHostApi.setUp(engine.dartExecutor.binaryMessenger, null)
        assertNull(askToken())
    }

    @Test
    fun flutterApiReadsDartsReply() {
        val results = mutableListOf<Result<Unit>>()
        // Installs a Dart-side handler that answers every message on the channel with the given
        // list.
        fun dartReplies(channel: String, answer: List<Any?>) =
            BasicMessageChannel(dart, channel, VendorAuthFlutterApi.codec).setMessageHandler { _, reply -> reply.reply(answer) }
        val api = VendorAuthFlutterApi(engine.dartExecutor.binaryMessenger)
        // Sent before any Dart-side handler exists, so results[0] is a FlutterError with code
        // channel-error.
        api.onTokenChanged { results.add(it) }
        dartReplies(changedChannel, emptyList())
        api.onTokenChanged { results.add(it) }
        // Three entries are read as code, message and details, giving the failure stored in
        // results[2].
        dartReplies(changedChannel, listOf("E", "bad", null))
        api.onTokenChanged { results.add(it) }
        dartReplies("$changedChannel.a", emptyList())
        // The "a" suffix sends to the channel name with ".a" appended, where the empty reply
        // becomes success.
        VendorAuthFlutterApi(engine.dartExecutor.binaryMessenger, "a").onTokenChanged { results.add(it) }
        assertEquals("channel-error", (results[0].exceptionOrNull() as FlutterError).code)
        assertEquals(Result.success(Unit), results[1])
        assertEquals(listOf("E", "bad", null), (results[2].exceptionOrNull() as FlutterError).let { listOf(it.code, it.message, it.details) })
        assertEquals(Result.success(Unit), results[3])
    }

    @Test
    fun authDataEqualityFollowsTheToken() {
        // Two instances with the same token are equal and hash alike, while different tokens are
        // unequal.
        assertEquals(VendorAuthData("t"), VendorAuthData("t"))
        assertEquals(VendorAuthData("t").hashCode(), VendorAuthData("t").hashCode())
        assertNotEquals(VendorAuthData("t"), VendorAuthData("u"))
    }
}
