/*
 * Contract for reading the stored user id and API key, and for clearing the account.
 */
package com.cyvivia.data.store

import rx.Observable

interface TVSFCredentialsStore {

    val userId: Long

    val apiKey: String?

    fun clearAccount(): Observable<Void>
}
