/*
 * Stand-in for ViewPagerIndicator (served only as an apklib, which this build cannot use):
 * a row of the pager's page titles that follows the pager and switches it on a tap.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

public class TabPageIndicator extends PageIndicator {
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
