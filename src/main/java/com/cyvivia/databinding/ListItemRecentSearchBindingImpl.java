/*
 * Keeps the recent-search row text in step with the bound item. setItem or invalidateAll raises a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the object lock and, if either bit is set, reads item.getRecentSearch().getQuery() with null
 * checks and writes the result to the row's TextView. The item's own fields are not observed, so
 * later changes inside it reach the view only when setItem or invalidateAll is called again.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ListItemRecentSearchBindingImpl extends ListItemRecentSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id, in slot 2. The frame root in slot 0 and the text view in
        // slot 1 come from binding tags, which gives three slots in all.
        sViewsWithIds.put(R.id.recent_icon, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemRecentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemRecentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-row flag, kept apart from 0x1, which marks a new item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same id 22 is passed to notifyPropertyChanged in setItem. Any other id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (22 == variableId) {
            setItem((com.cyvivia.search.SuggestionItem.RecentSearchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvivia.search.SuggestionItem.RecentSearchItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Copying and then zeroing under the lock means a setItem that arrives during this
            // pass raises a fresh flag and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.search.SuggestionItem.RecentSearchItem item = mItem;
        java.lang.String itemRecentSearchQuery = null;
        com.cyvivia.data.api.model.RecentSearch itemRecentSearch = null;

        // The mask 0x3 covers both flags: dirtyFlags is 0x1 after setItem and 0x2 after
        // invalidateAll, and either one passes. A null item or recentSearch leaves the query null,
        // and that null is still passed to the text view.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.recentSearch
                    itemRecentSearch = item.getRecentSearch();
                }


                if (itemRecentSearch != null) {
                    // read item.recentSearch.query
                    itemRecentSearchQuery = itemRecentSearch.getQuery();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemRecentSearchQuery);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
