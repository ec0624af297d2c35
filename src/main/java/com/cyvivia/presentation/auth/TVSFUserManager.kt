/*
 * Keeps the signed-in user in one system account of type ACCOUNT_TYPE. The API key is stored as
 * its auth token, and the user id, admin flag and Trakt credentials are stored as string user
 * data. Most accessors first find the account through getAccount(). When no account exists, they
 * return null, 0 or false, or do nothing. addAccount creates or refreshes the account and posts
 * AccountUpdatedEvent, while replaceAccount and clearAccount remove it.
 */
package com.cyvivia.presentation.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cyvivia.data.api.model.User
import com.cyvivia.event.AccountUpdatedEvent

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

import rx.Observable

import timber.log.Timber

@Singleton
class TVSFUserManager @Inject constructor(
        private val accountManager: AccountManager,
        private val eventBus: EventBus) {

    companion object {
        val ACCOUNT_TYPE = "com.cyvivia"
        val AUTHTOKEN_TYPE_FULL_ACCESS = "Full access"

        val IS_ADMIN = "isAdmin"
        val USER_ID = "userId"
        val TRAKT_ACCESS_TOKEN = "traktAccessToken"
        val TRAKT_REFRESH_TOKEN = "traktRefreshToken"
        val TRAKT_USER_NAME = "traktUserName"
    }

    fun authenticate(activity: Activity, successIntent: Intent) {
        // The callback runs later. Only a non-null token makes it copy the result bundle into
        // successIntent, start that intent and finish the activity. Cancellations and errors are
        // thrown by result.result and are only logged.
        accountManager.getAuthTokenByFeatures(ACCOUNT_TYPE, AUTHTOKEN_TYPE_FULL_ACCESS, null, activity, null, null, { result ->
            try {
                val bundle = result.result
                val token = bundle.getString(AccountManager.KEY_AUTHTOKEN)
                token?.let {
                    successIntent.putExtras(bundle)
                    activity.startActivityForResult(successIntent, 0)
                    activity.finish()
                }
            } catch (e: Exception) {
                Timber.d(e, "An error occurred while getting auth result.")
            }
        }, null)
    }

    fun addAccount(email: String, user: User): Bundle {
        val options = Bundle()
        options.putString(AccountManager.KEY_ACCOUNT_NAME, email)
        options.putString(AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE)
        options.putString(AccountManager.KEY_AUTHTOKEN, user.apiKey)

        // The email lookup ignores case, so a login with different letter case reuses the stored
        // account. The options bundle is applied only when an account is created, but user data
        // and the token are rewritten on every call.
        var account = getAccount(email)
        if (account == null) {
            account = Account(email, ACCOUNT_TYPE)
            accountManager.addAccountExplicitly(account, null, options)
        }

        accountManager.setUserData(account, USER_ID, user.userId.toString())
        accountManager.setUserData(account, IS_ADMIN, user.isAdmin.toString())
        accountManager.setAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS, user.apiKey)

        eventBus.post(AccountUpdatedEvent())

        return options
    }

    fun replaceAccount(newEmail: String, user: User) {
        val account = getAccount()
        if (account != null) {
            // The new account is added inside the removal callback, so it is written only after
            // the old one is gone. If there is no account, nothing happens.
            accountManager.removeAccount(account, { addAccount(newEmail, user) }, null)
        }
    }

    fun clearAccount(): Observable<Void> {
        val account = getAccount()
        if (account != null) {
            // The key is invalidated before removal because getApiKey needs the account to still
            // exist. The Observable emits null either way.
            accountManager.invalidateAuthToken(ACCOUNT_TYPE, getApiKey())
            accountManager.removeAccount(account, null, null)
        }

        return Observable.just(null)
    }

    private fun getAccount(email: String): Account? {
        return accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull { it.name.equals(email, ignoreCase = true) }
    }

    fun isLoggedIntoTrakt(): Boolean {
        return getTraktUserName() != null && getTraktAccessToken() != null
    }

    fun clearTraktCredentials() {
        setTraktAccessToken(null)
        setTraktRefreshToken(null)
        setTraktUserName(null)
    }

    fun getApiKey(): String? {
        val account = getAccount()
        if (account != null) {
            return accountManager.peekAuthToken(account, AUTHTOKEN_TYPE_FULL_ACCESS)
        }

        return null
    }

    fun getUserId(): Long {
        val account = getAccount()
        if (account != null) {
            // User data is stored as text, so "42" parses back to 42. A missing entry gives 0,
            // which isLoggedIn treats as logged out.
            return accountManager.getUserData(account, USER_ID)?.toLong() ?: 0
        }
        return 0
    }

    fun isAdmin(): Boolean {
        val account = getAccount()
        if (account != null) {
            // String.toBoolean returns true only for "true", ignoring case, so any other stored
            // text reads as false.
            return accountManager.getUserData(account, IS_ADMIN)?.toBoolean() ?: false
        }
        return false
    }

    fun isLoggedIn() = getUserId() != 0L

    fun getTraktAccessToken(): String? {
        val account = getAccount()
        if (account != null) {
            return accountManager.getUserData(account, TRAKT_ACCESS_TOKEN)
        }

        return null
    }

    fun setTraktAccessToken(value: String?) {
        val account = getAccount()
        if (account != null) {
            accountManager.setUserData(account, TRAKT_ACCESS_TOKEN, value)
        }
    }

    fun getTraktRefreshToken(): String? {
        val account = getAccount()
        if (account != null) {
            return accountManager.getUserData(account, TRAKT_REFRESH_TOKEN)
        }

        return null
    }

    fun setTraktRefreshToken(value: String?) {
        val account = getAccount()
        if (account != null) {
            accountManager.setUserData(account, TRAKT_REFRESH_TOKEN, value)
        }
    }

    fun getTraktUserName(): String? {
        val account = getAccount()
        if (account != null) {
            return accountManager.getUserData(account, TRAKT_USER_NAME)
        }

        return null
    }

    fun setTraktUserName(value: String?) {
        val account = getAccount()
        if (account != null) {
            accountManager.setUserData(account, TRAKT_USER_NAME, value)
        }
    }

    fun getAccount(): Account? {
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        // When several accounts of this type exist, the first one returned is used, without the
        // email matching done by the private overload.
        return if (accounts.isNotEmpty()) accounts[0] else null
    }

}
