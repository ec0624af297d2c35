/*
 * Reports a password reset request as submitted, failed without a cause, or failed with a
 * Throwable.
 */
package com.cyvivia.presentation.view

interface IForgotPasswordView {
    fun passwordResetRequestSubmissionFailed()

    fun passwordResetRequestSubmissionError(error: Throwable)

    fun passwordResetRequestSubmitted()
}
