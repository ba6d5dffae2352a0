package com.talvinia.board

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

/** Plays the Dart side of the engine's channels, for the tests and the start command. */
class DartSide(engine: FlutterEngine) {
    val messenger = engine.dartExecutor.dartMessenger

    data class Error(val code: String, val message: String?, val details: Any?)

    object NotImplemented

    /** Calls a method; the answer is its result, an [Error] or [NotImplemented]. */
    fun call(channel: String, method: String, arguments: Any? = null): Any? {
        var answer: Any? = null
        MethodChannel(messenger, channel).invokeMethod(method, arguments, result { answer = it })
        return answer
    }

    /** Listens on an event channel; the list fills as events arrive. */
    fun listen(channel: String): List<Any?> {
        val events = mutableListOf<Any?>()
        messenger.setMessageHandler(channel) { message, _ ->
            StandardMethodCodec.INSTANCE.decodeEnvelope(message, result { events.add(it) })
        }
        call(channel, "listen")
        return events
    }

    private fun result(onAnswer: (Any?) -> Unit) = object : MethodChannel.Result {
        override fun success(result: Any?) = onAnswer(result)
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            onAnswer(Error(errorCode, errorMessage, errorDetails))
        override fun notImplemented() = onAnswer(NotImplemented)
    }
}
