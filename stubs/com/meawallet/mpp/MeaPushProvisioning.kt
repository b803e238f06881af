// Stand-in for MeaWallet's push-provisioning SDK entry point (com.meawallet.mpp), a payment service
// that is not served. It answers as the SDK would on a device with no wallet, no provisioned card
// and no payment app: not initialised until initialize/loadConfig is given a config, then no tokens
// (empty lists, false), wallet calls fail with WALLET_NOT_AVAILABLE and pushes are refused with
// PUSH_NOT_AVAILABLE. Calls the app wraps in try throw MppException; the others report to the
// listener.
package com.meawallet.mpp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import com.google.android.gms.tapandpay.issuer.UserAddress

object MeaPushProvisioning {
  private val NOT_INITIALIZED = MppError(1, "NOT_INITIALIZED", "The SDK is not initialized: no config was given")
  private val INVALID_CONFIGURATION = MppError(2, "INVALID_CONFIGURATION", "The config is empty")
  private val WALLET_NOT_AVAILABLE = MppError(3, "WALLET_NOT_AVAILABLE", "No wallet app is installed")
  private val PUSH_NOT_AVAILABLE = MppError(4, "PUSH_NOT_AVAILABLE", "No payment app accepts the push")

  private var initialized = false

  @Throws(MppException::class)
  private fun requireInitialized() {
    if (!initialized) throw MppException(NOT_INITIALIZED)
  }

  @Throws(MppException::class)
  private fun refuse(error: MppError): Nothing {
    requireInitialized()
    throw MppException(error)
  }

  private fun fail(listener: MppErrorListener, error: MppError) =
      listener.onFailure(if (initialized) error else NOT_INITIALIZED)

  /**
   * Only blankness is checked; the content is never read or parsed. Any non-blank value
   * initializes here, whether it comes through initialize as a file name or through loadConfig as
   * a config string. The SDK reads and checks the configuration it is given.
   */
  @Throws(MppException::class)
  private fun applyConfig(config: String?) {
    if (config.isNullOrBlank()) throw MppException(INVALID_CONFIGURATION)
    initialized = true
  }

  @JvmStatic @Throws(MppException::class)
  fun initialize(context: Context, configFileName: String?) = applyConfig(configFileName)

  @JvmStatic fun isInitialized() = initialized

  @JvmStatic
  fun getEligibleTokenRequestorsForAccountRanges(accountRangeIds: List<String>, listener: MppGetTokenRequestorsListener) =
      if (initialized) listener.onSuccess(emptyList()) else fail(listener, NOT_INITIALIZED)

  @JvmStatic
  fun getEligibleTokenRequestorsForCards(cards: List<MppCardDataParameters>, listener: MppGetTokenRequestorsListener) =
      if (initialized) listener.onSuccess(emptyList()) else fail(listener, NOT_INITIALIZED)

  @JvmStatic
  fun getTokenizationReceipt(packageName: String?, params: MppCardDataParameters, context: Context, listener: MppGetTokenizationReceiptListener) =
      fail(listener, PUSH_NOT_AVAILABLE)

  @JvmStatic @Throws(MppException::class)
  fun check(packageName: String?, params: MppCardDataParameters, listener: MppGetTokensListener) {
    requireInitialized()
    listener.onSuccess(emptyList())
  }

  @JvmStatic @Throws(MppException::class)
  fun push(packageName: String?, params: MppCardDataParameters, consumer: MppConsumerInformation?, billingAddress: MppBillingAddress?, listener: MppPushResponseListener) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic @Throws(MppException::class)
  fun getConsumerDetails(packageName: String?, network: MppPaymentNetwork, networkToken: String?, listener: MppConsumerDetailsListener) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic @Throws(MppException::class)
  fun getConsumerRequestStatus(packageName: String?, requestId: String?, listener: MppConsumerStatusListener) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic @Throws(MppException::class)
  fun updateConsumerDetails(packageName: String?, network: MppPaymentNetwork, consumer: MppConsumerInformation?, listener: MppPushResponseListener) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic @Throws(MppException::class)
  fun deleteConsumer(packageName: String?, network: MppPaymentNetwork, networkToken: String?, listener: MppPushResponseListener) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic @Throws(MppException::class)
  fun updateCardDetails(
      packageName: String?, network: MppPaymentNetwork, existingNetworkToken: String?, params: MppCardDataParameters,
      assuranceData: String?, cardholderName: String?, address2: String?, billingAddress: MppBillingAddress?,
      billingAddressId: String?, listener: MppPushResponseListener
  ) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic @Throws(MppException::class)
  fun deleteCard(packageName: String?, network: MppPaymentNetwork, existingNetworkToken: String?, params: MppCardDataParameters, accountPanSuffix: String?, listener: MppPushResponseListener) {
    requireInitialized()
    listener.onFailure(PUSH_NOT_AVAILABLE)
  }

