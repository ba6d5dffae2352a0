package com.talvinia.board.vendorbus.generated

/**
 * Error carrying a code, message and details exchanged with Flutter.
 * @property code The error code.
 * @property message The error message.
 * @property details The error details.
 */
class FlutterError (
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : RuntimeException()
