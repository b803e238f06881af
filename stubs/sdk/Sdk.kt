// Stand-in for the `sdk` native crypto library. The real one is a bound native library with no
// Maven coordinate and cannot load here, so this small working replacement hands all the real
// work (BIP-39, BIP-32, signing, recovery) to org.web3j:crypto. Only EVM networks are supported.
package sdk

import org.json.JSONObject
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.security.SecureRandom

object Sdk {

  // "ETH" and "EVM" mean mainnet (chain id 1); a decimal id is taken as the chain id itself.
  private fun chainIdOf(networkId: String): Long {
    val id = networkId.trim()
    if (id.equals("ETH", true) || id.equals("EVM", true)) return 1L
    val chainId = if (id.matches(Regex("[0-9]{1,18}"))) id.toLong() else 0L
    if (chainId <= 0L) throw IllegalArgumentException("Unsupported network: $networkId")
    return chainId
  }

  private fun keyPairOf(privateKeyHex: String): ECKeyPair {
    val hex = Numeric.cleanHexPrefix(privateKeyHex.trim())
    if (!hex.matches(Regex("[0-9a-fA-F]{64}"))) throw IllegalArgumentException("Invalid private key")
    val key = BigInteger(hex, 16)
    if (key.signum() == 0) throw IllegalArgumentException("Invalid private key")
    return ECKeyPair.create(key)
  }

  private fun bytesOf(hex: String, size: Int, what: String): ByteArray {
    val clean = Numeric.cleanHexPrefix(hex.trim())
    if (clean.length != size * 2 || !clean.matches(Regex("[0-9a-fA-F]*"))) {
      throw IllegalArgumentException("$what must be $size bytes of hex")
    }
    return Numeric.hexStringToByteArray(clean)
  }

  private fun sigHex(sig: Sign.SignatureData): String =
    Numeric.toHexString(sig.r + sig.s + sig.v)

  private fun checksum(address: String): String = Keys.toChecksumAddress(address)

  @JvmStatic
  fun address(networkId: String, privateKeyHex: String): String? {
    chainIdOf(networkId)
    return checksum(Credentials.create(keyPairOf(privateKeyHex)).address)
  }

  @JvmStatic
  fun derivedPath(networkId: String, index: Long): String? {
    chainIdOf(networkId)
    if (index < 0 || index > Int.MAX_VALUE) throw IllegalArgumentException("Invalid index: $index")
    return "m/44'/60'/0'/0/$index"
  }

  // Parses "m/44'/60'/0'/0/0" into BIP-32 indexes; ' marks a hardened segment.
  private fun parsePath(hdPath: String): IntArray {
    val parts = hdPath.trim().split("/")
    if (parts[0] != "m") throw IllegalArgumentException("Invalid path: $hdPath")
    return parts.drop(1).map { part ->
      val hardened = part.endsWith("'")
      val num = part.removeSuffix("'")
      if (!num.matches(Regex("[0-9]{1,10}"))) throw IllegalArgumentException("Invalid path: $hdPath")
      val n = num.toLong()
      if (n > Int.MAX_VALUE) throw IllegalArgumentException("Invalid path: $hdPath")
      if (hardened) n.toInt() or Bip32ECKeyPair.HARDENED_BIT else n.toInt()
    }.toIntArray()
  }

