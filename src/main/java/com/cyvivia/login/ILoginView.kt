/*
 * Declares the callbacks a login view receives: showing the privacy policy and terms, progress and
 * errors for login and account creation, the outcome of a user-existence check, and prompts for
 * hints or status resolution.
 */
package com.cyvivia.login

import android.app.PendingIntent

import com.google.android.gms.common.api.Status
import com.cyvivia.data.api.model.User
import com.cyvivia.firebase.privacy.PrivacyPolicy

interface ILoginView
{
	fun showPrivacyPolicy(privacyPolicy: PrivacyPolicy)

	fun loginStarted()

	fun createStarted()

	fun loginSuccessful(user: User)

	fun loginError(error: Throwable)

	fun createError(error: Throwable)

	fun checkingUserExists()

	fun checkUserExistsFailed(error: Throwable)

	fun checkUserExistsFinished(exists: Boolean)

	fun showHints(intent: PendingIntent)

	fun showTermsAndConditions()

	fun resolveResult(
		status: Status,
		requestCode: Int
	)
}
