package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ViewTodoMoreMenuBottomSheetBindingImpl extends ViewTodoMoreMenuBottomSheetBinding {

    /**
     * Both tables stay null, so mapBindings collects only the views it finds by their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 receives the show title and mboundView3 the mark-watched label; unlike the rows,
     * neither is exposed as a public field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewTodoMoreMenuBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eight slots, one per tagged view, and the private
        // constructor then casts each index to its concrete view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewTodoMoreMenuBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the show. The row arguments follow the base
        // constructor's order: bindings[6] is the hide row, [4] aired, [2] season, [5]
        // show-watched and [7] unhide.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, because the tag was only needed to locate
        // that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.todoMoreMenuHideShow.setTag(null);
        this.todoMoreMenuMarkAiredWatched.setTag(null);
        this.todoMoreMenuMarkSeasonWatched.setTag(null);
        this.todoMoreMenuMarkShowWatched.setTag(null);
        this.todoMoreMenuUnhideShow.setTag(null);
        // setRootTag lets a later bind on the same root find this binding; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones starting value with 0x4. That
                // bit falls inside the 0x7 and 0x6 masks, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Only variable id 29 is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type makes the cast throw.
        if (29 == variableId) {
            setParameters((com.cyvivia.todo.menu.TodoMoreMenuParameters) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameters(@Nullable com.cyvivia.todo.menu.TodoMoreMenuParameters Parameters) {
        this.mParameters = Parameters;
        synchronized(this) {
            // 0x2 marks the parameters as replaced; notifyPropertyChanged then tells listeners on
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParametersShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParametersShow(com.cyvivia.data.api.model.Show ParametersShow, int fieldId) {
        // Only field id 0 from the show counts as a change. It sets 0x1, which re-reads the show
        // and its title but skips the hidden and season work guarded by 0x6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so changes that arrive during this
            // pass set fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.todo.menu.TodoMoreMenuParameters parameters = mParameters;
        // These defaults apply when parameters is null: season 0, not hidden and a null title. The
        // four action rows are then shown, the unhide row is hidden, and the season label is
        // formatted with 0.
        int parametersCurrentSeason = 0;
        boolean parametersHidden = false;
        java.lang.String parametersShowTitle = null;
        boolean notParametersHidden = false;
        boolean parametersCurrentSeasonEqualSpecials = false;
        java.lang.String mboundView3SeasonWatched = null;
        java.lang.String mboundView3MarkWatchedText = null;
        com.cyvivia.data.api.model.Show parametersShow = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (parameters != null) {
                    // read parameters.hidden
                    parametersHidden = parameters.getHidden();
                    // read parameters.currentSeason
                    parametersCurrentSeason = parameters.getCurrentSeason();
                }
                // read !parameters.hidden
                notParametersHidden = !parametersHidden;
                // season 1000 selects the specials label
                parametersCurrentSeasonEqualSpecials = (parametersCurrentSeason == (1000));
                // 0x8 and 0x10 are added only to the local copy, to record which label branch was
                // chosen; for season 3, 0x8 is set and the label is formatted with 3.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (parametersCurrentSeasonEqualSpecials) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

            if (parameters != null) {
                // read parameters.show
                parametersShow = parameters.getShow();
            }
            // Registers the current show as observed field 0, replacing any earlier show, so its
            // changes arrive through onFieldChange case 0; a null show just drops the
            // registration.
            updateRegistration(0, parametersShow);

            if (parametersShow != null) {
                // read parameters.show.title
                parametersShowTitle = parametersShow.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Runs only on the non-specials branch, so the formatted string is built only when
                // it will be shown.
                mboundView3SeasonWatched = mboundView3.getResources().getString(R.string.menu_mark_season_watched, parametersCurrentSeason);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // For season 1000 the specials string is used, otherwise the value built under
                // 0x8.
                mboundView3MarkWatchedText = ((parametersCurrentSeasonEqualSpecials) ? (mboundView3.getResources().getString(R.string.menu_mark_specials_watched)) : (mboundView3SeasonWatched));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The title is updated on any of the three low bits, because a show change alone (0x1)
            // must still refresh it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, parametersShowTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3MarkWatchedText);
            // The four action rows share one flag and the unhide row takes its opposite, so the
            // unhide row shows in the opposite case to the other four.
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.todoMoreMenuHideShow, notParametersHidden);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.todoMoreMenuMarkAiredWatched, notParametersHidden);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.todoMoreMenuMarkSeasonWatched, notParametersHidden);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.todoMoreMenuMarkShowWatched, notParametersHidden);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.todoMoreMenuUnhideShow, parametersHidden);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