  @JvmStatic
  fun getAsset(packageName: String?, listener: MppGetAssetListener) = fail(listener, PUSH_NOT_AVAILABLE)

  @JvmStatic @Throws(MppException::class)
  fun sendUserToTokenRequestor(
      activity: Activity?, packageName: String?, uniqueTokenReference: String?, uniqueCheckoutReference: String?,
      countryCode: String?, currencyCode: String?, pendingConsumerVerification: Boolean?, setDefaultReturnUri: Boolean?
  ): Unit = refuse(PUSH_NOT_AVAILABLE)

  /** No token requestor app sent the intent here, so there is no reference in it. */
  @JvmStatic fun getTokenUniqueReference(intent: Intent): String? = null

  object Configuration {
    /**
     * The four Configuration values are fixed here and describe no real build, unlike the SDK,
     * which reports the version and build of its own library.
     */
    @JvmStatic fun versionCode() = 0
    @JvmStatic fun versionName() = "stand-in"
    @JvmStatic fun buildType() = "stand-in"
    @JvmStatic fun hash() = "stand-in"

    @JvmStatic @Throws(MppException::class)
    fun loadConfig(configString: String?) = applyConfig(configString)

    /** No backend here to report the bridge's platform and version to. */
    @JvmStatic fun setSdkProperties(properties: Map<String, String>) {}
  }

