/*
 * A subclass of the platform NumberPicker whose setRange, setCurrent and getCurrent pass straight
 * through to the min, max and value of the base widget, adding no state of its own.
 */
package com.cyvivia.custom.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A number picker set by range and current value.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int start, int end) {
        setMinValue(start);
        setMaxValue(end);
    }

    public void setCurrent(int current) {
        setValue(current);
    }

    public int getCurrent() {
        return getValue();
    }
}
