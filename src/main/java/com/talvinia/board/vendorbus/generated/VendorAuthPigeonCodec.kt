/*
 * Extends the standard codec with two custom type tags. Tag 129 marks VendorCapability, stored as
 * its raw int widened to Long. Tag 130 marks VendorAuthData, stored in its toList form. writeValue
 * writes the tag byte and then the payload, readValueOfType reverses this, and any other tag or
 * value falls through to StandardMessageCodec.
 */
package com.talvinia.board.vendorbus.generated

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal open class VendorAuthPigeonCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      129.toByte() -> {
        // A null payload yields null rather than an enum value.
        return (readValue(buffer) as Long?)?.let {
          VendorCapability.ofRaw(it.toInt())
        }
      }
      130.toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          VendorAuthData.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is VendorCapability -> {
        stream.write(129)
        writeValue(stream, value.raw.toLong())
      }
      is VendorAuthData -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
