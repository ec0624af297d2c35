/*
 * Seek-bar preference for a count of hours capped at 24, shown as the number followed by the
 * singular hour word for 1 and the plural otherwise.
 */
package com.cyvivia.ui.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvivia.R;

public class HourIntPreference extends SeekBarPreference {

	public HourIntPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		super.setMax(24);
	}

	@Override
	protected String formatDisplayText(int value) {
		int hours = value;
		return new StringBuilder(String.valueOf(hours)).append(" ").append(hours == 1 ? getContext().getString(R.string.hour) : getContext().getString(R.string.hours)).toString();
	}
	
}
