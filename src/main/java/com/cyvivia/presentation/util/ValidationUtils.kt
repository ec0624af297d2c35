/*
 * Checks login input, and null or blank values always fail.
 */
package com.cyvivia.presentation.util

import android.util.Patterns

object ValidationUtils {

    @JvmStatic
    fun isEmailValid(email: String?): Boolean {
        return !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    @JvmStatic
    fun isPasswordValid(password: String?, minChars: Int): Boolean {
        // A blank password fails even when minChars is zero or negative.
        return !password.isNullOrBlank() && password.length >= minChars
    }
}
