/*
 * Draws a vertical ruler with one row per hour from a start hour up to an end hour: each row gets
 * a divider line, a filled header cell and a right-aligned time label in 12- or 24-hour form,
 * following the device setting. Sizes, colors and the hour range come from XML attributes with the
 * field values as defaults. getTimeVerticalOffset maps a timestamp to a y position on the same
 * scale the rows are drawn with.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import com.cyvivia.R;
import com.cyvivia.util.UtilDate;

import java.util.Calendar;

public class TimeRulerView extends View {
    private boolean mUse24Hour;
    
	private int mHeaderWidth = 70;
	private int mHourHeight = 90;
    private boolean mHorizontalDivider = true;
	
	private int mLabelTextSize = 20;
	private int mLabelPaddingLeft = 8;
	private int mLabelColor = Color.BLACK;
	private int mDividerColor = Color.LTGRAY;
	
	private int mStartHour = 0;
	private int mEndHour = 24;

	private Paint mDividerPaint = new Paint();
	private Paint mLabelPaint = new Paint();
	
	public TimeRulerView(Context context) {
		this(context, null);
	}
	
	public TimeRulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TimeRulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        // Read once at construction; a later change to the device setting is not seen by this
        // view.
        mUse24Hour = DateFormat.is24HourFormat(context);
		
		// Attribute indexes 0 to 8 of the TimeRulerView styleable are read in turn; each getter
		// falls back to the field's initial value when the attribute is unset.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView, defStyle, 0);
		mHeaderWidth = a.getDimensionPixelSize(0, mHeaderWidth);
		mHourHeight = a.getDimensionPixelSize(1, mHourHeight);
        mHorizontalDivider = a.getBoolean(2, mHorizontalDivider);
		mLabelTextSize = a.getDimensionPixelSize(3, mLabelTextSize);
		mLabelPaddingLeft = a.getDimensionPixelSize(4, mLabelPaddingLeft);
		mLabelColor = a.getColor(5, mLabelColor);
		mDividerColor = a.getColor(6, mDividerColor);
		mStartHour = a.getInt(7, mStartHour);
		mEndHour = a.getInt(8, mEndHour);
		
		a.recycle();
	}

	public int getTimeVerticalOffset(long timeMillis) {
	    Time t = new Time();
	    t.set(timeMillis);
	    // Minutes since the start hour, in the default time zone; e.g. start hour 0 and hour
	    // height 90 at 13:30 gives 810 minutes and 90 × 810 / 60 = 1215px. A time before the start
	    // hour gives a negative offset, and multiplying before dividing keeps minute precision in
	    // integer math.
	    final int mins = ((t.hour - mStartHour) * 60 + t.minute);
	    return mHourHeight * mins / 60;
	}
	
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The defaults 0 to 24 give 24 rows, one per hour of the day. The height is 90 × 24 =
		// 2160px.
		final int hours = mEndHour - mStartHour;
		final int width = mHeaderWidth;
		final int height = mHourHeight * hours;
		// resolveSize returns the wanted size unless the spec is exact, or is at-most with a
		// smaller limit.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int separatorHeight = mHourHeight;
		// Divider paint
		Paint p = mDividerPaint;
		p.setColor(mDividerColor);
		p.setStyle(Paint.Style.FILL);
		// Label paint
		Paint l = mLabelPaint;
		l.setColor(mLabelColor);
		l.setTextSize(mLabelTextSize);
		l.setTypeface(Typeface.DEFAULT_BOLD);
		l.setAntiAlias(true);
		Paint.FontMetricsInt fm = l.getFontMetricsInt();
		// Baseline offset that puts the top of the text mLabelPaddingLeft pixels below the row's
		// divider; the same padding also spaces the label from the header's right edge.
		final int yOffset = Math.abs(fm.ascent) + mLabelPaddingLeft;
		final int right = getRight();
        final int hours = mEndHour - mStartHour;
        // Only HOUR_OF_DAY is changed per row, so every label keeps the other fields of the
        // calendar from UtilDate.getTodayBegin.
        final Calendar cal = UtilDate.getTodayBegin();
        for (int i = 0; i < hours; i++) {
            // Row i spans from i to i + 1 hour heights; e.g. with height 90, row 2 covers y 180 to
            // 270.
            int top = separatorHeight * i;
            int bot = separatorHeight * (i + 1);
            // Separator
            canvas.drawLine(0, top, right, top, p);
            // Fills the row's header column with the divider color, using the same paint as the
            // line.
            canvas.drawRect(0, top, mHeaderWidth, bot, p);
            // Label
            int hour = i + mStartHour;
            cal.set(Calendar.HOUR_OF_DAY,hour);
            // 12-hour labels are abbreviated with noon and midnight capitalized; 24-hour labels
            // use only the time and 24-hour flags.
            int flags = DateUtils.FORMAT_SHOW_TIME | (mUse24Hour ? DateUtils.FORMAT_24HOUR
                    : DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_NOON | DateUtils.FORMAT_CAP_MIDNIGHT | DateUtils.FORMAT_ABBREV_TIME);
            final String label = DateUtils.formatDateTime(getContext(), cal.getTimeInMillis(), flags);
            float m = l.measureText(label);
			// Right-aligns the label: its x is the header width minus the measured text width
			// minus the padding.
			canvas.drawText(label, 0, label.length(), mHeaderWidth - m - mLabelPaddingLeft, top + yOffset, l);
		}
	}

    /**
     * Both setters only store the value; it is used at the next measure, draw or offset call.
     */
    public void setStartHour(int startHour) {
        mStartHour = startHour; 
    }

    public void setEndHour(int endHour) {
        mEndHour = endHour;
    }

    public int getHeaderWidth() {
        return mHeaderWidth;
    }
}
