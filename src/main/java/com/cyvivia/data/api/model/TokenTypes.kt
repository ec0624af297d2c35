/*
 * Names the token type strings; FIREBASE is the only one defined.
 */
package com.cyvivia.data.api.model

object TokenTypes {
    val FIREBASE = "firebase"
}
