package com.cyvivia.core.utils

import java.security.MessageDigest

object CryptoUtils {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes, always 32 characters; the API takes passwords so.
     */
    fun buildMd5Hash(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
