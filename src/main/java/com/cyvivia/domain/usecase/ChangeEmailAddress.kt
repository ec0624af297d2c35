/*
 * Asks the user service to change the account email, passing the current password with the new
 * address. Emits the returned User on the main thread after subscribing on IO.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.User
import com.cyvivia.data.api.service.UserService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangeEmailAddress @Inject constructor(private val userService: UserService) {

    fun execute(password: String, newEmail: String): Observable<User> {
        return userService.changeEmailAddress(password, newEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
