/*
 * Drives the app's payment-wallet native modules the way JavaScript would, fetching each module by
 * its registered name from the host of a MainActivity started under Robolectric. Promise-taking
 * methods go through call, which wraps two recording callbacks in a PromiseImpl and reports
 * whether the promise resolved or rejected before the method returned. Tests that reach a wallet
 * or push operation first run initialize, and each rejection checked here settles synchronously,
 * so a null from call means the promise was left pending.
 */
package com.dalvonex

import android.app.Activity
import com.elmebex.wallet.wallet.MainActivity
import com.elmebex.wallet.wallet.MainApplication
import com.facebook.react.PackageReactHost
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.meawallet.mpp.MppBillingAddress
import com.meawallet.mpp.MppCardDataParameters.CardDataType
import com.meawallet.mpp.MppConsumerDetails
import com.meawallet.mpp.MppConsumerInformation
import com.meawallet.mpp.MppPaymentNetwork
import com.samsung.android.sdk.samsungpay.v2.card.Card
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MppModulesTest {
  /**
   * JUnit builds a new instance for every test, so each test gets its own activity and host from
   * these initializers, and destroying the activity in one test leaves the others untouched.
   */
  private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  private val activity = controller.get()
  private val host = (activity.application as MainApplication).reactHost as PackageReactHost

  /** What JS would see: ("resolve", value), ("reject", {code, message, userInfo}) or null while pending. */
  private fun call(method: (Promise) -> Unit): Pair<String, Any?>? {
    // Stays null unless a callback fires during the method call, so a promise settled later on
    // another thread reads as pending.
    var result: Pair<String, Any?>? = null
    fun settle(how: String) = object : Callback {
      // Only the first argument is kept: the resolved value, or the error map handed to the reject
      // callback.
      override fun invoke(vararg args: Any?) { result = how to args.firstOrNull() }
    }
    method(PromiseImpl(settle("resolve"), settle("reject")))
    return result
  }

  private fun rejection(method: (Promise) -> Unit): ReadableMap {
    // The !! fails the test when the promise is still pending.
    val (how, error) = call(method)!!
    assertEquals("reject", how)
    return error as ReadableMap
  }

  private fun initialize() {
    val mpp = host.nativeModule("Mpp") as MppModule
    // Success resolves with no value at all, so anything else, including a rejection, fails here.
    assertEquals("resolve" to null, call { mpp.initializeWithConfig("mpp_config.json", it) })
  }

  @Test
  fun configurationReportsTheSdkVersionAndRejectsAnEmptyConfigWithTheMppError() {
    val configuration = host.nativeModule("Configuration") as ConfigurationModule
    // The Mpp module's constants are the reference: versionName and versionCode must resolve with
    // exactly its VERSION and VERSION_CODE entries.
    val constants = (host.nativeModule("Mpp") as MppModule).constants!!
    assertEquals("resolve" to constants["VERSION"], call(configuration::versionName))
    assertEquals("resolve" to constants["VERSION_CODE"], call(configuration::versionCode))

    // An empty config rejects, and the nested userInfo repeats the code as its name, mirrors the
    // top-level message and adds the numeric code 2.
    val error = rejection { configuration.loadConfig("", it) }
    assertEquals("INVALID_CONFIGURATION", error.getString("code"))
    val userInfo = error.getMap("userInfo")!!
    assertEquals("INVALID_CONFIGURATION", userInfo.getString("name"))
    assertEquals(error.getString("message"), userInfo.getString("message"))
    assertEquals(2, userInfo.getInt("code"))
  }

  @Test
  fun mppInitializesThenAnswersThroughItsListeners() {
    val mpp = host.nativeModule("Mpp") as MppModule
    // Before initialization an empty config rejects, with the failure text itself used as the
    // error code.
    assertEquals("MPP initialization failed.", rejection { mpp.initializeWithConfig("", it) }.getString("code"))
    initialize()
    assertEquals("resolve" to true, call(mpp::isInitialized))

    // The account range 5555 resolves with an empty array of requestors rather than rejecting.
    val (how, requestors) = call { mpp.getEligibleTokenRequestorsForAccountRanges(JavaOnlyArray.of("5555"), it) }!!
    assertEquals("resolve" to 0, how to (requestors as ReadableArray).size())
    val card = JavaOnlyMap.of("cardId", "c1", "cardSecret", "s1")
    assertEquals("PUSH_NOT_AVAILABLE", rejection { mpp.push("app.pkg", card, null, null, it) }.getString("code"))
  }

  @Test
  fun issuerPayHasNoPushAppAndRejectsThePush() {
    initialize()
    val issuerPay = host.nativeModule("IssuerPay") as IssuerPayModule
    // isPushAvailable resolves false, and pushCard with a complete encrypted card map rejects, the
    // code showing up as userInfo's name.
    assertEquals("resolve" to false, call(issuerPay::isPushAvailable))
    val card = JavaOnlyMap.of("encryptedCardData", "e", "publicKeyFingerprint", "f", "encryptedKey", "k", "initialVector", "v")
    val error = rejection { issuerPay.pushCard("app.pkg", card, it) }
    assertEquals("PUSH_NOT_AVAILABLE", error.getMap("userInfo")!!.getString("name"))
  }

  @Test
  fun googlePayRejectsWithoutWalletAndSendsDataChangedToJs() {
    initialize()
    val googlePay = host.nativeModule("GooglePay") as GooglePayModule
    assertEquals("resolve" to false, call(googlePay::isWalletAvailable))
    val tokenInfo = JavaOnlyMap.of("issuerTokenId", "t1", "paymentNetwork", "VISA")
    assertEquals("WALLET_NOT_AVAILABLE", rejection { googlePay.activateWithTokenInfo(tokenInfo, it) }.getString("code"))

    // After a listener is added for the event name, onDataChanged emits it through
    // RCTDeviceEventEmitter with a null payload, which the host records as its last JS call.
    googlePay.addListener("GooglePayDataChanged")
    googlePay.onDataChanged()
    assertEquals("RCTDeviceEventEmitter.emit" to listOf("GooglePayDataChanged", null), host.jsCalls.last())
  }

  @Test
  fun samsungPayIsNotSupportedAndReadsTheCardKeys() {
    initialize()
    val samsungPay = host.nativeModule("SamsungPay") as SamsungPayModule
    // getStatus resolves with the string NOT_SUPPORTED, yet activateWithCard with a Mastercard
    // brand gets past the card keys and rejects for the missing wallet.
    assertEquals("resolve" to "NOT_SUPPORTED", call(samsungPay::getStatus))
    val card = JavaOnlyMap.of("cardId", "c1", "cardBrand", "MASTERCARD")
    assertEquals("WALLET_NOT_AVAILABLE", rejection { samsungPay.activateWithCard(card, it) }.getString("code"))
  }

  @Test
  fun activityResultSettlesOnlyThePromiseParkedUnderItsRequestCode() {
    val googlePay = host.nativeModule("GooglePay") as GooglePayModule
    val samsungPay = host.nativeModule("SamsungPay") as SamsungPayModule
    var google: Any? = "pending"
    var samsung: Any? = "pending"
    // Only resolve callbacks are given; each variable stays pending until its own promise
    // resolves.
    val googlePromise = PromiseImpl(object : Callback { override fun invoke(vararg args: Any?) { google = args[0] } }, null)
    val samsungPromise = PromiseImpl(object : Callback { override fun invoke(vararg args: Any?) { samsung = args[0] } }, null)
    googlePay.setAsDefaultPaymentApplication(7, googlePromise)
    samsungPay.setAsDefaultPaymentApplication(8, samsungPromise)

    // A cancelled result for code 8 resolves only the Samsung promise, with false; the OK result
    // for code 7 then resolves the Google one with true.
    host.onActivityResult(activity, 8, Activity.RESULT_CANCELED, null)
    assertEquals("pending" to false, google to samsung)
    host.onActivityResult(activity, 7, Activity.RESULT_OK, null)
    assertEquals(true, google)
  }

  @Test
  fun setAsDefaultPaymentApplicationRejectsWithoutACurrentActivity() {
    val googlePay = host.nativeModule("GooglePay") as GooglePayModule
    val samsungPay = host.nativeModule("SamsungPay") as SamsungPayModule
    // With the activity destroyed there is no current activity, so both modules reject instead of
    // parking the promise.
    controller.pause().stop().destroy()
    assertEquals("NO_CURRENT_ACTIVITY", rejection { googlePay.setAsDefaultPaymentApplication(7, it) }.getString("code"))
    assertEquals("NO_CURRENT_ACTIVITY", rejection { samsungPay.setAsDefaultPaymentApplication(8, it) }.getString("code"))
  }

  @Test
  fun anUnknownOrMissingPaymentNetworkRejects() {
    val mpp = host.nativeModule("Mpp") as MppModule
    val googlePay = host.nativeModule("GooglePay") as GooglePayModule
    // These run without initialize; lowercase visa, a null network, AMEX and mixed-case Visa all
    // reject, and the safe call turns a pending promise into null, which also fails the check.
    assertEquals("reject", call { mpp.getConsumerDetails("app.pkg", "visa", "t1", it) }?.first)
    assertEquals("reject", call { mpp.deleteConsumer("app.pkg", null, "t1", it) }?.first)
    assertEquals("reject", call { googlePay.isTokenized("app", "1234", "AMEX", it) }?.first)
    val samsungPay = host.nativeModule("SamsungPay") as SamsungPayModule
    assertEquals("reject", call { samsungPay.activateWithCard(JavaOnlyMap.of("cardId", "c1", "cardBrand", "Visa"), it) }?.first)
  }

  @Test
  fun serializationWritesTheKeysTheModulesReadBack() {
    // Each pair converts a platform object to a React map and back, so a key written under one
    // name and read under another breaks the round trip; the Mastercard provider constant comes
    // back as MppPaymentNetwork.MASTERCARD.
    val googleToken = MppReactSerialization.tokenInfoToReact(TokenInfo("t1", TapAndPay.TOKEN_PROVIDER_MASTERCARD, "1234"))
    val tokenInfo = MppReactSerialization.reactToGooglePayTokenInfo(googleToken)
    assertEquals("t1" to MppPaymentNetwork.MASTERCARD, tokenInfo.issuerTokenId to tokenInfo.paymentNetwork)

    val samsungCard = MppReactSerialization.samsungPayCardToReact(Card("c1", "VISA", "ACTIVE"))
    assertEquals("c1", samsungCard.getString("cardId"))
    assertEquals(MppPaymentNetwork.VISA, MppReactSerialization.getPaymentNetwork(samsungCard.getString("cardBrand")))

    // The absent second address line must come back as null after both conversions.
    val details = MppReactSerialization.consumerDetailsToReact(MppConsumerDetails(
        MppConsumerInformation("Ann", "Lee", "ann@example.com", "+100"), MppBillingAddress("1 Road", null, "Riga", "LV-1010", "LV")))
    val consumer = MppReactSerialization.reactToConsumerInformation(details.getMap("consumer"))!!
    val address = MppReactSerialization.reactToBillingAddress(details.getMap("billingAddress"))!!
    assertEquals(listOf("Ann", "Lee", "ann@example.com", "+100"), listOf(consumer.firstName, consumer.lastName, consumer.email, consumer.phoneNumber))
    assertEquals(listOf("1 Road", null, "Riga", "LV-1010", "LV"), listOf(address.line1, address.line2, address.city, address.postalCode, address.countryCode))
  }

  @Test
  fun cardDataIsSecretOnlyWhenItCarriesACardSecret() {
    // A cardSecret selects SECRET; a map with only encryptedCardData becomes ENCRYPTED_PAN and
    // carries no card id.
    val secret = MppReactSerialization.reactToMppCardDataParameters(JavaOnlyMap.of("cardId", "c1", "cardSecret", "s1"))
    assertEquals(listOf(CardDataType.SECRET, "c1", "s1"), listOf(secret.type, secret.cardId, secret.cardSecret))
    val encrypted = MppReactSerialization.reactToMppCardDataParameters(JavaOnlyMap.of("cardId", "c1", "encryptedCardData", "e"))
    assertEquals(listOf(CardDataType.ENCRYPTED_PAN, "e", null), listOf(encrypted.type, encrypted.encryptedCardData, encrypted.cardId))
  }
}
