/*
 * Stateless translation between React Native bridge types and SDK or wallet types. The modules
 * call the reactTo methods on what JS sends, and MppListeners and the modules call the ToReact
 * methods on results. Absent map keys read as null rather than throwing, while enum names go
 * through valueOf and so must match a constant exactly. Several writers use the same keys their
 * readers expect, so a map JS got back can be sent in again.
 */
package com.dalvonex;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.meawallet.mpp.GooglePayActivationResult;
import com.meawallet.mpp.GooglePayTokenInfo;
import com.meawallet.mpp.MppAsset;
import com.meawallet.mpp.MppBillingAddress;
import com.meawallet.mpp.MppCardDataParameters;
import com.meawallet.mpp.MppConsumerDetails;
import com.meawallet.mpp.MppConsumerInformation;
import com.meawallet.mpp.MppConsumerRequestStatus;
import com.meawallet.mpp.MppError;
import com.meawallet.mpp.MppPaymentNetwork;
import com.meawallet.mpp.MppTokenRequestor;
import com.meawallet.mpp.SamsungPayActivationResult;
import com.meawallet.mpp.SamsungPayTokenInfo;
import com.samsung.android.sdk.samsungpay.v2.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the maps and arrays that JS passes to the modules into the SDK's types, and the SDK's
 * results back into maps and arrays. The keys written here are the keys read back: a token info
 * map carries issuerTokenId and paymentNetwork, a Samsung card map carries cardId and cardBrand.
 * Payment networks and activation results travel as their enum constant names.
 */
final class MppReactSerialization {
    /**
     * Static helpers only; no instances.
     */
    private MppReactSerialization() {
    }

    @Nullable
    private static String getString(ReadableMap map, String key) {
        // The hasKey check makes a missing key give null instead of letting getString fail on it.
        return map.hasKey(key) ? map.getString(key) : null;
    }

    @Nullable
    private static String name(@Nullable Enum<?> value) {
        // Null-safe, so an unknown or missing enum reaches JS as null.
        return value == null ? null : value.name();
    }

    /**
     * Used as the user info of every SDK rejection; code is the SDK's numeric code, and name and
     * message repeat the code and message given to reject.
     */
    static WritableMap mppErrorToReact(MppError error) {
        WritableMap map = Arguments.createMap();
        map.putInt("code", error.getCode());
        map.putString("name", error.getName());
        map.putString("message", error.getMessage());
        return map;
    }

    /**
     * A map with a cardSecret is a SECRET card (cardId and cardSecret); any other map is an
     * encrypted payload.
     */
    static MppCardDataParameters reactToMppCardDataParameters(ReadableMap map) {
        // Only the key's presence is checked, so a map whose cardSecret is null still takes this
        // branch, and a missing cardId is passed on as null.
        if (map.hasKey("cardSecret")) {
            return MppCardDataParameters.withCardSecret(getString(map, "cardId"), getString(map, "cardSecret"));
        }
        // Each missing key among the four is passed to the SDK as null.
        return MppCardDataParameters.withEncryptedPan(getString(map, "encryptedCardData"), getString(map, "publicKeyFingerprint"),
                getString(map, "encryptedKey"), getString(map, "initialVector"));
    }

    static List<String> reactToStringList(ReadableArray array) {
        List<String> list = new ArrayList<>();
        // Keeps the array's order.
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    static List<MppCardDataParameters> reactToCards(ReadableArray array) {
        List<MppCardDataParameters> cards = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // Every element must be a map, and each is read by the same cardSecret rule.
            cards.add(reactToMppCardDataParameters(array.getMap(i)));
        }
        return cards;
    }

    @Nullable
    static MppConsumerInformation reactToConsumerInformation(@Nullable ReadableMap map) {
        // A null map gives null, so JS can leave the consumer out.
        if (map == null) {
            return null;
        }
        // Missing keys become null fields.
        return new MppConsumerInformation(getString(map, "firstName"), getString(map, "lastName"), getString(map, "email"), getString(map, "phoneNumber"));
    }

    @Nullable
    static MppBillingAddress reactToBillingAddress(@Nullable ReadableMap map) {
        if (map == null) {
            return null;
        }
        // Arguments in constructor order: line1, line2, city, postalCode, countryCode.
        return new MppBillingAddress(getString(map, "line1"), getString(map, "line2"), getString(map, "city"), getString(map, "postalCode"), getString(map, "countryCode"));
    }

    /**
     * The consumer and billingAddress maps have the keys that reactToConsumerInformation and
     * reactToBillingAddress read, so JS can send them back in an update.
     */
    static WritableMap consumerDetailsToReact(MppConsumerDetails consumerDetails) {
        WritableMap map = Arguments.createMap();
        MppConsumerInformation consumer = consumerDetails.getConsumerInformation();
        // A null section is left out of the result, so JS sees the key as undefined rather than
        // null.
        if (consumer != null) {
            WritableMap consumerMap = Arguments.createMap();
            consumerMap.putString("firstName", consumer.getFirstName());
            consumerMap.putString("lastName", consumer.getLastName());
            consumerMap.putString("email", consumer.getEmail());
            consumerMap.putString("phoneNumber", consumer.getPhoneNumber());
            map.putMap("consumer", consumerMap);
        }
        MppBillingAddress address = consumerDetails.getBillingAddress();
        if (address != null) {
            WritableMap addressMap = Arguments.createMap();
            addressMap.putString("line1", address.getLine1());
            addressMap.putString("line2", address.getLine2());
            addressMap.putString("city", address.getCity());
            addressMap.putString("postalCode", address.getPostalCode());
            addressMap.putString("countryCode", address.getCountryCode());
            map.putMap("billingAddress", addressMap);
        }
        return map;
    }

