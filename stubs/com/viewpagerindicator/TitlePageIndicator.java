/*
 * Stand-in for ViewPagerIndicator (served only as an apklib, which this build cannot use):
 * a row of the pager's page titles that follows the pager and switches it on a tap.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

public class TitlePageIndicator extends PageIndicator {
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
