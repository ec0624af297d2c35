/*
 * Shows a single-line tag label whose background is a mask drawable tinted with a chosen color,
 * with the text set to black or white from that color's luminance. setColor wraps the mask in a
 * StateLayerDrawable, whose onStateChange picks a normal, pressed or selected tint as the view's
 * state changes. The color is carried through instance state by SavedState and reapplied through
 * setColor on restore.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.util.UtilUI;

import java.util.HashSet;
import java.util.Set;

public class TagView extends TextView {
    /**
     * The one mask instance, from the attribute or the default tag_mask resource; every background
     * built by setColor wraps this same object, so a tint set on it is shared by successive
     * backgrounds.
     */
    private Drawable mMask;
    private int mColor;
    /**
     * Starts true, so a restore before any setColor call rebuilds a background that reacts to
     * pressed and selected states.
     */
    private boolean mStateful = true;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // Index 0 of the TagView styleable supplies the mask; when the attribute is absent
        // getDrawable returns null and the default resource is loaded instead.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagView);
        mMask = a.getDrawable(0);
        if (mMask == null) {
            //Load default
            mMask = getResources().getDrawable(R.drawable.tag_mask);
        }
        // The TypedArray must be recycled after reading and not touched afterwards.
        a.recycle();
    }

    public void setColor(int color) {
        setColor(color, true);
    }
    
    /**
     * Builds a fresh one-layer background on each call, then sets the text color: a value of 225
     * or more from UtilUI.getLuminance gives black text, anything lower gives white.
     */
    public void setColor(int color, boolean stateful) {
        mColor = color;
        mStateful = stateful;
        Drawable[] layers = new Drawable[1];
        layers[0] = mMask;
        Drawable background = new StateLayerDrawable(color, layers, stateful);
        setBackgroundDrawable(background);
        //Correct text color for luminance
        int l = UtilUI.getLuminance(color);
        if (l >= 225) {
            setTextColor(Color.BLACK);
        } else {
            setTextColor(Color.WHITE);
        }
    }
    
    public int getColor() {
        return mColor;
    }
    
    /**
     * Tints its first layer with a color filter chosen from the drawable state; the pressed and
     * selected variants are derived once, in the constructor.
     */
    static class StateLayerDrawable extends LayerDrawable {
        private int mSelectedColor;
        private int mPressedColor;
        private int mNormColor;
        private boolean mClickable;
        public StateLayerDrawable(int color, Drawable[] layers, boolean clickable) {
            super(layers);
            mClickable = clickable;
            mNormColor = color;
            int l = UtilUI.getLuminance(color);
            // For a color whose luminance is above 225 both variants are darkened, otherwise
            // lightened, with factor 0.5 for pressed and 0.3 for selected.
            mPressedColor = l > 225 ? UtilUI.darken(color, .5f) : UtilUI.lighten(color, .5f);
            mSelectedColor = l > 225 ? UtilUI.darken(color, .3f): UtilUI.lighten(color, .3f);
        }

        @Override
        protected boolean onStateChange(int[] states) {
            // Copies the state array into a set so each membership test below is a lookup.
            final Set<Integer> stateSet = new HashSet<Integer>(states.length);
            for (int s : states) {
                stateSet.add(s);
            }
            // Pressed wins over selected: a view that is both selected and pressed falls to the
            // pressed branch. When mClickable is false both branches are skipped and the normal
            // color is always used.
            if (mClickable && stateSet.contains(android.R.attr.state_selected) && !stateSet.contains(android.R.attr.state_pressed)) {
                // SRC_ATOP paints the filter color only where the mask has pixels, so the mask's
                // shape and alpha are kept while its color is replaced.
                getDrawable(0).setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
            } else if (mClickable && stateSet.contains(android.R.attr.state_pressed)) {
                getDrawable(0).setColorFilter(mPressedColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                getDrawable(0).setColorFilter(mNormColor, PorterDuff.Mode.SRC_ATOP);
            }
            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            // Reporting stateful makes the view pass its drawable state to this drawable, which is
            // what drives onStateChange.
            return true;
        }
    }

    @Override
    public boolean isSaveEnabled() {
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Force our ancestor class to save its state
        Parcelable superState = super.onSaveInstanceState();
        // Only the color is added to the parent's state; the stateful flag is not written to the
        // parcel.
        SavedState ss = new SavedState(superState);
        ss.color = mColor;
        return ss;

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above; the parent's part is
        // restored before the color is reapplied.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mColor = ss.color;
        // The background is rebuilt with the stateful option last given to setColor on this view.
        setColor(mColor, mStateful);
    }

    /**
     * The int is written after the parent's data in writeToParcel and read at the same point in
     * the Parcel constructor; the two orders must stay in step.
     */
    static class SavedState extends View.BaseSavedState {
        int color;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            color = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(color);
        }

        /**
         * The static CREATOR field is what Parcelable uses to rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