  object IssuerPay {
    @JvmStatic @Throws(MppException::class)
    fun pushCard(activity: Activity?, packageName: String?, cardId: String?, cardSecret: String?): Unit =
        refuse(PUSH_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun pushCard(activity: Activity?, packageName: String?, encryptedCardData: String?, publicKeyFingerprint: String?, encryptedKey: String?, initialVector: String?): Unit =
        refuse(PUSH_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun isPushAvailable(): Boolean {
      requireInitialized()
      return false
    }

    @JvmStatic @Throws(MppException::class)
    fun getPushApps(): List<ResolveInfo> {
      requireInitialized()
      return emptyList()
    }

    @JvmStatic @Throws(MppException::class)
    fun getPushAppsCount(): Int {
      requireInitialized()
      return 0
    }

    @JvmStatic @Throws(MppException::class)
    fun getRegisteredTokens(packageName: String?): List<IssuerPayTokenInfo> {
      requireInitialized()
      return emptyList()
    }
  }

  object GooglePay {
    @JvmStatic @Throws(MppException::class)
    fun pushCard(params: MppCardDataParameters, paymentAppInstanceId: String?, address: UserAddress, activity: Activity?, listener: MppPushCardToGooglePayListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun checkWalletForCardToken(params: MppCardDataParameters, listener: GooglePayTokenInfoListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun checkWalletForToken(network: MppPaymentNetwork?, paymentAppInstanceId: String?, listener: GooglePayTokenInfoListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun checkWalletForCardSuffix(cardSuffix: String?, listener: GooglePayRegisteredTokensListener) {
      requireInitialized()
      listener.onSuccess(emptyList())
    }

    @JvmStatic @Throws(MppException::class)
    fun tokenize(tokenInfo: GooglePayTokenInfo, paymentAppInstanceId: String?, activity: Activity?, listener: GooglePayTokenizeListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic
    fun getActivationCode(params: MppCardDataParameters, paymentAppInstanceId: String?, walletAccountId: String?, context: Context, listener: MppActivationCodeListener) =
        fail(listener, WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun activate(activity: Activity?, pendingIntentId: String?): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun activate(activity: Activity?): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic
    fun activate(pendingIntentId: String?, network: MppPaymentNetwork?, listener: MppActivateListener) =
        fail(listener, WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun getTokenInfo(intent: Intent, listener: GooglePayTokenInfoListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun declineActivation(activity: Activity?, result: GooglePayActivationResult): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun isTokenized(paymentAppInstanceId: String?, panSuffix: String?, network: MppPaymentNetwork?, listener: GooglePayIsTokenizedListener) {
      requireInitialized()
      listener.onSuccess(false)
    }

    @JvmStatic @Throws(MppException::class)
    fun viewToken(uniqueReference: String?, network: MppPaymentNetwork?, listener: GooglePayPendingIntentListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun getRegisteredTokens(listener: GooglePayRegisteredTokensListener) {
      requireInitialized()
      listener.onSuccess(emptyList())
    }

    @JvmStatic
    fun getTokens(params: MppCardDataParameters, cardDigitalizationId: String?, walletAccountId: String?, context: Context, listener: MppGetTokensListener) =
        if (initialized) listener.onSuccess(emptyList()) else fail(listener, NOT_INITIALIZED)

    @JvmStatic
    fun getTokenizationData(params: MppCardDataParameters, cardDigitalizationId: String?, walletAccountId: String?, context: Context, listener: MppGetOemTokenizationDataListener) =
        fail(listener, WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun requestTokenDeleteDialog(activity: Activity?, tokenInfo: GooglePayTokenInfo, listener: GooglePayTokenDeleteListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun requestTokenSelectDialog(activity: Activity?, tokenInfo: GooglePayTokenInfo, listener: GooglePayTokenSelectListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun isDefaultPaymentApplication(context: Context): Boolean {
      requireInitialized()
      return false
    }

    /** No wallet app to ask, so nothing is launched and no result comes back. */
    @JvmStatic fun setAsDefaultPaymentApplication(activity: Activity, requestCode: Int) {}

    @JvmStatic fun sendUserToGooglePay(activity: Activity) {}

    @JvmStatic @Throws(MppException::class)
    fun isWalletAvailable(context: Context): Boolean {
      requireInitialized()
      return false
    }

    /** No wallet, so the data never changes and the listener is never called. */
    @JvmStatic @Throws(MppException::class)
    fun registerDataChangedListener(listener: GooglePayDataChangedListener) = requireInitialized()

    @JvmStatic @Throws(MppException::class)
    fun removeDataChangedListener(listener: GooglePayDataChangedListener) = requireInitialized()
  }

  object SamsungPay {
    @JvmStatic @Throws(MppException::class)
    fun setServiceId(serviceId: String?) = requireInitialized()

    @JvmStatic @Throws(MppException::class)
    fun getStatus(listener: SamsungPayStatusListener) {
      requireInitialized()
      listener.onSuccess(SamsungPayStatus.NOT_SUPPORTED)
    }

    @JvmStatic @Throws(MppException::class)
    fun activatePay(): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun update(): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun pushCard(params: MppCardDataParameters, activity: Activity?, listener: MppPushCardToSamsungPayListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic
    fun getActivationCode(params: MppCardDataParameters, tokenRequestorId: String?, referenceId: String?, context: Context, listener: MppActivationCodeListener) =
        fail(listener, WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun verifyCardIdv(tokenId: String?, idvMethod: String?, idvData: Bundle?, listener: MppListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun activate(activity: Activity?, tokenId: String?): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun activate(activity: Activity?): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic
    fun activate(cardId: String?, network: MppPaymentNetwork?, listener: MppActivateListener) =
        fail(listener, WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun declineActivation(activity: Activity?, result: SamsungPayActivationResult): Unit = refuse(WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun getCard(intent: Intent, listener: SamsungPayCardListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun checkWalletForToken(tokenId: String?, listener: SamsungPayTokenListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun checkWalletForCardToken(params: MppCardDataParameters, listener: SamsungPayTokenListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun getRegisteredTokens(listener: SamsungPayRegisteredTokensListener) {
      requireInitialized()
      listener.onSuccess(emptyList())
    }

    @JvmStatic @Throws(MppException::class)
    fun checkWalletForCardSuffix(cardSuffix: String?, listener: SamsungPayTokenInfoListListener) {
      requireInitialized()
      listener.onSuccess(emptyList())
    }

    @JvmStatic @Throws(MppException::class)
    fun getWalletInfo(listener: SamsungPayWalletInfoListener) {
      requireInitialized()
      listener.onFailure(WALLET_NOT_AVAILABLE)
    }

    @JvmStatic @Throws(MppException::class)
    fun isDefaultPaymentApplication(context: Context): Boolean {
      requireInitialized()
      return false
    }

    /** No wallet app to ask, so nothing is launched and no result comes back. */
    @JvmStatic fun setAsDefaultPaymentApplication(activity: Activity, requestCode: Int) {}

    @JvmStatic
    fun getTokens(params: MppCardDataParameters, tokenRequestorId: String?, message: String?, context: Context, listener: MppGetTokensListener) =
        if (initialized) listener.onSuccess(emptyList()) else fail(listener, NOT_INITIALIZED)

    @JvmStatic
    fun getTokenizationData(params: MppCardDataParameters, tokenRequestorId: String?, message: String?, context: Context, listener: MppGetOemTokenizationDataListener) =
        fail(listener, WALLET_NOT_AVAILABLE)

    @JvmStatic @Throws(MppException::class)
    fun isWalletAvailable(context: Context): Boolean {
      requireInitialized()
      return false
    }

    @JvmStatic fun sendUserToSamsungPay(activity: Activity?) {}
  }
}
