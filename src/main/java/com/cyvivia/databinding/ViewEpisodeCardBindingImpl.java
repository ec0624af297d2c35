/*
 * Binds an episode card: the episode, show, watched flag, episode title and air date are pushed
 * into text views, link-button visibility and a watch button. Each setter that takes part stores
 * its value, sets a bit in mDirtyFlags under the lock, notifies listeners and requests a rebind.
 * executeBindings then snapshots and clears the mask and touches only the views whose bits are
 * set. Episode and Show are also observed in slots 0 and 1, so a whole-object change on either
 * sets the same bit through onFieldChange. Bit 0x200 means a full refresh and is part of every
 * mask that updates a view.
 */
package com.cyvivia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public class ViewEpisodeCardBindingImpl extends ViewEpisodeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression are looked up by id and placed at the array
        // index given here (10 to 15), after indices 0 to 9, which hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 10);
        sViewsWithIds.put(R.id.inner_motion_layout, 11);
        sViewsWithIds.put(R.id.episode_image, 12);
        sViewsWithIds.put(R.id.tags_scroll, 13);
        sViewsWithIds.put(R.id.tags, 14);
        sViewsWithIds.put(R.id.buttons, 15);
    }
    /**
     * Collapsed-lines count passed at the previous full refresh; it starts at 0 and is handed to
     * maxLinesClickListener as the old value.
     */
    private int mOldCardOverviewAndroidIntegerEpisodeCardOverviewCollapsedLines;
    /**
     * -1 marks every bit pending until invalidateAll in the constructor replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ViewEpisodeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 16 views, each at the index the private
        // constructor casts it from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewEpisodeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots, filled by updateRegistration with Episode in slot
        // 0 and Show in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[11]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            );
        // These tags were used to find the views during mapBindings and are cleared once the views
        // are held in fields.
        this.cardAirDate.setTag(null);
        this.cardEpisodeTitle.setTag(null);
        this.cardOverview.setTag(null);
        this.cardShowTitle.setTag(null);
        this.imdbButton.setTag(null);
        this.outerMotionLayout.setTag(null);
        this.tmdbButton.setTag(null);
        this.traktButton.setTag(null);
        this.tvdbButton.setTag(null);
        this.watchButton.setTag(null);
        // Stores this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending partial bits are replaced by the
                // full-refresh bit, which every view-updating mask already contains.
                mDirtyFlags = 0x200L;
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
        // Each variable id is routed to its setter. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id makes the call return false.
        if (16 == variableId) {
            setEpisodeId((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setEpisodeTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setAirDate((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setCardMargin((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setEpisode((com.cyvivia.data.api.model.Episode) variable);
        }
        else if (28 == variableId) {
            setOverview((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setWatched((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setShow((com.cyvivia.data.api.model.Show) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEpisodeId(@Nullable java.lang.String EpisodeId) {
        this.mEpisodeId = EpisodeId;
    }
    @Override
    public void setEpisodeTitle(@Nullable java.lang.String EpisodeTitle) {
        this.mEpisodeTitle = EpisodeTitle;
        synchronized(this) {
            // Bit 0x8 refreshes only the episode title text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setAirDate(@Nullable java.lang.String AirDate) {
        this.mAirDate = AirDate;
        synchronized(this) {
            // Bit 0x10 refreshes only the air date text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCardMargin(@Nullable java.lang.Integer CardMargin) {
        this.mCardMargin = CardMargin;
    }
    @Override
    public void setEpisode(@Nullable com.cyvivia.data.api.model.Episode Episode) {
        // Registers the new Episode in slot 0 so its change notifications reach onFieldChange; the
        // previous object in that slot is replaced.
        updateRegistration(0, Episode);
        this.mEpisode = Episode;
        synchronized(this) {
            // Bit 0x1 drives the overview text, the TVDB button and the IMDb check.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setOverview(@Nullable java.lang.String Overview) {
        this.mOverview = Overview;
    }
    @Override
    public void setWatched(@Nullable java.lang.Boolean Watched) {
        this.mWatched = Watched;
        synchronized(this) {
            // Bit 0x80 affects only the watch button.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
    }
    @Override
    public void setShow(@Nullable com.cyvivia.data.api.model.Show Show) {
        // Slot 1 holds the Show; its bit 0x2 drives the show title, the TMDB and Trakt buttons and
        // the IMDb check.
        updateRegistration(1, Show);
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in setEpisode and setShow; any other
        // slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEpisode((com.cyvivia.data.api.model.Episode) object, fieldId);
            case 1 :
                return onChangeShow((com.cyvivia.data.api.model.Show) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEpisode(com.cyvivia.data.api.model.Episode Episode, int fieldId) {
        // Only field id 0, a whole-object change, marks the episode dirty. A notification for a
        // single property returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShow(com.cyvivia.data.api.model.Show Show, int fieldId) {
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
            // Reading and clearing under the lock means that a setter running during this pass
            // sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view update in this pass uses the same
        // values.
        java.lang.String episodeTitle = mEpisodeTitle;
        java.lang.String airDate = mAirDate;
        com.cyvivia.data.api.model.Episode episode = mEpisode;
        java.lang.Boolean watched = mWatched;
        com.cyvivia.data.api.model.Show show = mShow;
        boolean tvdbVisible = false;
        java.lang.String overview = null;
        boolean showWatched = false;
        boolean showHasImdb = false;
        boolean traktVisible = false;
        boolean tmdbVisible = false;
        java.lang.String title = null;
        boolean episodeHasImdb = false;
        boolean showImdb = false;

        // Example: after setEpisode alone the mask is 0x1, and 0x1 & 0x201 is nonzero, so the
        // overview and TVDB visibility are recomputed. A null episode keeps the id at 0 and the
        // overview null, which hides the TVDB button and clears the text.
        if ((dirtyFlags & 0x201L) != 0) {
                long episodeTvdbId = 0;
                if (episode != null) {
                    // read episode.tvdbEpisodeId
                    episodeTvdbId = episode.getTvdbEpisodeId();
                    // read episode.overview
                    overview = episode.getOverview();
                }
                // read episode.tvdbEpisodeId != 0
            tvdbVisible = (episodeTvdbId != 0);
        }
        if ((dirtyFlags & 0x280L) != 0) {
                // safeUnbox turns a null Boolean into false, so the button is bound as not
                // watched.
                showWatched = androidx.databinding.ViewDataBinding.safeUnbox(watched);
        }
        // Entered when the episode or the show changed. Show fields are reread only when the show
        // bit is set; otherwise title and the Trakt and TMDB flags keep their defaults and are not
        // applied below.
        if ((dirtyFlags & 0x203L) != 0) {
            if ((dirtyFlags & 0x202L) != 0) {
                long traktId = 0;
                long tmdbId = 0;
                if (show != null) {
                    // read show.traktId
                    traktId = show.getTraktId();
                    // read show.tmdbId
                    tmdbId = show.getTmdbId();
                    // read show.title
                    title = show.getTitle();
                }
                traktVisible = (traktId != 0);
                tmdbVisible = (tmdbId != 0);
            }
                // read show.imdbId != null
            showHasImdb = (show != null ? show.getImdbId() : null) != null;
            if((dirtyFlags & 0x203L) != 0) {
                // the episode's IMDb id is only read when the show has one
                if(showHasImdb) {
                        // 0x800 and 0x400 are local bits above the stored range that record which
                        // branch of showHasImdb was taken.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // isEmpty treats null and "" alike. Example: the show has an IMDb id but the episode's
            // is "", so this gives false and the IMDb button is hidden.
            episodeHasImdb = !android.text.TextUtils.isEmpty(episode != null ? episode.getImdbId() : null);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // The IMDb button shows only when both the show and the episode have an id; when
            // showHasImdb is false, episodeHasImdb is never computed and stays false.
            showImdb = showHasImdb ? episodeHasImdb : false;
        }
        if ((dirtyFlags & 0x210L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardAirDate, airDate);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardEpisodeTitle, episodeTitle);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardOverview, overview);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.tvdbButton, tvdbVisible);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full refresh and passes both the stored earlier collapsed-lines count
            // and the current resource value.
            com.cyvivia.presentation.util.DataBindingAdapters.maxLinesClickListener(this.cardOverview, this.mOldCardOverviewAndroidIntegerEpisodeCardOverviewCollapsedLines, this.cardOverview.getResources().getInteger(R.integer.episode_card_overview_collapsed_lines));
        }
        // A show id of 0 hides the matching TMDB or Trakt link button.
        if ((dirtyFlags & 0x202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardShowTitle, title);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.tmdbButton, tmdbVisible);
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.traktButton, traktVisible);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            com.cyvivia.presentation.util.DataBindingAdapters.setVisible(this.imdbButton, showImdb);
        }
        // Runs for a watched change or a full refresh.
        if ((dirtyFlags & 0x280L) != 0) {
            com.cyvivia.presentation.util.DataBindingAdapters.bindWatchedFloatingActionButton(this.watchButton, showWatched);
        }
        // Stored after the listener call, so that call still receives the earlier value.
        if ((dirtyFlags & 0x200L) != 0) {
            // remembered as the previous value for the next maxLinesClickListener call
            this.mOldCardOverviewAndroidIntegerEpisodeCardOverviewCollapsedLines = this.cardOverview.getResources().getInteger(R.integer.episode_card_overview_collapsed_lines);
        }
    }
}
