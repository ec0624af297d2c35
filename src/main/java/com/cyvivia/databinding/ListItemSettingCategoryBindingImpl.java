/*
 * Fills a settings category row from a SettingCategoryItemViewModel. The category's icon and text
 * resources go through the SettingsContainer binding adapters, and the lock flag drives the lock
 * marker's visibility. setModel or invalidateAll raises a dirty bit and requests a rebind;
 * executeBindings takes and clears the bits under the lock, reads the model with null checks, then
 * writes all three views together. With zero local fields nothing inside the model is observed, so
 * a changed model shows only after setModel or invalidateAll is called.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemSettingCategoryBindingImpl extends ListItemSettingCategoryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id: all four views carry binding tags, so mapBindings fills slots 0
        // to 3 from the tags alone, and the constructor then clears each tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListItemSettingCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSettingCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.locked.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 24 is also the id that setModel reports to notifyPropertyChanged; any other id is
        // refused with false.
        if (24 == variableId) {
            setModel((com.cyvivia.presentation.model.SettingCategoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.cyvivia.presentation.model.SettingCategoryItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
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
        com.cyvivia.presentation.model.SettingCategoryItemViewModel model = mModel;
        int modelCategoryIconRes = 0;
        int modelCategoryTextRes = 0;
        boolean modelIsLocked = false;
        com.cyvivia.presentation.ui.container.SettingCategory modelCategory = null;
        int modelIsLockedViewVISIBLEViewGONE = 0;

        // Reached after setModel (0x1) or invalidateAll (0x2). A null model leaves modelIsLocked
        // false and the category null, so both resource ids stay 0 and the marker is set to GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.isLocked
                    modelIsLocked = model.isLocked();
                    // read model.category
                    modelCategory = model.getCategory();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(modelIsLocked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read model.isLocked ? View.VISIBLE : View.GONE
                modelIsLockedViewVISIBLEViewGONE = ((modelIsLocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A model whose category is null still updates the lock marker, but passes 0 for
                // both resources to the adapters.
                if (modelCategory != null) {
                    // read model.category.iconRes
                    modelCategoryIconRes = modelCategory.getIconRes();
                    // read model.category.textRes
                    modelCategoryTextRes = modelCategory.getTextRes();
                }
        }
        // All three writes share one mask test, so the icon, the marker and the label always
        // refresh together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cyvivia.settings.SettingsContainer.SettingsContainerBindingAdapter.setSettingCategoryIcon(this.icon, modelCategoryIconRes);
            this.locked.setVisibility(modelIsLockedViewVISIBLEViewGONE);
            com.cyvivia.settings.SettingsContainer.SettingsContainerBindingAdapter.setSettingCategoryText(this.text, modelCategoryTextRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
