// Stand-in for Google's TapAndPay constants (play-services-tapandpay, a payment service that is not
// served): the token service provider ids the app maps to payment networks.
package com.google.android.gms.tapandpay

object TapAndPay {
  const val TOKEN_PROVIDER_MASTERCARD = 3
  const val TOKEN_PROVIDER_VISA = 4
}
