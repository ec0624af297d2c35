/*
 * Login screen that can also act as the UI of an Android account authenticator. LoginContainer
 * does the actual login and reports back through onUserLoggedIn. That callback creates the account
 * and stores its result bundle, and finish then returns the bundle to the AccountManager caller.
 * If the screen closes without a login, that caller gets a cancellation instead.
 */
package com.cyvivia.presentation.ui.activity

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.User
import com.cyvivia.databinding.ActivityLoginBinding
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.ui.container.LoginContainer

import javax.inject.Inject

/**
 * Activity which displays login screen to the user.
 */
class LoginActivity : AppCompatActivity(), LoginContainer.LoginCallbacks {

    @Inject lateinit var accountManager: TVSFUserManager

    private var loginContainer: LoginContainer? = null

    /**
     * Non-null only when AccountManager started this activity through the authenticator flow. It
     * is cleared in finish once answered.
     */
    private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Set only after a successful login. finish checks it to choose between a result and a
     * cancellation.
     */
    private var resultBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)

        val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)

        loginContainer = binding.containerLogin
        loginContainer?.setCallbacks(this)

        accountAuthenticatorResponse = intent.getParcelableExtra<AccountAuthenticatorResponse>(
                AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)

        if (accountAuthenticatorResponse != null) {
            // Tells AccountManager the request is still being handled while the user logs in.
            accountAuthenticatorResponse?.onRequestContinued()
        }
    }

    override fun onUserLoggedIn(user: User) {
        // The bundle returned by addAccount is both this activity's result extras and the reply
        // sent to the authenticator in finish.
        resultBundle = accountManager.addAccount(user.email, user)

        val intent = Intent()
        intent.putExtras(resultBundle!!)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The container gets the first chance at the result. Only when it does not return true
        // does the default handling run.
        if (loginContainer?.onActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun finish() {
        // Each way out of the screen, back included, comes through here. So the authenticator
        // caller always gets either the account bundle or ERROR_CODE_CANCELED.
        accountAuthenticatorResponse?.apply {
            if (resultBundle != null) {
                onResult(resultBundle)
            } else {
                onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            }
            // Cleared so a second call to finish does not answer the same request again.
            accountAuthenticatorResponse = null
        }

        // Zero for both resources turns off the exit animation.
        overridePendingTransition(0, 0)

        super.finish()
    }
}
