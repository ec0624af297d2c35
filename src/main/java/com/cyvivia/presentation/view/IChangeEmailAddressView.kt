/*
 * Reports the result of an email address change: the resulting User, or the failure.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.User

interface IChangeEmailAddressView {
    fun emailAddressChanged(user: User)

    fun emailAddressChangeError(throwable: Throwable)
}
