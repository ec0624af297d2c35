/*
 * Binds a ShowMenuParameters value onto the bottom-sheet menu views: the show title goes into one
 * TextView, and boolean flags chosen from the parameters are handed to setVisible for the menu
 * rows. setParameters, onFieldChange and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, clears them, and recomputes only
 * the values whose inputs changed. The parameters' Show object is observed through local field
 * slot 0, so a change to any of its properties, or to its favorite flag alone, starts a new pass
 * without another setParameters call.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ViewShowMenuBottomSheetBindingImpl extends ViewShowMenuBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The manage-tags row is the only entry, and it is placed in slot 9 of the bindings array,
        // the slot the private constructor reads for showMenuManageTags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_menu_manage_tags, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 receives the show title in executeBindings and mboundView4 receives the
     * manage-tags flag. The root view above is only touched in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ViewShowMenuBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-entry array (slots 0 to 9) from root, and the private constructor
        // unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewShowMenuBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, the only slot that updateRegistration uses,
        // for the observed Show. Each array index must match the superclass parameter order; for
        // example, slot 9 from sViewsWithIds becomes showMenuManageTags.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Each view taken from the array has its tag reset to null. showMenuManageTags is the one
        // bound view left out, because it is found through sViewsWithIds instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.showMenuAddFavorite.setTag(null);
        this.showMenuHideShow.setTag(null);
        this.showMenuMarkNextWatched.setTag(null);
        this.showMenuPreferences.setTag(null);
        this.showMenuRemoveFavorite.setTag(null);
        this.showMenuUnhideShow.setTag(null);
        // setRootTag links root to this binding. invalidateAll then marks everything dirty, so the
        // first executeBindings pushes every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every outer mask that executeBindings tests (0xa, 0xb, 0xf), so
                // all reads and view updates run. Assigning instead of OR-ing drops any pending
                // bits, but 0x8 already covers them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The branch bits (0x10 and above) are only ever added
            // to executeBindings' local copy, never stored here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 29 is accepted, and any other id returns false and changes nothing. For
        // id 29 the cast throws ClassCastException if the object is not a ShowMenuParameters,
        // while null passes through.
        boolean variableSet = true;
        // 29: parameters
        if (29 == variableId) {
            setParameters((com.cyvivia.shows.menu.ShowMenuParameters) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameters(@Nullable com.cyvivia.shows.menu.ShowMenuParameters Parameters) {
        // Bit 0x2 lies in 0xa, 0xb and 0xf, so every value is recomputed. The listener on the
        // previous Show is moved later, by updateRegistration in executeBindings.
        this.mParameters = Parameters;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told about id 29 before a rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Show registered by updateRegistration(0, ...). Returning true tells the
        // base class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeParametersShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParametersShow(com.cyvivia.data.api.model.Show ParametersShow, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 19: favorite
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so bits that another thread sets during
        // this pass wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean parametersShowHideShowEnabled = false;
        java.lang.String parametersShowTitle = null;
        boolean parametersHiddenNot = false;
        boolean parametersToggleFavoriteEnabled = false;
        com.cyvivia.data.api.model.Show parametersShow = null;
        boolean parametersToggleFavoriteEnabledParametersShowFavoriteNot = false;
        com.cyvivia.shows.menu.ShowMenuParameters parameters = mParameters;
        boolean parametersManageTagsEnabled = false;
        boolean parametersMarkNextWatchedEnabled = false;
        boolean parametersToggleFavoriteEnabledParametersShowFavorite = false;
        boolean parametersShowFavoriteNot = false;
        boolean parametersShowPreferencesEnabled = false;
        boolean parametersHidden = false;
        boolean parametersShowFavorite = false;
        boolean parametersShowHideShowEnabledParametersHidden = false;
        boolean parametersShowHideShowEnabledParametersHiddenNot = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa means the parameters were replaced (0x2) or everything was invalidated (0x8).
            // Only then are the four enable flags re-read, and with null parameters they stay
            // false.
            if ((dirtyFlags & 0xaL) != 0) {

                if (parameters != null) {
                    // read parameters.showHideShowEnabled
                    parametersShowHideShowEnabled = parameters.getShowHideShowEnabled();
                    // read parameters.manageTagsEnabled
                    parametersManageTagsEnabled = parameters.getManageTagsEnabled();
                    // read parameters.markNextWatchedEnabled
                    parametersMarkNextWatchedEnabled = parameters.getMarkNextWatchedEnabled();
                    // read parameters.showPreferencesEnabled
                    parametersShowPreferencesEnabled = parameters.getShowPreferencesEnabled();
                }
                // The branch taken is recorded as extra local bits: 0x20|0x80 when hide/show is
                // enabled, 0x10|0x40 otherwise. Only 0xa0 later leads to reading
                // parameters.hidden, so hidden is never read while that option is off.
                if((dirtyFlags & 0xaL) != 0) {
                    if(parametersShowHideShowEnabled) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
            }


                // This read happens for any of the four input bits, including 0x1 and 0x4 from the
                // Show, because the favorite rows depend on both this flag and show.favorite.
                if (parameters != null) {
                    // read parameters.toggleFavoriteEnabled
                    parametersToggleFavoriteEnabled = parameters.getToggleFavoriteEnabled();
                }
            if ((dirtyFlags & 0xfL) != 0) {
                // Same scheme as above: 0x200|0x800 marks favorite toggling as enabled, so
                // show.favorite is read only in that case.
                if(parametersToggleFavoriteEnabled) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {

                if (parameters != null) {
                    // read parameters.show
                    parametersShow = parameters.getShow();
                }
                // Pointing slot 0 at the current Show moves change tracking onto it, so a Show
                // that was swapped out of the parameters no longer reaches onFieldChange.
                updateRegistration(0, parametersShow);


                if (parametersShow != null) {
                    // read parameters.show.title
                    parametersShowTitle = parametersShow.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {


                if (parameters != null) {
                    // read parameters.hidden
                    parametersHidden = parameters.getHidden();
                }
            // 0x20 is set only on the enabled branch, so the negation is skipped when hide/show is
            // off.
            if ((dirtyFlags & 0x20L) != 0) {

                    // read !parameters.hidden
                    parametersHiddenNot = !parametersHidden;
            }
        }
        if ((dirtyFlags & 0xa00L) != 0) {

                if (parameters != null) {
                    // read parameters.show
                    parametersShow = parameters.getShow();
                }
                // The Show is fetched and registered again here because this block can run without
                // 0xb, for example when only the favorite bit 0x4 is dirty.
                updateRegistration(0, parametersShow);


                if (parametersShow != null) {
                    // read parameters.show.favorite
                    parametersShowFavorite = parametersShow.getFavorite();
                }
            if ((dirtyFlags & 0x200L) != 0) {

                    // read !parameters.show.favorite
                    parametersShowFavoriteNot = !parametersShowFavorite;
            }
        }

        // Example: showHideShowEnabled true and hidden true give false for the hide row and true
        // for the unhide row. With showHideShowEnabled false, both are false, and hidden is never
        // read.
        if ((dirtyFlags & 0xaL) != 0) {

                // read parameters.showHideShowEnabled ? !parameters.hidden : false
                parametersShowHideShowEnabledParametersHiddenNot = parametersShowHideShowEnabled ? parametersHiddenNot : false;
                // read parameters.showHideShowEnabled ? parametersHidden : false
                parametersShowHideShowEnabledParametersHidden = parametersShowHideShowEnabled ? parametersHidden : false;
        }
        // Example: toggleFavoriteEnabled true and favorite false give true for add-favorite and
        // false for remove-favorite. A null Show leaves favorite false, so add-favorite gets true.
        if ((dirtyFlags & 0xfL) != 0) {

                // read parameters.toggleFavoriteEnabled ? !parameters.show.favorite : false
                parametersToggleFavoriteEnabledParametersShowFavoriteNot = parametersToggleFavoriteEnabled ? parametersShowFavoriteNot : false;
                // read parameters.toggleFavoriteEnabled ? parameters.show.favorite : false
                parametersToggleFavoriteEnabledParametersShowFavorite = parametersToggleFavoriteEnabled ? parametersShowFavorite : false;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // The title is set on 0x1, 0x2 or 0x8, never when only the favorite bit changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, parametersShowTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // These five flags come only from the parameters object. A Show change alone leaves
            // them as they were.
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.mboundView4, parametersManageTagsEnabled);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showMenuHideShow, parametersShowHideShowEnabledParametersHiddenNot);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showMenuMarkNextWatched, parametersMarkNextWatchedEnabled);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showMenuPreferences, parametersShowPreferencesEnabled);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showMenuUnhideShow, parametersShowHideShowEnabledParametersHidden);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // These two rows are updated on any of the four input bits, because both the enable
            // flag and show.favorite feed them.
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showMenuAddFavorite, parametersToggleFavoriteEnabledParametersShowFavoriteNot);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.showMenuRemoveFavorite, parametersToggleFavoriteEnabledParametersShowFavorite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
