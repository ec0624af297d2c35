/*
 * Stores an int preference chosen on a seek bar in a dialog. onCreateDialogView builds a label and
 * a bar from mMax and mProgress, and onProgressChanged rewrites the label as the bar moves.
 * onDialogClosed saves the bar's value only on a positive close that the change listener accepts.
 * The label text comes from formatDisplayText.
 */
package com.cyvivia.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * An int preference picked on a seek bar from 0 to the max in a dialog; subclasses choose how a
 * value reads.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	/**
	 * The upper end of the bar, whose lower end is 0; a change affects only dialogs built
	 * afterwards.
	 */
	private int mMax = 100;
	private int mProgress;
	private SeekBar mSeekBar;
	private TextView mValueText;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMax(int max) {
		mMax = max;
	}

	public int getMax() {
		return mMax;
	}

	/**
	 * Sets the value shown without persisting it or asking the change listener.
	 */
	public void setProgress(int progress) {
		mProgress = progress;
		notifyChanged();
	}

	public int getProgress() {
		return mProgress;
	}

	/** How a value reads in the dialog. */
	protected String formatDisplayText(int value) {
		return String.valueOf(value);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// 16 density-independent pixels in physical pixels; at density 2.0 the padding is 32.
		int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		mValueText = new TextView(getContext());
		mSeekBar = new SeekBar(getContext());
		mSeekBar.setMax(mMax);
		// The listener is attached after this call, so setting the start value does not reach
		// onProgressChanged; the label is set directly below instead.
		mSeekBar.setProgress(mProgress);
		mSeekBar.setOnSeekBarChangeListener(this);
		mValueText.setText(formatDisplayText(mProgress));
		layout.addView(mValueText);
		layout.addView(mSeekBar);
		return layout;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// mSeekBar is null if the dialog view was never built.
		if (positiveResult && mSeekBar != null) {
			int value = mSeekBar.getProgress();
			// If the change listener returns false, the old value stays and nothing is saved.
			if (callChangeListener(value)) {
				mProgress = value;
				persistInt(value);
				notifyChanged();
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// The android:defaultValue attribute read as an int, 0 when absent.
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// Going through String.valueOf accepts a default given as an Integer or as a numeric
		// string; when restoring, the current mProgress is the fallback if nothing was persisted.
		int def = defaultValue == null ? 0 : Integer.parseInt(String.valueOf(defaultValue));
		mProgress = restorePersistedValue ? getPersistedInt(mProgress) : def;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		mValueText.setText(formatDisplayText(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
}
