package com.cyvivia.presentation.util

import android.content.Context
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts the values an older install kept encrypted in its preferences (the Trakt tokens):
 * hex-encoded AES, keyed by the SHA-256 of the app's package name.
 */
object SimpleCrypto {

    fun decrypt(encrypted: String, context: Context): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key(context))
        return String(cipher.doFinal(fromHex(encrypted)), Charsets.UTF_8)
    }

    private fun key(context: Context): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256").digest(context.packageName.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(digest.copyOf(16), "AES")
    }

    private fun fromHex(hex: String): ByteArray =
        ByteArray(hex.length / 2) { ((Character.digit(hex[it * 2], 16) shl 4) + Character.digit(hex[it * 2 + 1], 16)).toByte() }
}
