package com.cyvivia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvivia.integration.trakt.TraktPreferences;

/**
 * Shows Trakt's sign-in page; when Trakt sends the browser back to this app's redirect address,
 * returns its authorization code as the extra "oauthCode" with RESULT_OK (RESULT_CANCELED on
 * refusal or back).
 */
public class TraktAuthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith(TraktPreferences.REDIRECT_URI)) {
					return false;
				}
				String code = Uri.parse(url).getQueryParameter("code");
				if (code != null) {
					setResult(RESULT_OK, new Intent().putExtra("oauthCode", code));
				} else {
					setResult(RESULT_CANCELED);
				}
				finish();
				return true;
			}
		});
		setResult(RESULT_CANCELED);
		webView.loadUrl(TraktPreferences.getAuthorizationUrl());
	}
}
