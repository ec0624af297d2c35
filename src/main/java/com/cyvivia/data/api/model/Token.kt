/*
 * Pairs a token string with a type label naming its kind.
 */
package com.cyvivia.data.api.model

data class Token(var type: String, var token: String)
