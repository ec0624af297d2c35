/*
 * Callbacks the presenter uses to report a reset request's outcome.
 */
package com.cyvivia.forgotpassword

interface IForgotPasswordView {

    fun passwordResetRequestSubmitted()

    fun passwordResetRequestSubmissionError(error: Throwable)

    fun passwordResetRequestSubmissionFailed()
}
