// Stand-in for Samsung Pay's Card (the Samsung Pay SDK, a payment service that is not served):
// the members the app reads.
package com.samsung.android.sdk.samsungpay.v2.card

class Card(val cardId: String, val cardBrand: String?, val cardStatus: String?)
