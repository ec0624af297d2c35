/*
 * Keeps the app's login state in one Android AccountManager account of ACCOUNT_TYPE, storing the
 * API key as that account's auth token and the user id, admin flag and Trakt credentials as its
 * user data. addAccount creates or updates the account and posts an AccountUpdatedEvent, while the
 * getters always read the first account of the type. The Trakt setters do nothing until an account
 * exists, so addAccount must run first. Clearing or replacing the account goes through
 * AccountManager removal.
 */
package com.cyvivia.user

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cyvivia.data.api.model.User
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.event.AccountUpdatedEvent
import com.cyvivia.trakt.store.TraktCredentialsStore
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus
import rx.Observable
import timber.log.Timber

@Singleton
class UserManager @Inject
constructor(private val accountManager: AccountManager, private val eventBus: EventBus) : TraktCredentialsStore, TVSFCredentialsStore {

    // Lets AccountManager find or prompt for an account with a full-access token; when the result
    // carries a token, its bundle is copied into successIntent, that intent is started and the
    // calling activity finishes.
    fun authenticate(activity: Activity, successIntent: Intent) {
        accountManager.getAuthTokenByFeatures(ACCOUNT_TYPE, AUTHTOKEN_TYPE_FULL_ACCESS, null, activity, null, null, AccountManagerCallback { future ->
            try {
                val bundle = future.result
                // With no token in the result, or a cancelled or failed request caught below, the
                // calling activity stays open and the error is only logged.
                if (bundle.getString(AccountManager.KEY_AUTHTOKEN) != null) {
                    successIntent.putExtras(bundle)
                    activity.startActivityForResult(successIntent, 0)
                    activity.finish()
                }
            } catch (e: Exception) {
                Timber.d(e, "An error occurred while getting auth result.")
            }
        }, null)
    }

    // Reuses an account whose name matches email, ignoring case, and creates one only if none
    // matches; either way the user id, admin flag and token are rewritten on every call.
    fun addAccount(email: String, user: User): Bundle {

        val data = Bundle()
        data.putString(AccountManager.KEY_ACCOUNT_NAME, email)
        data.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE)
        data.putString(AccountManager.KEY_AUTHTOKEN, user.apiKey)

        var account: Account? = getAccount(email)
        if (account == null) {
            account = Account(email, ACCOUNT_TYPE)
            accountManager.addAccountExplicitly(account, null, data)
        }
        accountManager.setUserData(account, USER_ID, user.userId.toString())
        accountManager.setUserData(account, IS_ADMIN, user.isAdmin.toString())
        accountManager.setAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS, user.apiKey)

        eventBus.post(AccountUpdatedEvent())

        return data
    }

    // Removal is asynchronous, and the new account is added only in the removal callback; with no
    // current account nothing happens.
    fun replaceAccount(newEmail: String, user: User) {
        val account = account
        if (account != null) {
            accountManager.removeAccount(account, AccountManagerCallback<Boolean> { future -> addAccount(newEmail, user) }, null)
        }
    }

    override fun clearAccount(): Observable<Void> {
        val account = account
        if (account != null) {
            // apiKey is read here while the account still exists, so the current token is
            // invalidated before removal.
            accountManager.invalidateAuthToken(ACCOUNT_TYPE, apiKey)
            accountManager.removeAccount(account, null, null)
        }
        // Emits null at once, without waiting for the asynchronous removal to finish.
        return Observable.just<Void>(null)
    }

    // Only the first account of the type is used, even if getAccount could match others.
    val account: Account?
        get() {
            val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
            return if (accounts.isNotEmpty()) accounts[0] else null
        }

    fun isLoggedIn(): Boolean {
        // A missing account or missing USER_ID data both give 0, which counts as logged out.
        return userId != 0L
    }

    // ** TraktCredentialsStore & TVSFCredentialsStore methods **
    override val apiKey: String?
        get() {
            val account = account
            if (account != null) {
                return accountManager.peekAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS)
            }
            return null
        }

    override val userId: Long
        get() {
            val account = account
            if (account != null) {
                val userIdStr = accountManager.getUserData(account, USER_ID)
                return userIdStr?.toLong() ?: 0
            }
            return 0
        }

    val isAdmin: Boolean
        get() {
            val account = account
            if (account != null) {
                val isAdminStr = accountManager.getUserData(account, IS_ADMIN)
                // toBoolean gives true only for "true" in any letter case.
                return isAdminStr?.toBoolean() ?: false
            }
            return false
        }

    // Assigning while no account exists is silently dropped.
    override var traktAccessToken: String?
        get() {
            val account = account
            return if (account != null) {
                accountManager.getUserData(account, TRAKT_ACCESS_TOKEN)
            } else null
        }
        set(accessToken) {
            val account = account
            if (account != null) {
                accountManager.setUserData(account, TRAKT_ACCESS_TOKEN, accessToken)
            }
        }

    override var traktRefreshToken: String?
        get() {
            val account = account
            return if (account != null) {
                accountManager.getUserData(account, TRAKT_REFRESH_TOKEN)
            } else null
        }
        set(refreshToken) {
            val account = account
            if (account != null) {
                accountManager.setUserData(account, TRAKT_REFRESH_TOKEN, refreshToken)
            }
        }

    override var traktUserName: String?
        get() {
            val account = account
            return if (account != null) {
                accountManager.getUserData(account, TRAKT_USER_NAME)
            } else null
        }
        set(userName) {
            val account = account
            if (account != null) {
                accountManager.setUserData(account, TRAKT_USER_NAME, userName)
            }
        }

    // Writes null to all three Trakt values, so isLoggedIntoTrakt then returns false.
    override fun clearTraktCredentials() {
        traktAccessToken = null
        traktRefreshToken = null
        traktUserName = null
    }

    fun isLoggedIntoTrakt(): Boolean {
        // The refresh token is not checked; a user name and access token are enough.
        return traktUserName != null && traktAccessToken != null
    }

    private fun getAccount(email: String): Account? {
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        var account: Account? = null
        for (u in accounts) {
            // The first case-insensitive name match is returned; null when none matches.
            if (u.name.equals(email, ignoreCase = true)) {
                account = u
                break
            }
        }
        return account
    }

    companion object {
        /**
         * The keys below name the user-data entries on the account.
         */
        val ACCOUNT_TYPE = "com.cyvivia"
        val AUTHTOKEN_TYPE_FULL_ACCESS = "Full access"
        val USER_ID = "userId"
        val IS_ADMIN = "isAdmin"
        val TRAKT_USER_NAME = "traktUserName"
        val TRAKT_ACCESS_TOKEN = "traktAccessToken"
        val TRAKT_REFRESH_TOKEN = "traktRefreshToken"
    }
}
