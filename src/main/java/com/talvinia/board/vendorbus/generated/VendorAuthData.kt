/*
 * A single-field message carried over the vendor auth channel. fromList and toList convert it to
 * and from a positional list for the codec. Equality and hash use the deep helpers in
 * VendorAuthPigeonUtils.
 */
package com.talvinia.board.vendorbus.generated

data class VendorAuthData (
  val thirdPartyToken: String
)
 {
  companion object {
    @Suppress("LocalVariableName")
    fun fromList(pigeonVar_list: List<Any?>): VendorAuthData {
      // Index 0 must hold a String; a missing element or any other type throws.
      val thirdPartyToken = pigeonVar_list[0] as String
      return VendorAuthData(thirdPartyToken)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      thirdPartyToken,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other == null || other.javaClass != this.javaClass) {
      return false
    }
    if (this === other) {
      return true
    }
    return VendorAuthPigeonUtils.deepEquals(this.thirdPartyToken, (other as VendorAuthData).thirdPartyToken)
  }

  override fun hashCode(): Int = VendorAuthData::class.java.hashCode() * 31 + VendorAuthPigeonUtils.deepHash(thirdPartyToken)
}
