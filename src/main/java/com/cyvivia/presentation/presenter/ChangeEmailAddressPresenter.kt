/*
 * Sends an email change for the attached view and reports the new user or the error back to it.
 * attach must run first, since it creates the subscription set that requests join and that detach
 * hands to RxUtils.unsubscribeSafely.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.ChangeEmailAddress
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IChangeEmailAddressView

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class ChangeEmailAddressPresenter
@Inject constructor(
        private val changeEmailAddress: ChangeEmailAddress
) {
    private var subscriptions: CompositeSubscription? = null
    private var view: IChangeEmailAddressView? = null

    fun changeEmailAddress(password: String, newEmail: String) {
        // Before attach or after detach there is no view, so nothing is sent.
        if (view == null) return

        view?.let { view ->
            subscriptions?.add(changeEmailAddress.execute(password, newEmail)
                    .subscribe(
                            { user -> view.emailAddressChanged(user) },
                            { throwable -> view.emailAddressChangeError(throwable) }
                    ))
        }
    }

    fun attach(view: IChangeEmailAddressView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
