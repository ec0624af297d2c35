package com.cyvivia.util;

import android.content.Intent;

public class UtilIntent
{
	
	/**
	 * Actions and extras share this prefix. Receivers must use the full strings exactly.
	 */
	private static final String BASE = "com.cyvivia.intent";
	public static final String BASE_ACTION = BASE + ".action.";
	public static final String BASE_EXTRA = BASE + ".extra.";
	
	/**
	 * For example, this evaluates to "com.cyvivia.intent.action.PROGRESS_UPDATE".
	 */
	public static final String PROGRESS_UPDATE = BASE_ACTION + "PROGRESS_UPDATE";
	public static final String PROGRESS_FINISHED = BASE_ACTION + "PROGRESS_FINISHED";
	public static final String PROGRESS = BASE_EXTRA + "PROGRESS";
	public static final String PROGRESS_TOTAL = BASE_EXTRA + "PROGRESS_TOTAL";
	public static final String PROGRESS_MESSAGE = BASE_EXTRA + "PROGRESS_MESSAGE";
	public static final String PROGRESS_INDETERMINATE = BASE_EXTRA + "PROGRESS_INDETERMINATE";
	
	/**
	 * Builds a new {@link android.content.Intent} that carries a progress update.
	 *
	 * @param indeterminate Is the progress indeterminate
	 * @param progress      The progress of the task.
	 * @param total         The total number of items the {@code progress} is out of.
	 * @param progressMsg   A message describing the progress.
	 * @return The built {@link android.content.Intent}.
	 */
	public static Intent buildProgressUpdateIntent(boolean indeterminate, int progress, int total, String progressMsg)
	{
		// Values are passed through unchecked. No range check ties progress to total, and progress
		// and total are still sent when indeterminate is true.
		return new Intent(UtilIntent.PROGRESS_UPDATE)
				.putExtra(UtilIntent.PROGRESS_INDETERMINATE, indeterminate)
				.putExtra(UtilIntent.PROGRESS, progress)
				.putExtra(UtilIntent.PROGRESS_TOTAL, total)
				.putExtra(UtilIntent.PROGRESS_MESSAGE, progressMsg);
	}
	
	/**
	 * Builds a new {@link android.content.Intent} that signals that the progress has finished.
	 *
	 * @return A {@link android.content.Intent} with no extras.
	 */
	public static Intent buildProgressFinishedIntent()
	{
		return new Intent(UtilIntent.PROGRESS_FINISHED);
	}
}
