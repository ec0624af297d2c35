/*
 * Seek-bar preference for an hour of the day, capped at 24 and shown as a clock time in the
 * device's 12- or 24-hour style; the value -1 is shown as the current-time label instead.
 */
package com.cyvivia.ui.preference;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import com.cyvivia.R;
import com.cyvivia.util.UtilDate;

import java.util.Calendar;

public class HourPreference extends SeekBarPreference {
	
	private boolean mUse24Hour;

	public HourPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mUse24Hour = DateFormat.is24HourFormat(context);
		
		// Goes through super because this class's own setMax always throws.
		super.setMax(24);
	}

	@Override
	protected String formatDisplayText(int value) {
		
		final String hour;

		if (value == -1){
			// current time
			hour = getContext().getString(R.string.current_time);
		}else{
			final Calendar today = UtilDate.getTodayBegin();
			// Example: 15 becomes today at 15:00, formatted with the show-time flag in 24-hour
			// form or in abbreviated 12-hour form with noon and midnight capitalized.
			today.set(Calendar.HOUR_OF_DAY, value);
	
			final int flags = (mUse24Hour ? (DateUtils.FORMAT_24HOUR) : (DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_NOON | DateUtils.FORMAT_CAP_MIDNIGHT | DateUtils.FORMAT_ABBREV_TIME));
			hour = DateUtils.formatDateTime(getContext(), today.getTimeInMillis(), (flags | DateUtils.FORMAT_SHOW_TIME));
		}
		return hour;
	}

	/**
	 * @throws UnsupportedOperationException the max is fixed
	 */
	@Override
	public final void setMax(int max) {
		throw new UnsupportedOperationException("Max is fixed at 23");
	}
	
}
