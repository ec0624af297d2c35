/*
 * Runs a password change for the attached view and passes the new user or the error to it. attach
 * creates the subscription set, and detach drops the view and unsubscribes that set.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.ChangePassword
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IChangePasswordView

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class ChangePasswordPresenter @Inject constructor(
        private val changePassword: ChangePassword
) {

    private var subscriptions: CompositeSubscription? = null
    private var view: IChangePasswordView? = null

    fun changePassword(oldPassword: String, newPassword: String) {
        // With no view attached the call is skipped. The callbacks keep the view captured here,
        // even if detach later clears the field.
        view?.let { view ->
            subscriptions?.add(changePassword.execute(oldPassword, newPassword)
                    .subscribe(
                            { user -> view.passwordChanged(user) },
                            { throwable -> view.passwordChangeError(throwable) }
                    ))
        }
    }

    fun attach(view: IChangePasswordView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
