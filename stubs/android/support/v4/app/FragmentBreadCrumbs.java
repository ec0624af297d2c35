/*
 * Stand-in for the support library's FragmentBreadCrumbs, which no served support AAR holds:
 * a row that shows "parent title > title", the parent clickable.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentBreadCrumbs extends LinearLayout {

    private final TextView mParent;
    private final TextView mTitle;

    public FragmentBreadCrumbs(Context context) {
        this(context, null);
    }

    public FragmentBreadCrumbs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mParent = new TextView(context);
        mTitle = new TextView(context);
        addView(mParent);
        addView(mTitle);
        mParent.setVisibility(GONE);
    }

    /**
     * The empty body here means the crumbs never follow the back stack, unlike the framework
     * FragmentBreadCrumbs, which listens for back stack changes.
     */
    public void setActivity(Activity activity) {
    }

    public void setTitle(CharSequence title, CharSequence shortTitle) {
        mTitle.setText(title);
    }

    public void setParentTitle(CharSequence title, CharSequence shortTitle, View.OnClickListener listener) {
        mParent.setText(title == null ? null : title + " > ");
        mParent.setVisibility(title == null ? GONE : VISIBLE);
        mParent.setOnClickListener(listener);
    }
}
