package com.cyvivia.changeemail

import com.cyvivia.data.api.model.User

/**
 * Interface for the change email address view.
 */
interface IChangeEmailAddressView {
    fun emailAddressChangeError(throwable: Throwable)
    fun emailAddressChanged(user: User)
}
