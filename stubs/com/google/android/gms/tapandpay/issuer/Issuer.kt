// Stand-in for Google's tap-and-pay issuer types (play-services-tapandpay, a payment service that
// is not served): TokenInfo with the members the app reads, and UserAddress's builder. The address
// goes to no wallet here, so the builder keeps nothing.
package com.google.android.gms.tapandpay.issuer

class TokenInfo(val issuerTokenId: String, val tokenServiceProvider: Int, val fpanLastFour: String?)

class UserAddress private constructor() {
  class Builder internal constructor() {
    fun setAddress1(value: String?) = this
    fun setAddress2(value: String?) = this
    fun setAdministrativeArea(value: String?) = this
    fun setCountryCode(value: String?) = this
    fun setLocality(value: String?) = this
    fun setName(value: String?) = this
    fun setPhoneNumber(value: String?) = this
    fun setPostalCode(value: String?) = this
    fun build() = UserAddress()
  }

  companion object {
    @JvmStatic fun newBuilder() = Builder()
  }
}
