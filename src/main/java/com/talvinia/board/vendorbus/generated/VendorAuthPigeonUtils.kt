/*
 * Shapes the replies sent to Dart over the vendor-auth channel and gives structural equality and
 * hashing. A success becomes a one-element list and an error a three-element list. Nested byte
 * arrays, arrays, lists and maps compare and hash by content rather than by identity.
 */
package com.talvinia.board.vendorbus.generated

import android.util.Log

/** Helpers shared by the generated vendor-auth API. */
object VendorAuthPigeonUtils {

  fun createConnectionError(channelName: String): FlutterError {
    return FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
  }

  /** A success travels to Dart as a one-element list. */
  fun wrapResult(result: Any?): List<Any?> {
    return listOf(result)
  }

  /** An error travels to Dart as [code, message, details]; a FlutterError keeps its own. */
  fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is FlutterError) {
      listOf(exception.code, exception.message, exception.details)
    } else {
      listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
      )
    }
  }

  fun deepEquals(a: Any?, b: Any?): Boolean {
    if (a is ByteArray && b is ByteArray) return a.contentEquals(b)
    if (a is Array<*> && b is Array<*>) return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    if (a is List<*> && b is List<*>) return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
    if (a is Map<*, *> && b is Map<*, *>) {
      // Equal sizes plus every key of a found in b means the two key sets match. containsKey makes
      // a null value in a require the key in b as well.
      return a.size == b.size && a.all { (k, v) -> b.containsKey(k) && deepEquals(v, b[k]) }
    }
    return a == b
  }

  fun deepHash(value: Any?): Int {
    return when (value) {
      is ByteArray -> value.contentHashCode()
      is Array<*> -> value.fold(1) { hash, item -> 31 * hash + deepHash(item) }
      is List<*> -> value.fold(1) { hash, item -> 31 * hash + deepHash(item) }
      is Map<*, *> -> value.entries.sumOf { deepHash(it.key) xor deepHash(it.value) }
      else -> value?.hashCode() ?: 0
    }
  }
}
