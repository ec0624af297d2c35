package com.cyvivia.ui.widget;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * A list shown in a popup anchored to a view.
 */
public class IcsListPopupWindow extends ListPopupWindow {

    public IcsListPopupWindow(Context context) {
        super(context);
    }
}
