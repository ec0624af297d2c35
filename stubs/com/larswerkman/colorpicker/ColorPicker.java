/*
 * Stand-in for HoloColorPicker (the served artifact has another package): a view that holds a
 * colour, shows it, and applies its SVBar's value.
 */
package com.larswerkman.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ColorPicker extends View {
    private int mColor = Color.WHITE;
    private int mOldCenterColor = Color.WHITE;
    private SVBar mSVBar;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSVBar(SVBar bar) {
        mSVBar = bar;
    }

    public void setOldCenterColor(int color) {
        mOldCenterColor = color;
        setColor(color);
    }

    public void setColor(int color) {
        mColor = color;
        setBackgroundColor(color);
    }

    public int getColor() {
        if (mSVBar == null) {
            return mColor;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(mColor, hsv);
        hsv[2] *= mSVBar.getValue();
        return Color.HSVToColor(Color.alpha(mColor), hsv);
    }
}
