/*
 * Holds a row of TagView children inside an inflated layout that also has an add button and an
 * empty-state text, and forwards clicks on the button and on each tag to one optional listener.
 * addTag stores the caller's id on the tag view so the click handlers can report it back. The
 * empty text is shown only while the tag container has no children, rechecked at init and after
 * every add and clear.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvivia.R;

public class TagViewScroller extends FrameLayout {
    private ImageView mAddTagBtn;
    private OnTagViewScrollerActionListener mListener;
    private ViewGroup mTagCont;
    private TextView mEmptyText;

    public TagViewScroller(Context context) {
        this(context, null);
    }

    public TagViewScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagViewScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflated with no parent, so the layout root's own params are dropped and addView gives
        // it default FrameLayout params.
        final View sclCont = LayoutInflater.from(getContext()).inflate(R.layout.tag_view_scroller, null);
        addView(sclCont);

        mAddTagBtn = (ImageView) sclCont.findViewById(R.id.add_tag_btn);
        mAddTagBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddTagButtonClicked();
                }
            }
        });

        mEmptyText = (TextView) sclCont.findViewById(android.R.id.empty);
        mTagCont = (ViewGroup) sclCont.findViewById(R.id.tag_cont);
        mEmptyText.setVisibility(mTagCont.getChildCount() > 0 ? GONE : VISIBLE);
    }

    public void addTag(TagView tagView, int id) {
        // The id is boxed into the view's tag and unboxed by both click handlers, so a later
        // setTag on the same view changes what the listener receives.
        tagView.setTag(id);
        // The third argument is the layout weight, 16.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                16
        );
        mTagCont.addView(tagView, params);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTagClicked((Integer) v.getTag());
                }
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onTagLongClicked((Integer) v.getTag());
                }
                // Returning true consumes the long press even with no listener, so no plain click
                // callback follows it.
                return true;
            }
        });
        mEmptyText.setVisibility(mTagCont.getChildCount() > 0 ? GONE : VISIBLE);
    }

    public void clearTags() {
        mTagCont.removeAllViews();
        mEmptyText.setVisibility(mTagCont.getChildCount() > 0 ? GONE : VISIBLE);
    }

    public void setOnTagViewScrollerActionListener(OnTagViewScrollerActionListener listener) {
        mListener = listener;
    }

    /**
     * Same effect as passing null to the setter; every callback checks for null before use.
     */
    public void removeOnTagViewScrollerActionListener() {
        mListener = null;
    }

    public interface OnTagViewScrollerActionListener {
        public void onAddTagButtonClicked();
        public void onTagClicked(int id);
        public void onTagLongClicked(int id);
    }

}
