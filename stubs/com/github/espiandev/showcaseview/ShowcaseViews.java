/*
 * Stand-in for espiandev ShowcaseView (not served): a tip with a title and a message laid over
 * the activity; a tap dismisses it.
 */
package com.github.espiandev.showcaseview;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

/** Shows a queue of tips one after another. */
public class ShowcaseViews {

    public interface OnShowcaseAcknowledged {
        void onShowCaseAcknowledged(ShowcaseView showcaseView);
    }

    public static class ItemViewProperties {
        final int id;
        final int titleResId;
        final int messageResId;

        public ItemViewProperties(int id, int titleResId, int messageResId) {
            this.id = id;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
        }
    }

    private final Activity mActivity;
    private final OnShowcaseAcknowledged mListener;
    private final Deque<ItemViewProperties> mViews = new ArrayDeque<ItemViewProperties>();

    /**
     * layoutResId is ignored here; each tip is built from two plain TextViews rather than inflated
     * from that layout as in the library.
     */
    public ShowcaseViews(Activity activity, int layoutResId, OnShowcaseAcknowledged listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void addView(ItemViewProperties properties) {
        mViews.add(properties);
    }

    public boolean hasViews() {
        return !mViews.isEmpty();
    }

    public void show() {
        ItemViewProperties next = mViews.poll();
        if (next == null) {
            return;
        }
        ShowcaseView view = new ShowcaseView(mActivity, next.titleResId, next.messageResId);
        view.setOnDismissed(dismissed -> {
            mListener.onShowCaseAcknowledged(dismissed);
            show();
        });
        view.show();
    }
}
