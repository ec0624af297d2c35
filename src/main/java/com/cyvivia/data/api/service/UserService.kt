/*
 * Retrofit endpoint declarations for account actions. Each call returns an RxJava 1 Observable,
 * and each path is built from USER, so all of them resolve under user/ relative to the client's
 * base URL.
 */
package com.cyvivia.data.api.service

import com.cyvivia.data.api.model.Token
import com.cyvivia.data.api.model.User
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * Account calls. Passwords arrive already MD5-hashed by the callers. AuthInterceptor treats a 401
 * from LOGIN or CREATE as a failed attempt, not as a lost session.
 */
interface UserService {
    /**
     * Email and password go as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST(LOGIN)
    fun login(@Field("email") email: String, @Field("password") password: String): Observable<User>

    @FormUrlEncoded
    @POST(CREATE)
    fun create(@Field("email") email: String, @Field("password") password: String): Observable<User>

    /**
     * Here the email travels as a URL query parameter, unlike the POST calls.
     */
    @GET(EXISTS)
    fun userExists(@Query("email") email: String): Observable<Boolean>

    /**
     * A 400 means the address is unknown.
     */
    @FormUrlEncoded
    @POST(FORGOT_PASSWORD)
    fun forgotPassword(@Field("email") email: String): Observable<Void?>

    /**
     * Both passwords are sent already hashed, by the class rule.
     */
    @FormUrlEncoded
    @POST(CHANGE_PASSWORD)
    fun changePassword(@Field("oldPassword") oldPassword: String, @Field("newPassword") newPassword: String): Observable<User>

    /**
     * The current password is sent along with the new address.
     */
    @FormUrlEncoded
    @POST(CHANGE_EMAIL)
    fun changeEmailAddress(@Field("password") password: String, @Field("newEmail") newEmail: String): Observable<User>

    @FormUrlEncoded
    @POST(GENERATE_TOKEN)
    fun generateToken(@Field("email") email: String, @Field("type") type: String): Observable<Token>

    /**
     * These are const so the values can appear in the HTTP annotations above.
     */
    companion object {
        const val USER = "user"
        const val LOGIN = "$USER/login"
        const val CREATE = "$USER/create"
        const val EXISTS = "$USER/exists"
        const val FORGOT_PASSWORD = "$USER/forgotPassword"
        const val CHANGE_PASSWORD = "$USER/changePassword"
        const val CHANGE_EMAIL = "$USER/changeEmail"
        const val GENERATE_TOKEN = "$USER/generateToken"
    }
}
