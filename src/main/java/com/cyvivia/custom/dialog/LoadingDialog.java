package com.cyvivia.custom.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Progress indicator dialog used to block the UI while performing operations
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * Defaults to a cancelable dialog.
     */
    public LoadingDialog(Activity activity, String message){
        this(activity, message, true);
    }

    public LoadingDialog(Activity activity, String message, boolean cancelable) {
        super(activity);
        // The ellipsis is always appended, so callers pass the message without it.
        setMessage(message + "...");
        setCancelable(cancelable);
        // Indeterminate because no progress value is ever reported.
        setIndeterminate(true);
    }
}
