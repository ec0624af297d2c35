/*
 * Concrete binding for the widget context menu layout, built from one root view. mapBindings
 * places six views into slots: the root BottomSheet in slot 0 and the five id-mapped views in
 * slots 1 to 5, following sViewsWithIds. The constructor then casts each slot into the base
 * fields. executeBindings only clears the dirty flag, so the views carry no bound data.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.BottomSheet;

public class ActivityWidgetContextMenuBindingImpl extends ActivityWidgetContextMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the base constructor's parameter order. For example,
        // toolbar is slot 2 but the fourth view argument, while mark_episode_watched is slot 3 and
        // the third argument.
        sViewsWithIds.put(R.id.bottom_sheet_container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.mark_episode_watched, 3);
        sViewsWithIds.put(R.id.view_episode, 4);
        sViewsWithIds.put(R.id.view_show, 5);
    }

    public ActivityWidgetContextMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWidgetContextMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BottomSheet) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.bottomSheet.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows mDirtyFlags to 0x1
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
