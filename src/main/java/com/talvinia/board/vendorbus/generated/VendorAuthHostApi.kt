/*
 * Lets Dart request the third-party token. setUp binds a handler on the getThirdPartyToken channel
 * that calls the supplied implementation and replies asynchronously through its callback. Passing
 * null for api clears the handler on that messenger and suffix.
 */
package com.talvinia.board.vendorbus.generated

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Flutter → host: Dart asks the host for the third-party token. */
interface VendorAuthHostApi {
  fun getThirdPartyToken(callback: (Result<VendorAuthData?>) -> Unit)

  companion object {
    /** The codec used by VendorAuthHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      VendorAuthPigeonCodec()
    }
    /** Sets up an instance of `VendorAuthHostApi` to handle messages through the `binaryMessenger`. */
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: VendorAuthHostApi?, messageChannelSuffix: String = "") {
      // For example, suffix "a" makes the channel name end in getThirdPartyToken.a, while an empty
      // suffix adds nothing.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.talvinia_vendor_bus.VendorAuthHostApi.getThirdPartyToken$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // The incoming message carries no arguments, so it is ignored.
          channel.setMessageHandler { _, reply ->
            api.getThirdPartyToken() { result: Result<VendorAuthData?> ->
              val error = result.exceptionOrNull()
              // A failure is wrapped with wrapError and a success with wrapResult; a null
              // VendorAuthData is still a valid success.
              if (error != null) {
                reply.reply(VendorAuthPigeonUtils.wrapError(error))
              } else {
                val data = result.getOrNull()
                reply.reply(VendorAuthPigeonUtils.wrapResult(data))
              }
            }
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
