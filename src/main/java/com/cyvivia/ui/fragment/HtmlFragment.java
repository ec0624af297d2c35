/*
 * Shows a page of HTML either as an alert dialog or as an embedded view, titled from EXTRA_TITLE
 * through the dialog title or the action bar. The text comes from saved state, then from
 * EXTRA_HTML_TEXT, and otherwise is read from the raw resource on a background task. onCreateView
 * or onCreateDialog sets mHtmlView before onActivityCreated fills it. The text is saved with the
 * instance state, so a recreated fragment does not read the resource again.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvivia.R;
import com.cyvivia.util.UtilString;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HtmlFragment extends DialogFragment {

	/**
	 * Argument keys: a raw resource id, literal HTML text, and the title.
	 */
	public static final String EXTRA_HTML_RAW_RESOURCE = "EXTRA_HTML_RAW_RESOURCE";
	public static final String EXTRA_HTML_TEXT = "EXTRA_HTML_TEXT";
	public static final String EXTRA_TITLE = "EXTRA_TITLE";
	private static final String HTML_TEXT = "htmlText";

	private WebView mHtmlView;
	private String mHtmlText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		// In dialog mode the WebView lives in the dialog from onCreateDialog, so the base class's
		// view is returned.
		if (getShowsDialog())
			rootView = super.onCreateView(inflater, container, savedInstanceState);
		else {
			rootView = inflater.inflate(R.layout.fragment_html, container, false);
			mHtmlView = (WebView) rootView.findViewById(R.id.webview);
		}
		return rootView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_html, null, false);
		mHtmlView = (WebView) rootView.findViewById(R.id.webview);
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setTitle(getArguments().getString(EXTRA_TITLE));
		dialogBuilder.setView(rootView);
		// A null listener makes the OK button just dismiss the dialog.
		dialogBuilder.setNeutralButton(R.string.btn_text_ok, null);
		return dialogBuilder.create();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When embedded, the host must be an ActionBarActivity or this cast fails.
		if (!getShowsDialog())
			((ActionBarActivity) getActivity()).getSupportActionBar().setTitle(getArguments().getString(EXTRA_TITLE));
		// Saved text takes priority, so content read from the resource survives recreation.
		if (null != savedInstanceState)
			mHtmlText = savedInstanceState.getString(HTML_TEXT);
		else
			mHtmlText = getArguments().getString(EXTRA_HTML_TEXT);
		if (!UtilString.isNullOrEmpty(mHtmlText))
			setHtmlText();
		else {
			new AsyncTask<Void, Void, String>() {
				@Override
				protected String doInBackground(Void... params) {
					String text;
					// Runs on a background thread, so a detached fragment yields the error text
					// and no resource is read.
					if (null == getActivity() || isDetached())
						text = "An error occurred while loading content.";
					else {
						BufferedReader en = null;
						try {
							en = new BufferedReader(new InputStreamReader(
									getResources().openRawResource(
											getArguments().getInt(EXTRA_HTML_RAW_RESOURCE, 0))));
							StringBuilder sb = new StringBuilder();
							String msg;
							// Each line gets "\n" back, since readLine removes line endings.
							while ((msg = en.readLine()) != null) {
								sb.append(msg).append("\n");
							}
							text = sb.toString();
						}
						catch (FileNotFoundException e) {
							text = "An error occurred while loading content.";
						}
						catch (IOException e) {
							text = "An error occurred while loading content.";
						}
						finally {
							if (null != en) {
								try {
									en.close();
								}
								catch (IOException e) {
									// Nothing more to do once the text has been read.
								}
							}
						}
					}
					return text;
				}
				
				@Override
				protected void onPostExecute(String s) {
					super.onPostExecute(s);
					// Runs on the UI thread; storing the text lets onSaveInstanceState keep it.
					mHtmlText = s;
					setHtmlText();
				}
			}.execute((Void) null);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(HTML_TEXT, mHtmlText);
	}

	private void setHtmlText() {
		try {
			// URLEncoder turns spaces into "+", and "+" is replaced with "%20" so the WebView
			// shows spaces. Example: "a b" becomes "a+b", then "a%20b". A literal plus was already
			// encoded as "%2B" and is unaffected.
			mHtmlView.loadData(URLEncoder.encode(mHtmlText, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
		}
		catch (UnsupportedEncodingException e) {
			mHtmlView.loadData("<html><body><h1>An error occurred while loading" +
			                   " licenses</h1></body></html>", "text/html", "utf-8");
		}

	}
}
