/*
 * Holds constant addresses used as recipients for the different kinds of support email.
 */
package com.cyvivia.presentation.util

object SupportEmails {
    const val FEEDBACK = "feedback@mail.example"
    const val FEATURES = "features@mail.example"
    const val BUGS = "bugs@mail.example"
    const val PREMIUM_KEY = "premium@mail.example"
    const val GENERAL = "support@mail.example"
    const val DATA = "data@mail.example"
}
