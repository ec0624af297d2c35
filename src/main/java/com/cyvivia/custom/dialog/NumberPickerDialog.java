/*
 * Shows a NumberPicker, limited to the start-to-end range and preset to defaultInt, as an alert
 * dialog's content with a title but no buttons; getValue reads the picker's current number.
 */
package com.cyvivia.custom.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.cyvivia.custom.layout.NumberPicker;

public class NumberPickerDialog extends AlertDialog {

    private NumberPicker picker;

    public NumberPickerDialog(Context context, String title, int start, int end, int defaultInt) {
        super(context);
        picker = new NumberPicker(context);
        picker.setRange(start, end);
        picker.setCurrent(defaultInt);
        setView(picker);
        setTitle(title);
    }

    public int getValue() {
        return picker.getCurrent();
    }

}
