/*
 * Exposes Sdk wallet functions to JavaScript through NativeChainServiceSpec: each method forwards
 * its arguments to one Sdk call and wraps the outcome in a map built by successResult or
 * failureResult. A null or empty string from Sdk and any thrown exception both become a failure
 * map, so JS callers read the success flag instead of catching errors. Only signTransaction first
 * turns its JS object into a JSON string, through two recursive converters that call each other
 * for nested maps and arrays. validateAddress differs, returning a bare Boolean that is false on
 * errors.
 */
package com.elmebex.wallet.nativechainservice

import android.util.Log
import com.facebook.fbreact.specs.NativeChainServiceSpec
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.Sdk

@ReactModule(name = NativeChainServiceModule.NAME)
class NativeChainServiceModule(reactContext: ReactApplicationContext) : 
    NativeChainServiceSpec(reactContext) {

    companion object {
        const val NAME = "NativeChainService"
        private const val TAG = "ChainService"
    }

    override fun getName(): String = NAME

    // MARK: - Response Helpers
    
    private fun successResult(data: String): WritableMap {
        // Shape of every successful call: success is true and the Sdk string sits under data;
        // failure maps never carry a data key.
        return WritableNativeMap().apply {
            putBoolean("success", true)
            putString("data", data)
        }
    }
    
    private fun failureResult(error: String, errorCode: String): WritableMap {
        // The error field holds the exception message, or a fixed text when that message is null
        // or Sdk gave an empty result; errorCode is one constant per operation, reused for both
        // kinds of failure.
        return WritableNativeMap().apply {
            putBoolean("success", false)
            putString("error", error)
            putString("errorCode", errorCode)
        }
    }

    // MARK: - JSON Serialization Helpers (Recursive to support nested objects)
    
    /**
     * Recursively convert ReadableArray to JSONArray
     */
    private fun readableArrayToJsonArray(array: ReadableArray): JSONArray {
        // Works like readableMapToJsonString but per index; a nested map or array that reads back
        // null is skipped rather than written as null, so the output array can be shorter than the
        // input and later elements shift down.
        val jsonArray = JSONArray()
        for (i in 0 until array.size()) {
            when (array.getType(i)) {
                ReadableType.Null -> jsonArray.put(JSONObject.NULL)
                ReadableType.Boolean -> jsonArray.put(array.getBoolean(i))
                ReadableType.Number -> {
                    val value = array.getDouble(i)
                    // Same whole-number test as in the map converter: 3.0 is stored as the Long 3,
                    // 2.5 stays a Double, and 1e20 saturates to Long.MAX_VALUE on toLong, fails
                    // the comparison and stays a Double.
                    if (value == value.toLong().toDouble()) {
                        jsonArray.put(value.toLong())
                    } else {
                        jsonArray.put(value)
                    }
                }
                ReadableType.String -> jsonArray.put(array.getString(i))
                ReadableType.Map -> {
                    // Nested maps go through the string form and are parsed back into a
                    // JSONObject, so each nesting level costs one extra serialize and parse.
                    array.getMap(i)?.let { nestedMap ->
                        jsonArray.put(JSONObject(readableMapToJsonString(nestedMap)))
                    }
                }
                ReadableType.Array -> {
                    array.getArray(i)?.let { nestedArray ->
                        jsonArray.put(readableArrayToJsonArray(nestedArray))
                    }
                }
            }
        }
        return jsonArray
    }
    
    /**
     * Recursively convert ReadableMap to JSON string
     */
    private fun readableMapToJsonString(map: ReadableMap): String {
        val jsonObject = JSONObject()
        val iterator = map.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            when (map.getType(key)) {
                ReadableType.Null -> jsonObject.put(key, JSONObject.NULL)
                ReadableType.Boolean -> jsonObject.put(key, map.getBoolean(key))
                ReadableType.Number -> {
                    // getDouble reads any JS number
                    val value = map.getDouble(key)
                    // Preserve integer type if it's a whole number
                    if (value == value.toLong().toDouble()) {
                        jsonObject.put(key, value.toLong())
                    } else {
                        jsonObject.put(key, value)
                    }
                }
                ReadableType.String -> jsonObject.put(key, map.getString(key))
                ReadableType.Map -> {
                    // Recursively handle nested objects
                    val nestedMap = map.getMap(key)
                    if (nestedMap != null) {
                        jsonObject.put(key, JSONObject(readableMapToJsonString(nestedMap)))
                    }
                    // If nestedMap is null, skip
                }
                ReadableType.Array -> {
                    // Recursively handle nested arrays
                    val nestedArray = map.getArray(key)
                    if (nestedArray != null) {
                        // Arrays go straight into the object as JSONArray values, without the
                        // string round trip used for nested maps.
                        jsonObject.put(key, readableArrayToJsonArray(nestedArray))
                    }
                }
            }
        }
        // Compact JSON with no whitespace; this string is what Sdk.signTransaction receives and
        // what the nested-map branches parse back.
        return jsonObject.toString()
    }

    // MARK: - Wallet Operations

    override fun address(networkId: String, privateKeyHex: String): WritableMap {
        // Only networkId is logged; the key goes straight to Sdk.address, and a null or empty
        // address is handled like an exception, with the same error code.
        return try {
            Log.d(TAG, "address - networkId: $networkId")
            val addr = Sdk.address(networkId, privateKeyHex)
            if (addr.isNullOrEmpty()) {
                Log.e(TAG, "❌ address failed - networkId: $networkId, error: Address is null or empty")
                failureResult("Failed to generate address", "ADDRESS_GENERATION_FAILED")
            } else {
                successResult(addr)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to generate address"
            Log.e(TAG, "❌ address failed - networkId: $networkId, error: $error")
            failureResult(error, "ADDRESS_GENERATION_FAILED")
        }
    }

    override fun derivedPath(networkId: String, index: Double): WritableMap {
        return try {
            Log.d(TAG, "derivedPath - networkId: $networkId, index: $index")
            // Double.toLong truncates toward zero, so 3.9 becomes 3, -1.5 becomes -1 and NaN
            // becomes 0; values past the Long range clamp to its limits before reaching Sdk.
            val indexLong = index.toLong()
            val path = Sdk.derivedPath(networkId, indexLong)
            if (path.isNullOrEmpty()) {
                Log.e(TAG, "❌ derivedPath failed - networkId: $networkId, index: $index, error: Path is null or empty")
                failureResult("Failed to derive path", "DERIVED_PATH_FAILED")
            } else {
                successResult(path)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to derive path"
            Log.e(TAG, "❌ derivedPath failed - networkId: $networkId, index: $index, error: $error")
            failureResult(error, "DERIVED_PATH_FAILED")
        }
    }

    override fun derivedPrivateKey(networkId: String, mnemonic: String, hdPath: String): WritableMap {
        return try {
            // hdPath is logged but the mnemonic is not; the path string goes to Sdk unchanged,
            // with no check here that it came from derivedPath.
            Log.d(TAG, "derivedPrivateKey - networkId: $networkId, hdPath: $hdPath")
            val key = Sdk.derivedPrivateKey(networkId, mnemonic, hdPath)
            if (key.isNullOrEmpty()) {
                Log.e(TAG, "❌ derivedPrivateKey failed - networkId: $networkId, hdPath: $hdPath, error: Private key is null or empty")
                failureResult("Failed to derive private key", "PRIVATE_KEY_DERIVATION_FAILED")
            } else {
                successResult(key)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to derive private key"
            Log.e(TAG, "❌ derivedPrivateKey failed - networkId: $networkId, hdPath: $hdPath, error: $error")
            failureResult(error, "PRIVATE_KEY_DERIVATION_FAILED")
        }
    }

    override fun generateMnemonic(): WritableMap {
        return try {
            Log.d(TAG, "generateMnemonic")
            // Takes no input, so the only failures are an Sdk exception or an empty result, both
            // reported as MNEMONIC_GENERATION_FAILED.
            val mnemonic = Sdk.generateMnemonic()
            if (mnemonic.isNullOrEmpty()) {
                Log.e(TAG, "❌ generateMnemonic failed - error: Mnemonic is null or empty")
                failureResult("Failed to generate mnemonic", "MNEMONIC_GENERATION_FAILED")
            } else {
                successResult(mnemonic)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to generate mnemonic"
            Log.e(TAG, "❌ generateMnemonic failed - error: $error")
            failureResult(error, "MNEMONIC_GENERATION_FAILED")
        }
    }

    override fun personalSign(networkId: String, message: String, privateKeyHex: String): WritableMap {
        return try {
            // Logs the message length rather than its text.
            Log.d(TAG, "personalSign - networkId: $networkId, messageLength: ${message.length}")
            val signStr = Sdk.personalSign(networkId, message, privateKeyHex)
            if (signStr.isNullOrEmpty()) {
                Log.e(TAG, "❌ personalSign failed - networkId: $networkId, error: Sign result is null or empty")
                failureResult("Failed to sign message", "PERSONAL_SIGN_FAILED")
            } else {
                successResult(signStr)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to sign message"
            Log.e(TAG, "❌ personalSign failed - networkId: $networkId, error: $error")
            failureResult(error, "PERSONAL_SIGN_FAILED")
        }
    }

    override fun signTransaction(networkId: String, txJson: ReadableMap, privateKeyHex: String): WritableMap {
        return try {
            Log.d(TAG, "signTransaction - networkId: $networkId")
            // Conversion runs inside the try so that a JSONException from it, such as one for a
            // NaN number, is caught below; the full JSON is logged at debug level before signing.
            val jsonStr = readableMapToJsonString(txJson)
            Log.d(TAG, "signTransaction - txJson: $jsonStr")
            val signStr = Sdk.signTransaction(networkId, jsonStr, privateKeyHex)
            if (signStr.isNullOrEmpty()) {
                Log.e(TAG, "❌ signTransaction failed - networkId: $networkId, error: Sign result is null or empty")
                failureResult("Failed to sign transaction", "TRANSACTION_SIGN_FAILED")
            } else {
                successResult(signStr)
            }
        } catch (e: JSONException) {
            val error = e.message ?: "Failed to serialize transaction JSON"
            Log.e(TAG, "❌ signTransaction JSON serialization failed - networkId: $networkId, error: $error")
            failureResult(error, "JSON_SERIALIZATION_FAILED")
        } catch (e: Exception) {
            val error = e.message ?: "Failed to sign transaction"
            Log.e(TAG, "❌ signTransaction failed - networkId: $networkId, error: $error")
            failureResult(error, "TRANSACTION_SIGN_FAILED")
        }
    }

    override fun signHash(networkId: String, hash: String, privateKeyHex: String): WritableMap {
        return try {
            Log.d(TAG, "signHash - networkId: $networkId, hashLength: ${hash.length}")
            // The hash goes to Sdk as given, with no length or format check here; only its length
            // is logged.
            val signStr = Sdk.signHash(networkId, hash, privateKeyHex)
            if (signStr.isNullOrEmpty()) {
                Log.e(TAG, "❌ signHash failed - networkId: $networkId, error: Sign result is null or empty")
                failureResult("Failed to sign hash", "HASH_SIGN_FAILED")
            } else {
                successResult(signStr)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to sign hash"
            Log.e(TAG, "❌ signHash failed - networkId: $networkId, error: $error")
            failureResult(error, "HASH_SIGN_FAILED")
        }
    }

    override fun recoverAddress(networkId: String, hashHex: String, sigHex: String): WritableMap {
        return try {
            Log.d(TAG, "recoverAddress - networkId: $networkId")
            // An empty recovered address counts as a failure, just like a thrown exception.
            val addr = Sdk.recoverAddress(networkId, hashHex, sigHex)
            if (addr.isNullOrEmpty()) {
                Log.e(TAG, "❌ recoverAddress failed - networkId: $networkId, error: Address is null or empty")
                failureResult("Failed to recover address", "RECOVER_ADDRESS_FAILED")
            } else {
                successResult(addr)
            }
        } catch (e: Exception) {
            val error = e.message ?: "Failed to recover address"
            Log.e(TAG, "❌ recoverAddress failed - networkId: $networkId, error: $error")
            failureResult(error, "RECOVER_ADDRESS_FAILED")
        }
    }

    override fun validateAddress(networkId: String, address: String): Boolean {
        return try {
            Log.d(TAG, "validateAddress - networkId: $networkId, address: $address")
            // Returns Sdk's answer directly; an exception is logged and turned into false, so
            // callers cannot tell an invalid address from a failed check.
            Sdk.validAddress(networkId, address)
        } catch (e: Exception) {
            Log.e(TAG, "❌ validateAddress failed - networkId: $networkId, address: $address, error: ${e.message}")
            false
        }
    }
}
