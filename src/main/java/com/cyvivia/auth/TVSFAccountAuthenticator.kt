/*
 * Plugs the app's account type into the Android account framework. When the system asks to add an
 * account or for a token, the authenticator either answers from AccountManager's token cache or
 * returns a KEY_INTENT bundle that tells the caller to open LoginActivity. The
 * AccountAuthenticatorResponse travels inside that Intent, so the login screen holds the handle
 * for delivering a result to whoever asked. The other callbacks return null.
 */
package com.cyvivia.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyvivia.login.LoginActivity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TVSFAccountAuthenticator @Inject constructor(
        private val context: Context,
        private val accountManager: AccountManager) : AbstractAccountAuthenticator(context) {

    override fun getAuthTokenLabel(authTokenType: String): String? = null

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle): Bundle? = null

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? = null

    /**
     * Adding an account always goes to the login screen. No token is checked here, and the
     * requested account type is forwarded as an extra.
     */
    override fun addAccount(response: AccountAuthenticatorResponse, accountType: String, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle? {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle): Bundle {
        // peekAuthToken returns null when no token is cached; fall through to the login screen then
        val authToken: String? = accountManager.peekAuthToken(account, authTokenType)
        // isNullOrEmpty treats an empty cached token like a missing one, so an empty string also
        // leads to the login Intent. The extra "existing" flag is set only on this cached path.
        if (!authToken.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken)
            bundle.putBoolean("existing", true)
            return bundle
        }

        // Unlike addAccount, this Intent also carries the account name, so the login screen
        // receives which existing account needs a new token.
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)

        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle): Bundle? = null

}
