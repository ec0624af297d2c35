/*
 * Sends the email and password to UserService's login call, subscribing on the I/O scheduler and
 * emitting the resulting User on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.User
import com.cyvivia.data.api.service.UserService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginUser @Inject constructor(private val userService: UserService) {
    fun execute(email: String, password: String): Observable<User> {
        return userService.login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
