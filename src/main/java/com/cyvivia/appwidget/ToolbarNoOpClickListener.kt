package com.cyvivia.appwidget

import android.view.View

/**
 * No-op click listener for the toolbar navigation icon.
 */
internal object ToolbarNoOpClickListener : View.OnClickListener {

    /**
     * Consumes taps on the navigation icon and performs no action.
     */
    override fun onClick(view: View) { /* NO-OP */
    }
}
