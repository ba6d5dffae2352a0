package com.talvinia.board.vendorbus.generated

/** Capabilities a vendor reports to Dart; carried by [VendorAuthPigeonCodec] as its raw value. */
enum class VendorCapability(val raw: Int) {
  ;

  companion object {
    fun ofRaw(raw: Int): VendorCapability? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
