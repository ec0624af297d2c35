/*
 * Callbacks for each stage of login: checking whether a user exists, showing hints, resolving a
 * Status, logging in and creation.
 */
package com.cyvivia.presentation.view

import android.app.PendingIntent
import com.google.android.gms.common.api.Status
import com.cyvivia.data.api.model.User

interface ILoginView {
    fun checkingUserExists()

    /**
     * A completed check passes its answer here, which is kept apart from a check that failed with
     * an error.
     */
    fun checkUserExistsFinished(exists: Boolean)

    fun checkUserExistsFailed(error: Throwable)

    fun showHints(intent: PendingIntent)

    /**
     * The Status type comes from Google Play services, and requestCode lets the implementer match
     * the eventual result to this request.
     */
    fun resolveResult(status: Status, requestCode: Int)

    fun loginStarted()

    fun loginSuccessful(user: User)

    fun loginError(error: Throwable)

    fun createStarted()

    fun createError(error: Throwable)
}
