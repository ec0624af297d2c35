/*
 * Hosts the login container and acts as its callback target, returning the signed-in account to
 * whatever launched this screen. When AccountManager starts it for an authenticator, it keeps the
 * response object. On finish, it reports either the account bundle stored by onUserLoggedIn or a
 * cancellation.
 */
package com.cyvivia.login

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.User
import com.cyvivia.databinding.ActivityLoginBinding
import com.cyvivia.user.UserManager

import javax.inject.Inject

class LoginActivity : AppCompatActivity(), LoginContainer.LoginCallbacks
{
	private var loginContainer: LoginContainer? = null
	@Inject
	lateinit var accountManager: UserManager
	private var resultBundle: Bundle? = null
	private var accountAuthenticatorResponse: AccountAuthenticatorResponse? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		TVSFApplication.component().inject(this)
		val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)

		this.loginContainer = binding.containerLogin
		this.loginContainer?.callbacks = this

		// This is present only when an account-authenticator request launched the screen; calling
		// onRequestContinued tells the caller the request is still being handled.
		this.accountAuthenticatorResponse = this.intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
		this.accountAuthenticatorResponse?.onRequestContinued()
	}

	override fun onUserLoggedIn(user: User)
	{
		// Stored so that finish can hand the same bundle to the authenticator response.
		this.resultBundle = accountManager.addAccount(user.email, user)

		val intent = Intent()
		intent.putExtras(this.resultBundle!!)
		setResult(Activity.RESULT_OK, intent)

		finish()
	}

	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	)
	{
		if (this.loginContainer != null)
		{
			// The container sees the result first, and only results it returns false for reach the
			// default handling.
			if (!this.loginContainer!!.onActivityResult_2(requestCode, resultCode, data))
			{
				super.onActivityResult(requestCode, resultCode, data)
			}
		} else
		{
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun finish()
	{
		if (this.accountAuthenticatorResponse != null)
		{
			if (this.resultBundle != null)
			{
				this.accountAuthenticatorResponse!!.onResult(this.resultBundle)
			} else
			{
				this.accountAuthenticatorResponse!!.onError(
					AccountManager.ERROR_CODE_CANCELED,
					"canceled"
				)
			}

			// Cleared so that a repeated finish call does not report to the response a second
			// time.
			this.accountAuthenticatorResponse = null
		}

		// Passing zero for both resources turns off the exit animation.
		overridePendingTransition(0, 0)
		super.finish()
	}
}
