/*
 * Runs the ChangePassword use case and forwards its result or error to the attached view. attach
 * must come first: it stores the view and a fresh CompositeSubscription, and changePassword does
 * nothing while either is null. detach clears the view and unsubscribes the pending requests.
 */
package com.cyvivia.changepassword

import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.ChangePassword

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

/**
 * Presenter implementation for [com.cyvivia.changepassword.IChangePasswordView].
 */
class ChangePasswordPresenter @Inject
constructor(private val changePassword: ChangePassword) {
    private var view: IChangePasswordView? = null
    private var subscriptions: CompositeSubscription? = null

    /**
     * Instructs the presenter to call
     * [com.cyvivia.domain.usecase.ChangePassword] interactor.
     */
    fun changePassword(oldPassword: String, newPassword: String) {
        // Copied into locals so the nullable properties can be smart-cast, and the callbacks keep
        // the view present at call time.
        val view = this.view
        val subscriptions = this.subscriptions

        if (view != null && subscriptions != null) {
            subscriptions.add(changePassword.execute(oldPassword, newPassword).subscribe(
                    { user -> view.passwordChanged(user) },
                    { t -> view.passwordChangeError(t)  }
            ))
        }
    }

    fun attach(view: IChangePasswordView) {
        this.view = view
        // Each attach replaces the subscription container with a new one.
        subscriptions = CompositeSubscription()
    }

    fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