  @JvmStatic
  fun derivedPrivateKey(networkId: String, mnemonic: String, hdPath: String): String? {
    chainIdOf(networkId)
    val words = mnemonic.trim().split(Regex("\\s+")).joinToString(" ")
    if (!MnemonicUtils.validateMnemonic(words)) throw IllegalArgumentException("Invalid mnemonic")
    val path = parsePath(hdPath)
    val master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(words, ""))
    val child = Bip32ECKeyPair.deriveKeyPair(master, path)
    return Numeric.toHexStringWithPrefixZeroPadded(child.privateKey, 64)
  }

  @JvmStatic
  fun generateMnemonic(): String? {
    val entropy = ByteArray(16)
    SecureRandom().nextBytes(entropy)
    return MnemonicUtils.generateMnemonic(entropy)
  }

  // The message is signed as UTF-8 text with the "\u0019Ethereum Signed Message:\n<len>" prefix.
  @JvmStatic
  fun personalSign(networkId: String, message: String, privateKeyHex: String): String? {
    chainIdOf(networkId)
    return sigHex(Sign.signPrefixedMessage(message.toByteArray(Charsets.UTF_8), keyPairOf(privateKeyHex)))
  }

  @JvmStatic
  fun signHash(networkId: String, hash: String, privateKeyHex: String): String? {
    chainIdOf(networkId)
    return sigHex(Sign.signMessage(bytesOf(hash, 32, "Hash"), keyPairOf(privateKeyHex), false))
  }

  @JvmStatic
  fun recoverAddress(networkId: String, hashHex: String, sigHex: String): String? {
    chainIdOf(networkId)
    val hash = bytesOf(hashHex, 32, "Hash")
    val sig = bytesOf(sigHex, 65, "Signature")
    var v = sig[64].toInt() and 0xff
    if (v < 27) v += 27
    if (v != 27 && v != 28) throw IllegalArgumentException("Invalid signature v: $v")
    val data = Sign.SignatureData(v.toByte(), sig.copyOfRange(0, 32), sig.copyOfRange(32, 64))
    val publicKey = Sign.signedMessageHashToKey(hash, data)
    return checksum("0x" + Keys.getAddress(publicKey))
  }

  @JvmStatic
  fun validAddress(networkId: String, address: String): Boolean {
    chainIdOf(networkId)
    if (!address.matches(Regex("0x[0-9a-fA-F]{40}"))) return false
    val body = address.substring(2)
    if (body == body.lowercase() || body == body.uppercase()) return true
    return checksum(address) == address
  }

  // A JSON number, a decimal string or a 0x-hex string; null when absent or empty.
  private fun bigOf(tx: JSONObject, name: String): BigInteger? {
    val v = tx.opt(name)
    return when (v) {
      null, JSONObject.NULL -> null
      is Double, is Float -> BigDecimal(v.toDouble()).toBigIntegerExact()
      is Number -> BigInteger(v.toString())
      is String -> {
        val s = v.trim()
        when {
          s.isEmpty() -> null
          s.startsWith("0x") || s.startsWith("0X") -> BigInteger(s.substring(2).ifEmpty { "0" }, 16)
          else -> BigDecimal(s).toBigIntegerExact()
        }
      }
      else -> throw IllegalArgumentException("Invalid $name")
    }.also { if (it != null && it.signum() < 0) throw IllegalArgumentException("Invalid $name") }
  }

  private fun need(tx: JSONObject, vararg names: String): BigInteger =
    names.firstNotNullOfOrNull { bigOf(tx, it) } ?: throw IllegalArgumentException("Missing ${names[0]}")

  @JvmStatic
  fun signTransaction(networkId: String, txJson: String, privateKeyHex: String): String? {
    val networkChainId = chainIdOf(networkId)
    val tx = JSONObject(txJson)
    val credentials = Credentials.create(keyPairOf(privateKeyHex))
    val chainId = bigOf(tx, "chainId")?.toLong() ?: networkChainId
    val nonce = need(tx, "nonce")
    val gasLimit = need(tx, "gasLimit", "gas")
    val to = tx.optString("to", "").let { if (it == "null") "" else it.trim() }
    val value = bigOf(tx, "value") ?: BigInteger.ZERO
    val data = tx.optString("data", "").let { if (it == "null") "" else it.trim() }
    if (data.isNotEmpty() && !Numeric.cleanHexPrefix(data).matches(Regex("[0-9a-fA-F]*"))) {
      throw IllegalArgumentException("Invalid data")
    }
    val signed = if (tx.has("maxFeePerGas") || tx.has("maxPriorityFeePerGas")) {
      val raw = RawTransaction.createTransaction(
        chainId, nonce, gasLimit, to, value, data,
        bigOf(tx, "maxPriorityFeePerGas") ?: BigInteger.ZERO, need(tx, "maxFeePerGas")
      )
      TransactionEncoder.signMessage(raw, credentials)
    } else {
      val raw = RawTransaction.createTransaction(nonce, need(tx, "gasPrice"), gasLimit, to, value, data)
      TransactionEncoder.signMessage(raw, chainId, credentials)
    }
    return Numeric.toHexString(signed)
  }
}
