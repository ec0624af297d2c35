/*
 * Hosts an OAuth sign-in page in a WebView and turns the redirect to a localhost URL into a call
 * to the subclass's fetchTokens. onCreate inflates the layout, titles the toolbar from titleResId
 * and then runs setupWebView. setupWebView clears cookies and cache, enables JavaScript and loads
 * authorizationUrl. The shared WebViewClient shows the progress view while pages load. A load
 * error, or a redirect without a code, shows authErrorMessage and closes the activity. Subclasses
 * supply the title, URL, error text and token exchange.
 */
package com.cyvivia.base.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.cyvivia.R
import com.cyvivia.databinding.ActivityOauthBinding

abstract class BaseOAuthActivity : AppCompatActivity() {

  /**
   * Null until setContentView runs in onCreate, so every access goes through ?. and does nothing
   * before then.
   */
  private var binding: ActivityOauthBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_oauth)

    binding?.toolbar?.setTitle(titleResId)
    binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }

    setupWebView()
  }

  override fun onDestroy() {
    super.onDestroy()
    binding?.webview?.settings?.javaScriptEnabled = false
  }

  /**
   * Gives subclasses the bound toolbar; it is null before onCreate sets the content view.
   */
  protected val toolbar: Toolbar?
    get() = binding?.toolbar

  protected fun showProgress() {
    binding?.progress?.visibility = View.VISIBLE
  }

  protected fun hideProgress() {
    binding?.progress?.visibility = View.GONE
  }

  protected abstract val titleResId: Int

  /**
   * Read in setupWebView; an empty string closes the activity with authErrorMessage instead of
   * loading a page.
   */
  abstract protected val authorizationUrl: String

  @SuppressLint("SetJavaScriptEnabled")
  private fun setupWebView() {
    // The client is attached before loadUrl so the first page's start, finish and redirect
    // callbacks reach it.
    binding?.webview?.webViewClient = webViewClient

    // Cookies and cache are wiped before loading, so the sign-in page opens without earlier
    // session state.
    CookieManager.getInstance().removeAllCookie()
    binding?.webview?.clearCache(true)
    binding?.webview?.settings?.setJavaScriptEnabled(true)
    // Each request from this WebView sends the fixed USER_AGENT_FAKE string in place of the
    // WebView default.
    binding?.webview?.settings?.userAgentString = BaseOAuthActivity.USER_AGENT_FAKE

    if (TextUtils.isEmpty(authorizationUrl)) {
      Toast.makeText(this, authErrorMessage, Toast.LENGTH_LONG).show()
      finish()
    } else {
      binding?.webview?.loadUrl(authorizationUrl)
    }
  }

  abstract protected val authErrorMessage: String

  /**
   * Property initializers run during construction, before onCreate, so this is non-null by the
   * time setupWebView assigns it.
   */
  private val webViewClient: WebViewClient = object : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      showProgress()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      hideProgress()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?,
                                 failingUrl: String?) {
      Toast.makeText(this@BaseOAuthActivity, authErrorMessage + " " + description,
          Toast.LENGTH_LONG).show()
      this@BaseOAuthActivity.finish()
      hideProgress()
    }

    // Intercepts the OAuth redirect and hands the code and state over to fetchTokens
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
      if (url != null && url.startsWith("http://localhost")) {
        showProgress()
        val uri = Uri.parse(url)
        val code: String? = uri.getQueryParameter("code")
        if (code == null) {
          Toast.makeText(this@BaseOAuthActivity, authErrorMessage, Toast.LENGTH_LONG).show()
          this@BaseOAuthActivity.finish()
          hideProgress()
          return true
        }
        fetchTokens(code,
            uri.getQueryParameter("state"))
        return true
      }
      return false
    }
  }

  /**
   * Called only with a non-null code taken from the intercepted redirect.
   */
  abstract protected fun fetchTokens(authCode: String, state: String?): Unit

  companion object {

    const val USER_AGENT_FAKE = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"
  }
}
