/*
 * Three constants, E, S and Q, each mapped by getSummary to a localized widget preference summary
 * string.
 */
package com.cyvivia.widget;

import android.content.Context;

import com.cyvivia.R;

public enum OnClick {
    E,
    S,
    Q;

    public static String getSummary(Context context, OnClick onClick) {
        switch (onClick) {
            case E:
                return context.getString(R.string.widget_preferences_onclick_episode_summary);
            case S:
                return context.getString(R.string.widget_preferences_onclick_series_summary);
            case Q:
                return context.getString(R.string.widget_preferences_onclick_quick_summary);
            default:
                // Unreachable for the three current constants. A null argument throws
                // NullPointerException at the switch, before this line.
                throw new IllegalArgumentException("Parameter onClick = " + onClick.toString() + " is invalid");
        }
    }
}
