/*
 * Submits a password reset request for an email address and reports the outcome to the attached
 * view. attach must run first because it creates the subscription set. Until then the safe call
 * skips the whole request. detach drops the view and unsubscribes the set, which cancels a pending
 * request. A later attach creates a fresh set.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.service.UserService
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IForgotPasswordView

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ForgotPasswordPresenter @Inject constructor(
        private val userService: UserService) {
    private var view: IForgotPasswordView? = null
    private var subscriptions: CompositeSubscription? = null

    fun attach(view: IForgotPasswordView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    fun requestPasswordReset(emailAddress: String) {
        subscriptions?.add(
                userService.forgotPassword(emailAddress)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                // Cool.
                                { view?.passwordResetRequestSubmitted() },
                                // Oops.
                                {
                                    e ->
                                    if (e is HttpException && e.code() == 400) {
                                        view?.passwordResetRequestSubmissionFailed()
                                    } else {
                                        view?.passwordResetRequestSubmissionError(e)
                                    }
                                }))
    }

    fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }

}
