/*
 * Sends the old and new password to the user service and emits the resulting User. Subscription
 * happens on the IO scheduler, and the result arrives on Android's main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.User
import com.cyvivia.data.api.service.UserService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangePassword @Inject constructor(private val userService: UserService) {

    fun execute(oldPassword: String, newPassword: String): Observable<User> {
        return userService.changePassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
