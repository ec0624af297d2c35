/*
 * Two constants, S and L, each mapped by getTitle to a localized title string.
 */
package com.cyvivia.widget;

import android.content.Context;

import com.cyvivia.R;

public enum AppWidgetType {
    S,
    L;

    public static String getTitle(Context context, AppWidgetType type) {
        switch (type) {
            case S:
                return context.getString(R.string.widget_type_stack_title);
            case L:
                return context.getString(R.string.widget_type_list_title);
            default:
                // Reachable only for a constant added without a case. A null type fails earlier,
                // at the switch.
                throw new IllegalArgumentException("type [" + type.toString() + "] is not supported");
        }
    }
}
