/*
 * Binds a tag row to a TagItemViewModel, writing a show count and an episode count into four
 * TextViews, each once as a bare number and once as a plural-aware label. setModel and the model's
 * property notifications only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them and recomputes only the texts whose bits were set.
 * The bits are 0x1 for a model replaced or changed as a whole, 0x2 for the show count, 0x4 for the
 * episode count and 0x8 for full invalidation. Every read and write of mDirtyFlags is synchronized
 * on the instance, so a bit set during a rebind is not lost.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ItemTagViewBindingImpl extends ItemTagViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have an id but no binding tag, so mapBindings places them by id at
        // slots 5 to 7. Slots 1 to 4 are found through their tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag, 5);
        sViewsWithIds.put(R.id.episodes_guideline, 6);
        sViewsWithIds.put(R.id.shows_guideline, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemTagViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers slots 0 to 7, the highest index read by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTagViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the model, matching
        // updateRegistration(0, ...) in setModel and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views through their tags; clearing the tags afterwards leaves
        // each view's tag free for other use.
        this.episodesLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showsLabel.setTag(null);
        this.totalEpisodes.setTag(null);
        this.totalShows.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings fills every text even if no
        // model is ever set. With a null model, both counts read as 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. The 0x8 bit alone falls inside both
                // masks, 0xb and 0xd, so every text is redone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view may still show text from before the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves this false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 24 is the binding id of the "model" variable
        if (24 == variableId) {
            setModel((com.cyvivia.tags.TagItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cyvivia.tags.TagItemViewModel Model) {
        // Moves the property listener from the previous model to the new one in slot 0, so later
        // notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.cyvivia.tags.TagItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for ids that it maps to a bit, which makes the base class schedule a
     * rebind. Any other property id is ignored and returns false.
     */
    private boolean onChangeModel(com.cyvivia.tags.TagItemViewModel Model, int fieldId) {
        // 0: whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // show count property
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // episode count property
        else if (fieldId == 14) {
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
        // The snapshot and clear happen under the lock. A change that arrives while the views are
        // being written then sets fresh bits and causes another pass, instead of being wiped at
        // the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvivia.tags.TagItemViewModel Model = mModel;
        java.lang.String showsLabelText = null;
        java.lang.String showCountsText = null;
        java.lang.String episodesLabelText = null;
        java.lang.String episodeCountsText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is the model, show-count and invalidation bits. For example, a show-count
            // notification sets only 0x2, which passes this test but fails 0xd, so the episode
            // texts are neither re-read nor rewritten.
            if ((dirtyFlags & 0xbL) != 0) {
                int showCounts = 0;
                if (Model != null) {
                    // read Model.showCounts
                    showCounts = Model.getShowCounts();
                }
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. A null model gives 0, so the label uses whatever form the locale has
                // for zero.
                showsLabelText = showsLabel.getResources().getQuantityString(com.cyvivia.R.plurals.shows, showCounts, showCounts);
                showCountsText = java.lang.String.valueOf(showCounts);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                int episodeCounts = 0;
                if (Model != null) {
                    // read Model.episodeCounts
                    episodeCounts = Model.getEpisodeCounts();
                }
                episodesLabelText = episodesLabel.getResources().getQuantityString(com.cyvivia.R.plurals.episodes, episodeCounts, episodeCounts);
                episodeCountsText = java.lang.String.valueOf(episodeCounts);
            }
        }
        // The writes use the same masks as the reads, so a view is set only when its text was
        // recomputed above. Otherwise the null locals would blank it.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodesLabel, episodesLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalEpisodes, episodeCountsText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showsLabel, showsLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalShows, showCountsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
