/*
 * Shows a search-suggestion row whose text is a resource format string filled in with the current
 * query. setQuery and invalidateAll set flag bits and request a rebind. executeBindings swaps the
 * flags out under the lock and, when either bit is set, formats the text and writes it to the
 * TextView in slot 1. The icon in slot 2 and the frame root in slot 0 are only held and never
 * written.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ListItemSearchQueryBindingImpl extends ListItemSearchQueryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_icon, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemSearchQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSearchQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // 0x2 stands for a full refresh and 0x1 for a new query; the mask 0x3 tests both
                // together.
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
        // Id 31 matches the notifyPropertyChanged call in setQuery; any other id returns false.
        if (31 == variableId) {
            setQuery((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuery(@Nullable java.lang.String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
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
        java.lang.String query = mQuery;
        java.lang.String javaLangStringFormatMboundView1AndroidStringSearchForPrefixQuery = null;

        // Runs whether query is null or not, and a null query is handed to String.format
        // unchanged. The format string is looked up from the text view's resources on every pass,
        // so it follows the current configuration. String.format called without a locale uses the
        // default format locale.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read java.lang.String.format(@string/search_for_prefix, query)
                    javaLangStringFormatMboundView1AndroidStringSearchForPrefixQuery = java.lang.String.format(mboundView1.getResources().getString(R.string.search_for_prefix), query);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes only when a flag was set. It uses the same mask as the block above, so the
            // formatted text has always been computed before it is used here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringFormatMboundView1AndroidStringSearchForPrefixQuery);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): query
        flag 1 (0x2L): null
    flag mapping end*/
}
