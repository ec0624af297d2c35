/*
 * Stand-in for espiandev ShowcaseView (not served): a tip with a title and a message laid over
 * the activity; a tap dismisses it.
 */
package com.github.espiandev.showcaseview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowcaseView extends LinearLayout {

    public static class ConfigOptions {
        public boolean block = true;
        public boolean hideOnClickOutside = false;
    }

    interface OnDismissed {
        void onDismissed(ShowcaseView view);
    }

    private final Activity mActivity;
    private OnDismissed mOnDismissed;

    ShowcaseView(Activity activity, int titleRes, int messageRes) {
        super(activity);
        mActivity = activity;
        setOrientation(VERTICAL);
        setClickable(true);
        TextView title = new TextView(activity);
        title.setText(titleRes);
        TextView message = new TextView(activity);
        message.setText(messageRes);
        addView(title);
        addView(message);
        setOnClickListener(v -> hide());
    }

    void setOnDismissed(OnDismissed onDismissed) {
        mOnDismissed = onDismissed;
    }

    /**
     * The type, itemId and options arguments are ignored, so no item is highlighted and every tip
     * blocks and closes on any tap, unlike the library, which draws its showcase around the given
     * view or action item.
     */
    public static ShowcaseView insertShowcaseViewWithType(int type, int itemId, Activity activity, int titleRes,
                                                          int messageRes, ConfigOptions options) {
        return new ShowcaseView(activity, titleRes, messageRes);
    }

    public void show() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mOnDismissed != null) {
            mOnDismissed.onDismissed(this);
        }
    }
}
