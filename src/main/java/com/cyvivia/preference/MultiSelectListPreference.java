/*
 * Keeps a multi-choice selection in one string preference. onPrepareDialogBuilder splits the
 * stored value on the separator, ticks each entry whose value appears in it and keeps the ticks in
 * mChecked; the dialog's listener updates mChecked as the user taps. onDialogClosed then rebuilds
 * the string from mChecked in entry order, so the dialog must be prepared before it closes. Entry
 * values must not contain the separator, or they are split apart when the value is read back.
 */
package com.cyvivia.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

/**
 * A list preference on which several entries can be ticked; its value is the ticked entry values
 * joined by ";" in list order.
 */
public class MultiSelectListPreference extends ListPreference {

	public static final String SEPARATOR = ";";

	private boolean[] mChecked;

	public MultiSelectListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiSelectListPreference(Context context) {
		super(context);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		CharSequence[] entries = getEntries();
		CharSequence[] values = getEntryValues();
		if (entries == null || values == null || entries.length != values.length) {
			throw new IllegalStateException("MultiSelectListPreference needs entries and entry values of the same length");
		}
		// Example: a stored "a;c" with entry values a, b, c ticks the first and third rows; a null
		// value ticks none.
		List<String> selected = Arrays.asList(getValue() == null ? new String[0] : getValue().split(SEPARATOR));
		mChecked = new boolean[values.length];
		for (int i = 0; i < values.length; i++) {
			mChecked[i] = selected.contains(values[i].toString());
		}
		builder.setMultiChoiceItems(entries, mChecked, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				mChecked[which] = isChecked;
			}
		});
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// A cancelled dialog keeps the stored value; mChecked is null only if the dialog was never
		// prepared.
		if (!positiveResult || mChecked == null) {
			return;
		}
		CharSequence[] values = getEntryValues();
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (mChecked[i]) {
				if (value.length() > 0) {
					value.append(SEPARATOR);
				}
				value.append(values[i]);
			}
		}
		// Ticking nothing saves the empty string. If the change listener refuses the new value,
		// the stored value stays as it was.
		if (callChangeListener(value.toString())) {
			setValue(value.toString());
		}
	}
}
