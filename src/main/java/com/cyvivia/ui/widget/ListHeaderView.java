/*
 * Draws a section header as a bold text label above a thin divider, both created in code and
 * styled from ListSeparatorView attributes. The height is fixed at background height plus
 * underline height. The text sits at the left padding plus indent, and the divider spans between
 * the side paddings just below it. setSectionHeader upper-cases non-empty text and hides both
 * children for null or empty text.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvivia.R;
import com.cyvivia.util.UtilString;

public class ListHeaderView extends ViewGroup {

	private final int mHeaderTextIndent;
	private final int mHeaderTextColor;
	private final int mHeaderTextSize;
	private final int mHeaderUnderlineHeight;
	private final int mHeaderUnderlineColor;
	private final int mPaddingLeft;
	private final int mPaddingRight;
    private int mHeaderBackgroundHeight;
    private TextView mHeaderTextView;
    private View mHeaderDivider;
	protected final Context mContext;
	
	public ListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		// Defaults are raw pixels, not dp: with no attributes the header is 30 px tall over a 1 px
		// line, with 12 px text and line colour 0, which is transparent.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ListSeparatorView);
        mHeaderTextIndent = a.getDimensionPixelOffset(1, 0);
        mHeaderTextColor = a.getColor(2, Color.BLACK);
        mHeaderTextSize = a.getDimensionPixelSize(3, 12);
        mHeaderUnderlineHeight = a.getDimensionPixelSize(4, 1);
        mHeaderUnderlineColor = a.getColor(5, 0);
        mHeaderBackgroundHeight = a.getDimensionPixelSize(6, 30);
        mPaddingLeft = a.getDimensionPixelOffset(7, 0);
        mPaddingRight = a.getDimensionPixelOffset(8, 0);
        CharSequence separatorText = a.getString(0);
        a.recycle();

        mHeaderTextView = new TextView(mContext);
        mHeaderTextView.setTextColor(mHeaderTextColor);
        mHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeaderTextSize);
        mHeaderTextView.setTypeface(mHeaderTextView.getTypeface(), Typeface.BOLD);
        mHeaderTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mHeaderTextView);

        mHeaderDivider = new View(mContext);
        mHeaderDivider.setBackgroundColor(mHeaderUnderlineColor);
        addView(mHeaderDivider);

        // Text from the attribute is used as given, without the upper-casing that setSectionHeader
        // applies.
        if (UtilString.isNotEmpty(separatorText)) {
            mHeaderTextView.setText(separatorText);
        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize with a requested size of 0 yields the parent's size, for example 720 px,
		// only under an EXACTLY spec. AT_MOST and UNSPECIFIED specs give 0.
		int w = resolveSize(0, widthMeasureSpec);
        // The text gets an exact height equal to the background height, so its centre-vertical
        // gravity centres it in the header. The divider is never measured, because onLayout sets
        // its bounds directly.
        mHeaderTextView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(mHeaderBackgroundHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, mHeaderBackgroundHeight + mHeaderUnderlineHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
        // For example, indent 16 and left padding 8 place the text from x = 24 to 24 plus its
        // measured width.
        mHeaderTextView.layout(mHeaderTextIndent + mPaddingLeft, 0, mHeaderTextView.getMeasuredWidth() + mHeaderTextIndent + mPaddingLeft, mHeaderBackgroundHeight);
        mHeaderDivider.layout(mPaddingLeft, mHeaderBackgroundHeight, w - mPaddingRight, mHeaderBackgroundHeight + mHeaderUnderlineHeight);
	}

    public void setSectionHeader(String text) {
        if (!TextUtils.isEmpty(text)) {
            mHeaderTextView.setText(text.toUpperCase());
            mHeaderTextView.setVisibility(View.VISIBLE);
            mHeaderDivider.setVisibility(View.VISIBLE);
        } else {
            mHeaderTextView.setVisibility(View.GONE);
            mHeaderDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestLayout() {
        // Only flags this view for layout and does not pass the request up. Changes to the child
        // text therefore stop here, and the new layout applies on the next pass that reaches this
        // view.
        forceLayout();
    }

    private boolean isViewMeasurable(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
