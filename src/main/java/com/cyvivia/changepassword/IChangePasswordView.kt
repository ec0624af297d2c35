/*
 * Callbacks through which the presenter reports a password change result.
 */
package com.cyvivia.changepassword

import com.cyvivia.data.api.model.User

interface IChangePasswordView {
    fun passwordChanged(user: User)

    fun passwordChangeError(throwable: Throwable)
}
