/*
 * Shows one schedule entry as a clickable, focusable bold label reading the series title, a dash,
 * then the episode title. Its background's first layer is tinted with a theme colour and faded
 * when the show is watched. Start time, end time and column are fixed at construction and exposed
 * through getters.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.util.UtilUI;

public class ShowBlockView extends TextView {

    private final String mSeriesTitle;
    private final String mEpisodeTitle;
    private boolean mFavorite;
    private boolean mWatched;
    private final long mStartTime;
    private final long mEndTime;
    private final int mColumn;

    public ShowBlockView(Context context, String seriesTitle, String episodeTitle, boolean favorite, boolean watched, long startTime, long endTime, int column) {
        super(context);

        mSeriesTitle = seriesTitle;
        mEpisodeTitle = episodeTitle;
        mFavorite = favorite;
        mWatched = watched;
        mStartTime = startTime;
        mEndTime = endTime;
        mColumn = column;
        
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.schedule_text_size));
        setText(mSeriesTitle + " - " + mEpisodeTitle);
        setTypeface(null, Typeface.BOLD);
        TypedArray ta = context.obtainStyledAttributes(R.styleable.TVTheme);
        // Text colour comes from TVTheme index 36 (default white) and the tint from index 30
        // (default blue). The shadow uses the tint passed through UtilUI.darken with 0.5.
        int textColor = ta.getColor(36, Color.WHITE);
        int defaultTextColor = ta.getColor(30, Color.BLUE);
        ta.recycle();
        int darkDefaultTextColor = UtilUI.darken(defaultTextColor, 0.5f);
        setShadowLayer(0.75f, 1, 1, darkDefaultTextColor);
        setTextColor(textColor);
        // mutate gives this view its own drawable state, so the tint and alpha below do not change
        // other views using the same drawable resource.
        LayerDrawable buttonDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.btn_block).mutate();
        buttonDrawable.getDrawable(0).setColorFilter(defaultTextColor, PorterDuff.Mode.SRC_ATOP);
        if (mFavorite) {
        }
        if (mWatched) {
            // Alpha 150 of 255 leaves the tinted layer about 59% opaque.
            buttonDrawable.getDrawable(0).setAlpha(150);
        }
        setClickable(true);
        setLongClickable(true);
        setFocusable(true);
        setBackgroundDrawable(buttonDrawable);
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getColumn() {
        return mColumn;
    }
}
