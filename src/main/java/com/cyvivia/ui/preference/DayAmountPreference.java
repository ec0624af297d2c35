package com.cyvivia.ui.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvivia.R;

/**
 * Seek bar preference whose label is a count followed by the localized "day" or "days".
 */
public class DayAmountPreference extends SeekBarPreference {
	
	/* Constructor, used when inflating from an XML */
	public DayAmountPreference(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	/* Shows the amount followed by "day" or "days" */
	@Override
	protected String formatDisplayText(int value) {
		int days = value;

		StringBuilder sb = new StringBuilder(String.valueOf(days));
		// Only exactly 1 takes the singular; 0 and every other value take the plural, as in "0
		// days". The label ends with a space.
		sb.append(" ").append(days == 1 ? getContext().getString(R.string.day) + " " : getContext().getString(R.string.days) + " ");
		return sb.toString();
	}
}
