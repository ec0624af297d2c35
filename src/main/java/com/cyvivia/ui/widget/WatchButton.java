/*
 * Keeps a watched flag and shows one of two image resources for it, chosen from XML attributes
 * with built-in defaults; setChecked and toggle both change the flag and then swap the image.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cyvivia.R;

public class WatchButton extends ListButton {
    /**
     * The constructor does not apply an image for this initial value, so the shown image matches
     * the flag only after setChecked or toggle has run.
     */
    private boolean mChecked = false;
    private int mWatchedDrawable;
    private int mUnwatchedDrawable;

    public WatchButton(Context context) {
        this(context, null);
    }

    public WatchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 gives the watched image and index 1 the unwatched one; getResourceId returns the
        // given default when an attribute is missing.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WatchButton);
        mWatchedDrawable = typedArray.getResourceId(0, R.drawable.ic_action_watched);
        mUnwatchedDrawable = typedArray.getResourceId(1, R.drawable.ic_action_unwatched_light);
        typedArray.recycle();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateStateImage();
    }

    public void toggle() {
        mChecked = !mChecked;
        updateStateImage();
    }

    private void updateStateImage() {
        if (mChecked) {
            setImageResource(mWatchedDrawable);
        } else {
            setImageResource(mUnwatchedDrawable);
        }
    }

}
