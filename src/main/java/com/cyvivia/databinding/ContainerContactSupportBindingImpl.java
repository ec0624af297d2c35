/*
 * Builds the concrete contact-support binding and pushes one click listener onto all six help
 * entries. The constructor fills eight slots: the root at 0, the six help TextViews at 1 to 6 from
 * marker tags that mapBindings reads, and the toolbar at 7 from the id table. Two dirty bits drive
 * rebinding: setClickListener raises 0x1 and invalidateAll sets 0x2. executeBindings reassigns the
 * listener when either bit is set.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerContactSupportBindingImpl extends ContainerContactSupportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id; slots 1 to 6 come from the marker tags on the help
        // entries, which the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContainerContactSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root, six help entries, toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContainerContactSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // helpGeneralSupport comes from slot 6 and helpPremiumKey from slot 5, even though they
        // appear in the other order in this argument list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
            );
        // Removes the markers mapBindings used to place the entries.
        this.helpAppFeedback.setTag(null);
        this.helpBugReport.setTag(null);
        this.helpDataError.setTag(null);
        this.helpFeatureSuggestion.setTag(null);
        this.helpPremiumKey.setTag(null);
        this.helpGeneralSupport.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; 0x1 is kept for listener changes.
                mDirtyFlags = 0x2L;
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
        // An unknown id returns false; a value that is not an OnClickListener throws
        // ClassCastException on the cast.
        if (com.cyvivia.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the flag is raised, so the pass that clears the flag reads
        // the new value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding; the views themselves change only in the
        // scheduled pass.
        notifyPropertyChanged(com.cyvivia.BR.clickListener);
        // Schedules executeBindings for later rather than running it inline.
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
        // Read once, so all six entries get the same listener even if a new one is set during the
        // pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        // After setClickListener alone the flags are 0x1, and 0x1 & 0x3 is nonzero; after
        // invalidateAll they are 0x2, which is also nonzero. Either way, all six entries are
        // reassigned, and a null listener leaves them with no click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.helpAppFeedback.setOnClickListener(clickListener);
            this.helpBugReport.setOnClickListener(clickListener);
            this.helpDataError.setOnClickListener(clickListener);
            this.helpFeatureSuggestion.setOnClickListener(clickListener);
            this.helpPremiumKey.setOnClickListener(clickListener);
            this.helpGeneralSupport.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
