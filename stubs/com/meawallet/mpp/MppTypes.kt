// Stand-in for the data types of MeaWallet's push-provisioning SDK (com.meawallet.mpp), a payment
// service that is not served: only the members the app calls, as plain values.
package com.meawallet.mpp

data class MppError(val code: Int, val name: String, val message: String)

class MppException(val mppError: MppError) : Exception(mppError.message)

enum class MppPaymentNetwork { MASTERCARD, VISA }

class MppCardDataParameters private constructor(
    val type: CardDataType,
    val cardId: String?,
    val cardSecret: String?,
    val encryptedCardData: String?,
    val publicKeyFingerprint: String?,
    val encryptedKey: String?,
    val initialVector: String?
) {
  enum class CardDataType { SECRET, ENCRYPTED_PAN }

  companion object {
    @JvmStatic
    fun withCardSecret(cardId: String?, cardSecret: String?) =
        MppCardDataParameters(CardDataType.SECRET, cardId, cardSecret, null, null, null, null)

    @JvmStatic
    fun withEncryptedPan(encryptedCardData: String?, publicKeyFingerprint: String?, encryptedKey: String?, initialVector: String?) =
        MppCardDataParameters(CardDataType.ENCRYPTED_PAN, null, null, encryptedCardData, publicKeyFingerprint, encryptedKey, initialVector)
  }
}

class MppConsumerInformation(val firstName: String?, val lastName: String?, val email: String?, val phoneNumber: String?)

class MppBillingAddress(val line1: String?, val line2: String?, val city: String?, val postalCode: String?, val countryCode: String?)

class MppConsumerDetails(val consumerInformation: MppConsumerInformation?, val billingAddress: MppBillingAddress?)

class MppConsumerRequestStatus(val requestId: String?, val status: String?)

class MppAsset(val mimeType: String?, val data: String?)

class MppTokenRequestor(val tokenRequestorId: String?, val name: String?, val packageName: String?)

class IssuerPayTokenInfo(
    val cardId: String?,
    val tokenState: TokenState,
    val tokenPanSuffix: String?,
    val accountPanSuffix: String?,
    val tokenExpiry: String?
) {
  enum class TokenState { ACTIVE, SUSPENDED }
}

class GooglePayTokenInfo(val issuerTokenId: String?, val paymentNetwork: MppPaymentNetwork?)

enum class GooglePayActivationResult { APPROVED, DECLINED, FAILURE }

enum class SamsungPayActivationResult { APPROVED, DECLINED, FAILURE }

enum class SamsungPayStatus { NOT_SUPPORTED, NOT_READY, READY }

class SamsungPayTokenInfo(val tokenId: String?, val tokenStatus: String?)

class SamsungPayWalletInfo(val deviceManagementId: String?, val deviceId: String?, val userId: String?)
