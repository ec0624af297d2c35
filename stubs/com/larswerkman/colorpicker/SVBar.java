/*
 * Stand-in for HoloColorPicker (the served artifact has another package): a saturation/value
 * bar that scales the picker's colour.
 */
package com.larswerkman.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SVBar extends View {
    private float mValue = 1f;

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        mValue = Math.max(0f, Math.min(1f, value));
    }
}