    static WritableMap consumerRequestStatusToReact(MppConsumerRequestStatus status) {
        WritableMap map = Arguments.createMap();
        map.putString("requestId", status.getRequestId());
        map.putString("status", status.getStatus());
        return map;
    }

    /**
     * One map per asset with mimeType and data, in list order.
     */
    static WritableArray assetsToReact(List<MppAsset> assets) {
        WritableArray array = Arguments.createArray();
        for (MppAsset asset : assets) {
            WritableMap map = Arguments.createMap();
            map.putString("mimeType", asset.getMimeType());
            map.putString("data", asset.getData());
            array.pushMap(map);
        }
        return array;
    }

    /**
     * Same keys as MppListeners' requestor results.
     */
    static WritableArray tokenRequestorsToReact(List<MppTokenRequestor> tokenRequestors) {
        WritableArray array = Arguments.createArray();
        for (MppTokenRequestor tokenRequestor : tokenRequestors) {
            WritableMap map = Arguments.createMap();
            map.putString("tokenRequestorId", tokenRequestor.getTokenRequestorId());
            map.putString("name", tokenRequestor.getName());
            map.putString("packageName", tokenRequestor.getPackageName());
            array.pushMap(map);
        }
        return array;
    }

    static WritableMap pushCardInfoToReact(String tokenId, String cardLastFourDigits, MppPaymentNetwork cardNetwork) {
        WritableMap map = Arguments.createMap();
        map.putString("tokenId", tokenId);
        map.putString("cardLastFourDigits", cardLastFourDigits);
        // A null network gives a null cardNetwork, not an exception.
        map.putString("cardNetwork", name(cardNetwork));
        return map;
    }

    static Bundle reactMapToBundle(ReadableMap map) {
        // Arguments.toBundle converts nested maps and arrays too.
        return Arguments.toBundle(map);
    }

    @Nullable
    static MppPaymentNetwork getPaymentNetwork(@Nullable String paymentNetwork) {
        // valueOf is case-sensitive: "VISA" gives MppPaymentNetwork.VISA, while "visa" or any
        // unknown name throws IllegalArgumentException.
        return paymentNetwork == null ? null : MppPaymentNetwork.valueOf(paymentNetwork);
    }

    static GooglePayActivationResult reactToGoogleActivationResult(String result) {
        // A non-null name must match a constant exactly; an unknown name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return GooglePayActivationResult.valueOf(result);
    }

    static SamsungPayActivationResult reactToSamsungActivationResult(String result) {
        // Same valueOf rule as the Google Pay result.
        return SamsungPayActivationResult.valueOf(result);
    }

    static GooglePayTokenInfo reactToGooglePayTokenInfo(ReadableMap map) {
        // The inverse of tokenInfoToReact for the two keys it needs; fpanLastFour is not read
        // back.
        return new GooglePayTokenInfo(getString(map, "issuerTokenId"), getPaymentNetwork(getString(map, "paymentNetwork")));
    }

    /**
     * The wallet names the network by its token service provider id; JS gets the network's name.
     */
    static WritableMap tokenInfoToReact(TokenInfo tokenInfo) {
        // Stays null for any provider other than the two checked. Round-tripped through
        // reactToGooglePayTokenInfo, that null becomes a null network again, because
        // getPaymentNetwork passes null through.
        MppPaymentNetwork network = null;
        if (tokenInfo.getTokenServiceProvider() == TapAndPay.TOKEN_PROVIDER_MASTERCARD) {
            network = MppPaymentNetwork.MASTERCARD;
        } else if (tokenInfo.getTokenServiceProvider() == TapAndPay.TOKEN_PROVIDER_VISA) {
            network = MppPaymentNetwork.VISA;
        }
        WritableMap map = Arguments.createMap();
        map.putString("issuerTokenId", tokenInfo.getIssuerTokenId());
        map.putString("paymentNetwork", name(network));
        map.putString("fpanLastFour", tokenInfo.getFpanLastFour());
        return map;
    }

    static WritableArray tokenInfosToReact(List<TokenInfo> tokens) {
        // Order follows the wallet's list.
        WritableArray array = Arguments.createArray();
        for (TokenInfo tokenInfo : tokens) {
            array.pushMap(tokenInfoToReact(tokenInfo));
        }
        return array;
    }

    static WritableMap samsungPayCardToReact(Card card) {
        // All three fields are sent as the strings the Samsung card gives.
        WritableMap map = Arguments.createMap();
        map.putString("cardId", card.getCardId());
        map.putString("cardBrand", card.getCardBrand());
        map.putString("cardStatus", card.getCardStatus());
        return map;
    }

    static WritableMap samsungPayTokenInfoToReact(SamsungPayTokenInfo tokenInfo) {
        // Token id and status are sent as the strings the SDK gives.
        WritableMap map = Arguments.createMap();
        map.putString("tokenId", tokenInfo.getTokenId());
        map.putString("tokenStatus", tokenInfo.getTokenStatus());
        return map;
    }
}
