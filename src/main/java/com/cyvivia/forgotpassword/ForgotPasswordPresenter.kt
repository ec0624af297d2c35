/*
 * Sends a reset request through UserService on an io thread and reports the outcome to the
 * attached view on the main thread. attach must come first because it sets the view and creates
 * the CompositeSubscription. detach clears both.
 */
package com.cyvivia.forgotpassword

import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.service.UserService

import javax.inject.Inject

import retrofit2.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ForgotPasswordPresenter @Inject constructor(private val userService: UserService) {

    private var view: IForgotPasswordView? = null
    private var subscriptions: CompositeSubscription? = null

    fun attach(view: IForgotPasswordView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    /**
     * Before attach, subscriptions is null and the safe call skips the service call entirely.
     */
    fun requestPasswordReset(emailAddress: String) {
        subscriptions?.add(userService.forgotPassword(emailAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.passwordResetRequestSubmitted()
                }, { throwable ->
                    if (throwable is HttpException && throwable.code() == 400) {
                        view?.passwordResetRequestSubmissionFailed()
                    } else {
                        view?.passwordResetRequestSubmissionError(throwable)
                    }
                }))
    }

    fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
