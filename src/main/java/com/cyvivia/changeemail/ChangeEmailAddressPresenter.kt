/*
 * Connects the dialog to the ChangeEmailAddress use case. attach stores the view and creates a new
 * CompositeSubscription. changeEmailAddress subscribes to the use case and forwards the user or
 * the error to the view. detach clears the view and unsubscribes. Before attach or after detach,
 * changeEmailAddress returns without doing anything.
 */
package com.cyvivia.changeemail

import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.ChangeEmailAddress
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * Presenter to change the user's email address.
 */
class ChangeEmailAddressPresenter
@Inject constructor(private val changeEmailAddress: ChangeEmailAddress) {

    private var view: IChangeEmailAddressView? = null
    private var subscriptions: CompositeSubscription? = null

    fun changeEmailAddress(password: String, newEmail: String) {
        if (view == null) return

        view?.let { view ->
            subscriptions?.add(
                changeEmailAddress.execute(password, newEmail)
                    .subscribe(
                        { user ->
                            view.emailAddressChanged(user)
                        },
                        { throwable ->
                            view.emailAddressChangeError(throwable)
                        }
                    )
            )
        }
    }

    fun attach(view: IChangeEmailAddressView) {
        this.view = view
        // A new CompositeSubscription is created on each attach, because in RxJava 1 anything
        // added to an already-unsubscribed composite is unsubscribed at once.
        subscriptions = CompositeSubscription()
    }
    
    fun detach() {
        view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
