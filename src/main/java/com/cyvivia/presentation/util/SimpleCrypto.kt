package com.cyvivia.presentation.util

import android.content.Context
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Reads values that an older version stored encrypted: AES over hex text, keyed by a digest of
 * the package name. A value that is not such ciphertext is returned as it is, as the older Java
 * version in this tree (integration.trakt.TraktPreferences) stored its Trakt tokens in plain text.
 */
object SimpleCrypto {

    fun decrypt(value: String, context: Context): String {
        if (value.isEmpty() || value.length % 32 != 0 || !value.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) {
            return value
        }
        return try {
            val key = MessageDigest.getInstance("SHA-256").digest(context.packageName.toByteArray()).copyOf(16)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            String(cipher.doFinal(value.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        } catch (e: Exception) {
            value
        }
    }
}
