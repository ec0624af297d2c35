/*
 * Shows a suggestion's title in the row's root `TextView`. `setItem` stores the item, sets bit
 * 0x1, notifies observers and requests a rebind. `executeBindings` then resets the mask under the
 * lock and, for bit 0x1 or the full-refresh bit 0x2, reads the item's suggestion title and writes
 * it to the view.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemSuggestionBindingImpl extends ListItemSuggestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ListItemSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root itself is a `TextView` and the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the title even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 is nonzero, so this bit alone triggers the title update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including the initial all-ones value, means a rebind is pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted; others return false, and a value of the wrong type throws
        // `ClassCastException` at the cast.
        if (22 == variableId) {
            setItem((com.cyvivia.search.SuggestionItem.ShowSuggestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cyvivia.search.SuggestionItem.ShowSuggestionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside 0x3, so the next pass rewrites the title.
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
            dirtyFlags = mDirtyFlags;
            // Resetting the mask inside the lock keeps changes made during binding for another
            // pass.
            mDirtyFlags = 0;
        }
        com.cyvivia.search.SuggestionItem.ShowSuggestionItem item = mItem;
        com.cyvivia.data.api.model.Suggestion itemSuggestion = null;
        java.lang.String itemSuggestionTitle = null;

        // Example: a null item, or an item whose suggestion is null, leaves `itemSuggestionTitle`
        // null, and the view receives null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.suggestion
                    itemSuggestion = item.getSuggestion();
                }

                if (itemSuggestion != null) {
                    // read item.suggestion.title
                    itemSuggestionTitle = itemSuggestion.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemSuggestionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
