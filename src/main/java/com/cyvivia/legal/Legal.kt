/*
 * Builds three Material alert dialogs for the app's legal texts: terms and conditions loaded into
 * a web view, a data attribution message with tappable links, and a scrollable sunset notice. Each
 * function builds its own content view, wraps it in a dialog and shows it immediately, and they
 * share no state.
 */
package com.cyvivia.legal

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.extensions.px
import com.cyvivia.extensions.string

fun showTermsAndConditionsDialog(context: Context, updated: Boolean = false, onAccepted: () -> Unit = {}, onDeclined: () -> Unit = {}) {
	MaterialAlertDialogBuilder(context)
		.setView(
			WebView(context)
				.apply {
					loadUrl("https://www.iubenda.com/terms-and-conditions/545969")
				}
		)
		.apply {
			// When updated is true, the user must choose: accept and decline each dismiss the
			// dialog and then run their callback, and setCancelable(false) stops back presses or
			// outside taps from closing it without either callback. Otherwise only OK is offered
			// and neither callback ever runs.
			if (updated) {
				setTitle(R.string.tac_updated_dialog_title)
				setPositiveButton(R.string.btn_accept) { dialog, _ ->
					dialog.dismiss()
					onAccepted()
				}.setNegativeButton(R.string.btn_decline) { dialog, _ ->
					dialog.dismiss()
					onDeclined()
				}.setCancelable(false)
			} else {
				setNeutralButton(R.string.btn_ok) { dialog, _ ->
					dialog.dismiss()
				}
			}
		}.create().show()
}

fun showDataAttributionDialog(context: Context) {
	SpannableString(context.getText(R.string.data_attribution_dialog_message))
		.let { messageHtml ->
			TextView(context).apply {
				movementMethod = LinkMovementMethod.getInstance()
				text = messageHtml
			}
		}
		.apply {
			// The same px-converted value of 24 is used as padding on all four sides; the sunset
			// dialog repeats it so both text dialogs match.
			24.px.let { setPadding(it, it, it, it) }
		}
		.let { messageView ->
			MaterialAlertDialogBuilder(context)
				.setTitle(R.string.data_attribution_dialog_title)
				.setView(messageView)
				.setNeutralButton(R.string.btn_ok) { dialog, _ ->
					dialog.dismiss()
				}
				.create().apply {
					// The lookup below only works after show(), because the dialog's views exist
					// only from then on. No message is set through setMessage, so the default
					// message view may be absent, hence the safe call.
					show()

					// Make links in the default message view clickable as well
					findViewById<TextView>(android.R.id.message)?.apply {
						movementMethod = LinkMovementMethod.getInstance()
					}
				}
		}
}

fun showSunsetDialog(context: Context) {
	MaterialAlertDialogBuilder(context)
			.setTitle(R.string.sunset_dialog_title)
			.setView(
					ScrollView(context).apply {
						// The ScrollView keeps a long message readable inside the dialog and holds
						// the single TextView child it allows.
						addView(
								TextView(context)
										.apply {
											text = string(R.string.sunset_dialog_message)
											24.px.let { setPadding(it, it, it, it) }
										}
						)
					}
			)
			.setNeutralButton(R.string.btn_ok) { dialog, _ ->
				dialog.dismiss()
			}.create().show()
}
