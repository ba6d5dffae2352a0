/*
 * Sends a no-argument onTokenChanged message to Dart and maps the reply to a Result. The ".suffix"
 * part is appended to the channel name only when messageChannelSuffix is non-empty.
 */
package com.talvinia.board.vendorbus.generated

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Host → Flutter: notifies Dart that the token changed. */
class VendorAuthFlutterApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by [VendorAuthFlutterApi]. */
    val codec: MessageCodec<Any?> by lazy {
      VendorAuthPigeonCodec()
    }
  }
  fun onTokenChanged(callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.talvinia_vendor_bus.VendorAuthFlutterApi.onTokenChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, codec)
    channel.send(null) {
      // A List reply counts as success when it has at most one element; a longer list is read as
      // code, message and details. Any reply that is not a list, including null, is reported as a
      // connection error.
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(VendorAuthPigeonUtils.createConnectionError(channelName)))
      } 
    }
  }
}
