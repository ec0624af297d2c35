/*
 * Holds a user's id, email, API key, admin flag and nullable Firebase JWT.
 */
package com.cyvivia.data.api.model

data class User(var userId: Long, var email: String, var apiKey: String, var isAdmin: Boolean, var firebaseJwt: String?)
