/*
 * Binds the show overview layout: the show's title goes to the collapsing toolbar, and two plain
 * strings fill the airs text and the year-status text. Each of the three setters stores its value,
 * ORs its own bit into mDirtyFlags and requests a pass. executeBindings snapshots and clears the
 * flags under the lock, then updates only the views whose mask meets those bits. The bits are show
 * 0x1, airsText 0x2, yearStatus 0x4, and 0x8 for a full rebind. Most of the 21 located views are
 * only handed to the superclass.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerShowOverviewBindingImpl extends ContainerShowOverviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 4 to 20. Slots 0 to 3 are the coordinator root, the collapsing toolbar,
        // the airs text and the year-status text; they are not listed and are found from their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.fanart, 5);
        sViewsWithIds.put(R.id.fanart_overlay, 6);
        sViewsWithIds.put(R.id.poster_card, 7);
        sViewsWithIds.put(R.id.poster, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.show_overview_content, 10);
        sViewsWithIds.put(R.id.show_progress_header, 11);
        sViewsWithIds.put(R.id.show_progress, 12);
        sViewsWithIds.put(R.id.show_unwatched_count, 13);
        sViewsWithIds.put(R.id.show_watched_count, 14);
        sViewsWithIds.put(R.id.show_progress_empty_view, 15);
        sViewsWithIds.put(R.id.show_progress_views, 16);
        sViewsWithIds.put(R.id.tabs, 17);
        sViewsWithIds.put(R.id.pager, 18);
        sViewsWithIds.put(R.id.bottom_sheet_scrim, 19);
        sViewsWithIds.put(R.id.progress, 20);
    }

    public ContainerShowOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, one for each view the superclass receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ContainerShowOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Many are TextViews or
        // plain Views, so a misordered slot would still compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.view.View) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.cyvivia.presentation.ui.widget.TintedProgressBar) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[9]
            );
        // Clears the tags that mapBindings used to find the four tag-located views.
        this.mainContent.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.showAirs.setTag(null);
        this.showYearStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks (0x9, 0xa, 0xc), so a full rebind refreshes the title,
                // the airs text and the year status.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.cyvivia.BR.show == variableId) {
            // A value of the wrong type throws on the cast. Unknown ids change nothing and return
            // false.
            setShow((com.cyvivia.data.api.model.Show) variable);
        }
        else if (com.cyvivia.BR.airsText == variableId) {
            setAirsText((java.lang.String) variable);
        }
        else if (com.cyvivia.BR.yearStatus == variableId) {
            setYearStatus((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShow(@Nullable com.cyvivia.data.api.model.Show Show) {
        this.mShow = Show;
        synchronized(this) {
            // Only masks containing 0x1 react, which is the toolbar title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvivia.BR.show);
        super.requestRebind();
    }

    @Override
    public void setAirsText(@Nullable java.lang.String AirsText) {
        this.mAirsText = AirsText;
        synchronized(this) {
            // Only the 0xa mask reacts, so only the airs text is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyvivia.BR.airsText);
        super.requestRebind();
    }

    @Override
    public void setYearStatus(@Nullable java.lang.String YearStatus) {
        this.mYearStatus = YearStatus;
        synchronized(this) {
            // Only the 0xc mask reacts, so only the year-status text is rewritten.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.cyvivia.BR.yearStatus);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read once, so a single pass uses one consistent set even if a setter runs
        // meanwhile.
        com.cyvivia.data.api.model.Show show = mShow;
        java.lang.String airsText = mAirsText;
        java.lang.String yearStatus = mYearStatus;
        // 0x9 is show plus full rebind. For example, after setAirsText alone the flags are 0x2:
        // 0x2 & 0x9 is 0, so the title stays; 0x2 & 0xa is 2, so the airs text updates; 0x2 & 0xc
        // is 0.
        if ((dirtyFlags & 0x9L) != 0) {
            java.lang.String showTitle = null;
            // A null show sets a null toolbar title.
            if (show != null) {
                showTitle = show.getTitle();
            }
            this.collapsingToolbar.setTitle(showTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null airsText leaves the text view blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showAirs, airsText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null yearStatus likewise leaves its text view blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showYearStatus, yearStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show
        flag 1 (0x2L): airsText
        flag 2 (0x4L): yearStatus
        flag 3 (0x8L): null
    flag mapping end*/
}
