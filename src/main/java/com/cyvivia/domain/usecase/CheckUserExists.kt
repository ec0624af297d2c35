/*
 * Asks the user service whether an account with the given email exists. Subscribes on the IO
 * scheduler and emits that Boolean on Android's main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.service.UserService
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CheckUserExists @Inject constructor(private val userService: UserService) {

    fun execute(email: String): Observable<Boolean> {
        return userService.userExists(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
