/*
 * A subclass whose shown code only forwards its constructor.
 */
package com.cyvivia.util;

import android.app.Activity;

public class ActivityHelperHoneycomb extends ActivityHelper {
	protected ActivityHelperHoneycomb(Activity activity) {
		super(activity);
	}
}
