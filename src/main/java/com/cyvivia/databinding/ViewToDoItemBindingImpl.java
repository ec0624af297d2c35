package com.cyvivia.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

/**
 * Dirty bits: 0x1 model, 0x2 show, 0x4 counts, 0x8 episode title, 0x10 episode air date, 0x20
 * watched, 0x40 full invalidation.
 */
public class ViewToDoItemBindingImpl extends ViewToDoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views are found by id into slots 10 to 13, and mapBindings fills the rest of the
        // slots from the layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.poster_card, 11);
        sViewsWithIds.put(R.id.more_btn, 12);
        sViewsWithIds.put(R.id.to_do_episode_container, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.view.View todoDisabledOverlay;
    // 0 = model : com.cyvivia.todo.ToDoItemViewModel
    // 1 = model.show : com.cyvivia.data.api.model.Show
    static final int LAST_LISTENER_VALUE = 2;
    // dirty flag
    private  long mDirtyFlags = -1;

    /**
     * Fourteen binding slots cover indices 0 to 13.
     */
    public ViewToDoItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewToDoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // LAST_LISTENER_VALUE of 2 reserves listener slots for the model and its show; slot 0 is
        // the root FrameLayout and slot 9 is the overlay, both kept here.
        super(bindingComponent, root, LAST_LISTENER_VALUE
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.cyvivia.presentation.ui.widget.TintedProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageButton) bindings[8]
            );
        this.episodeAirDate.setTag(null);
        this.episodeTitle.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.todoDisabledOverlay = (android.view.View) bindings[9];
        this.todoDisabledOverlay.setTag(null);
        this.poster.setTag(null);
        this.showProgress.setTag(null);
        this.showTitle.setTag(null);
        this.showUnwatchedCount.setTag(null);
        this.showWatchedCount.setTag(null);
        this.watchBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Only id 24 maps to the model; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setModel((com.cyvivia.todo.ToDoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model at slot 0 before storing it, so the listener on the old model is
     * dropped and changes on the new one reach onFieldChange as slot 0. Bit 0x1 then makes every
     * block read from the new model.
     */
    public void setModel(@Nullable com.cyvivia.todo.ToDoItemViewModel Model) {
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
                return onChangeModel((com.cyvivia.todo.ToDoItemViewModel) object, fieldId);
            case 1 :
                return onChangeModelShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets 0x1. Ids 8, 18, 13 and 42 each set only
     * the bit of the property named beside them, and any other id is ignored with false. For
     * example, a watched change sets 0x20, which matches only mask 0x61, so the watch button is
     * the only view rebound.
     */
    private boolean onChangeModel(com.cyvivia.todo.ToDoItemViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // model.counts
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // model.episodeTitle
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // model.episodeAirDate
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // model.watched
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The show is tracked only as a whole: field id 0 sets 0x2, which matches mask 0x43 for the
     * title, poster and overlay, and any other show property id returns false.
     */
    private boolean onChangeModelShow(com.cyvivia.data.api.model.Show ModelShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEpisodeTitle = null;
        java.lang.Integer androidRAttrColorControlNormal = null;
        java.lang.String showTitle = null;
        com.cyvivia.data.api.model.ShowEpisodeCounts modelCountsGet = null;
        java.lang.String showUnwatchedCountResourcesGetStringTotalUnwatchedCount = null;
        int modelCountsTotalWatched = 0;
        int modelCountsTotalUnwatched = 0;
        boolean modelWatched = false;
        java.lang.Integer androidRAttrColorAccent = null;
        com.cyvivia.data.api.model.Show modelShow = null;
        boolean modelShowGetTodoEnabled = false;
        boolean modelShowGetTodoEnabledAndroidDatabindingObservableFieldTrue = false;
        com.cyvivia.todo.ToDoItemViewModel model = mModel;
        java.lang.String modelShowPosterUrl = null;
        int modelCountsTotalEpisodes = 0;
        java.lang.String showWatchedCountResourcesGetStringWatchedCountWithPercentageCountsTotalWatchedCountsTotalEpisodesCountsWatchedPercentage = null;
        int modelCountsWatchedPercentage = 0;
        java.lang.String modelEpisodeAirDate = null;

        // Mask 0x61 matches a watched change, a whole-model change or a full invalidation.
        if ((dirtyFlags & 0x61L) != 0) {



                if (model != null) {
                    // read model.watched
                    modelWatched = model.isWatched();
                }


                    // These are attribute resource ids rather than resolved colors, and
                    // bindEpisodeWatchedButton receives them together with the watched flag.
                    androidRAttrColorAccent = com.cyvivia.R.attr.colorAccent;
                    androidRAttrColorControlNormal = com.cyvivia.R.attr.colorControlNormal;
        }
        if ((dirtyFlags & 0x43L) != 0) {


                if (model != null) {
                    // read model.show
                    modelShow = model.getShow();
                }
                // Registering slot 1 again on each pass follows the model to its current show and
                // drops the listener from any previous show; a null show leaves the slot with no
                // registration.
                updateRegistration(1, modelShow);


                if (modelShow != null) {
                    // read model.show.title
                    showTitle = modelShow.getTitle();
                    // read model.show.todoEnabled
                    modelShowGetTodoEnabled = modelShow.getTodoEnabled();
                    // read model.show.posterUrl
                    modelShowPosterUrl = modelShow.getPosterUrl();
                }


                // read !(model.show.todoEnabled)
                modelShowGetTodoEnabledAndroidDatabindingObservableFieldTrue = !modelShowGetTodoEnabled;
        }
        if ((dirtyFlags & 0x45L) != 0) {


                if (model != null) {
                    // read model.counts
                    modelCountsGet = model.getCounts();
                }


                // When counts are missing, both strings are formatted with zeros and the progress
                // bar is driven to 0.
                if (modelCountsGet != null) {
                    // read model.counts.totalWatched
                    modelCountsTotalWatched = modelCountsGet.getTotalWatched();
                    // read model.counts.watchedPercentage
                    modelCountsWatchedPercentage = modelCountsGet.getWatchedPercentage();
                    // read model.counts.totalUnwatched
                    modelCountsTotalUnwatched = modelCountsGet.getTotalUnwatched();
                    // read model.counts.totalEpisodes
                    modelCountsTotalEpisodes = modelCountsGet.getTotalEpisodes();
                }


                    // read showUnwatchedCount.getResources().getString(R.string.total_unwatched, model.counts.totalUnwatched)
                    showUnwatchedCountResourcesGetStringTotalUnwatchedCount = showUnwatchedCount.getResources().getString(R.string.total_unwatched, modelCountsTotalUnwatched);
                    // read showWatchedCount.getResources().getString(R.string.watched_count_with_percentage, model.counts.totalWatched, model.counts.totalEpisodes, model.counts.watchedPercentage)
                    showWatchedCountResourcesGetStringWatchedCountWithPercentageCountsTotalWatchedCountsTotalEpisodesCountsWatchedPercentage = showWatchedCount.getResources().getString(R.string.watched_count_with_percentage, modelCountsTotalWatched, modelCountsTotalEpisodes, modelCountsWatchedPercentage);
        }
        // The air date is read only for bits 0x10, 0x1 or 0x40, and it stays null when there is no
        // model.
        if ((dirtyFlags & 0x51L) != 0) {


                if (model != null) {
                    // read model.episodeAirDate
                    modelEpisodeAirDate = model.getEpisodeAirDate();
                }
        }
        // The episode title is read only for bits 0x8, 0x1 or 0x40, and it stays null when there
        // is no model.
        if ((dirtyFlags & 0x49L) != 0) {


                if (model != null) {
                    // read model.episodeTitle
                    modelEpisodeTitle = model.getEpisodeTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeAirDate, modelEpisodeAirDate);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, modelEpisodeTitle);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.todoDisabledOverlay, modelShowGetTodoEnabledAndroidDatabindingObservableFieldTrue);
            // Only the poster URL is supplied; the other three loadImage arguments are null.
            com.cyvivia.presentation.util.DataBindingAdapters.loadImage(this.poster, modelShowPosterUrl, (java.lang.Integer)null, (kotlin.jvm.functions.Function0<kotlin.Unit>)null, (java.lang.Boolean)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTitle, showTitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.cyvivia.presentation.util.DataBindingAdapters.animateProgress(this.showProgress, modelCountsWatchedPercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showUnwatchedCount, showUnwatchedCountResourcesGetStringTotalUnwatchedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showWatchedCount, showWatchedCountResourcesGetStringWatchedCountWithPercentageCountsTotalWatchedCountsTotalEpisodesCountsWatchedPercentage);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // Receives the watched flag and both attribute ids, with null for the last two
                // arguments; with no model the flag is false.
                com.cyvivia.presentation.util.DataBindingAdapters.bindEpisodeWatchedButton(this.watchBtn, modelWatched, androidRAttrColorAccent, androidRAttrColorControlNormal, (java.lang.Integer)null, (java.lang.Integer)null);
        }
    }
}
