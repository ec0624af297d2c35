/*
 * Requests a token of the given type for an email from the user service. Emits the Token on
 * Android's main thread, with subscription on the IO scheduler.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Token
import com.cyvivia.data.api.service.UserService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GenerateToken @Inject constructor(private val userService: UserService) {

    fun execute(email: String, type: String): Observable<Token> {
        return userService.generateToken(email, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
