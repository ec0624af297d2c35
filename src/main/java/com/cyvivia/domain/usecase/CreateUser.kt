/*
 * Registers a new user with the given email and password through the user service. The returned
 * User is delivered on the main thread, and subscription runs on IO.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.User
import com.cyvivia.data.api.service.UserService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CreateUser @Inject constructor(private val userService: UserService) {

    fun execute(email: String, password: String): Observable<User> {
        return userService.create(email, password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
    }
}
