/*
 * Reports the result of a password change: the resulting User, or the failure.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.User

interface IChangePasswordView {
    fun passwordChanged(user: User)

    fun passwordChangeError(throwable: Throwable)
}
