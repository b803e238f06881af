// Stand-in for the listener interfaces of MeaWallet's push-provisioning SDK (com.meawallet.mpp), a
// payment service that is not served. Each has the onSuccess the app implements; the shared
// onFailure sits in MppErrorListener.
package com.meawallet.mpp

import android.app.PendingIntent
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.samsung.android.sdk.samsungpay.v2.card.Card

interface MppErrorListener { fun onFailure(error: MppError) }

interface MppListener : MppErrorListener { fun onSuccess() }
interface MppActivateListener : MppErrorListener { fun onSuccess() }
interface MppActivationCodeListener : MppErrorListener { fun onSuccess(activationCode: String) }
interface MppConsumerDetailsListener : MppErrorListener { fun onSuccess(consumerDetails: MppConsumerDetails) }
interface MppConsumerStatusListener : MppErrorListener { fun onSuccess(consumerRequestStatus: MppConsumerRequestStatus) }
interface MppGetAssetListener : MppErrorListener { fun onSuccess(assets: List<MppAsset>) }
interface MppGetTokenRequestorsListener : MppErrorListener { fun onSuccess(tokenRequestors: List<MppTokenRequestor>) }
interface MppGetTokenizationReceiptListener : MppErrorListener { fun onSuccess(receipt: String) }
interface MppGetTokensListener : MppErrorListener { fun onSuccess(tokens: List<String>) }
interface MppGetOemTokenizationDataListener : MppErrorListener { fun onSuccess(tokenizationData: String) }
interface MppPushResponseListener : MppErrorListener { fun onSuccess(requestId: String) }
interface MppPushCardToGooglePayListener : MppErrorListener {
  fun onSuccess(tokenId: String, cardLastFourDigits: String, cardNetwork: MppPaymentNetwork)
}
interface MppPushCardToSamsungPayListener : MppErrorListener {
  fun onSuccess(tokenId: String, cardLastFourDigits: String, cardNetwork: MppPaymentNetwork)
}

interface GooglePayDataChangedListener { fun onDataChanged() }
interface GooglePayIsTokenizedListener : MppErrorListener { fun onSuccess(isTokenized: Boolean?) }
interface GooglePayPendingIntentListener : MppErrorListener { fun onSuccess(viewTokenIntent: PendingIntent) }
interface GooglePayTokenDeleteListener : MppErrorListener { fun onSuccess() }
interface GooglePayTokenSelectListener : MppErrorListener { fun onSuccess() }
interface GooglePayTokenizeListener : MppErrorListener { fun onSuccess() }
interface GooglePayTokenInfoListener : MppErrorListener { fun onSuccess(tokenInfo: TokenInfo) }
interface GooglePayRegisteredTokensListener : MppErrorListener { fun onSuccess(tokens: List<TokenInfo>) }

interface SamsungPayCardListener : MppErrorListener { fun onSuccess(card: Card) }
interface SamsungPayRegisteredTokensListener : MppErrorListener { fun onSuccess(cards: List<Card>) }
interface SamsungPayStatusListener : MppErrorListener { fun onSuccess(samsungPayStatus: SamsungPayStatus) }
interface SamsungPayTokenInfoListListener : MppErrorListener { fun onSuccess(tokenInfoList: List<SamsungPayTokenInfo>) }
interface SamsungPayTokenListener : MppErrorListener { fun onSuccess(tokenInfo: SamsungPayTokenInfo) }
interface SamsungPayWalletInfoListener : MppErrorListener { fun onSuccess(samsungPayWalletInfo: SamsungPayWalletInfo) }
