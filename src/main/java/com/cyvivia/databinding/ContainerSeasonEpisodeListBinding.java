/*
 * Exposes the views of container_season_episode_list together with three bindable inputs: a
 * SeasonEpisodesViewModel and two nullable Integer colors. The setters are abstract, so a subclass
 * stores each value and schedules a rebind. The getters here only read back the protected fields,
 * which stay null until the matching setter runs. The static inflate and bind overloads resolve
 * the layout by its id, and those without a component fall back to DataBindingUtil's default
 * component.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivia.R;
import com.cyvivia.presentation.model.SeasonEpisodesViewModel;
import com.cyvivia.presentation.ui.widget.TintedProgressBar;

public abstract class ContainerSeasonEpisodeListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView episodeRecycler;

    @NonNull
    public final TintedProgressBar seasonProgress;

    @NonNull
    public final LinearLayout seasonProgressContainer;

    @NonNull
    public final TextView seasonUnwatchedCount;

    @NonNull
    public final ImageButton seasonWatchBtn;

    @NonNull
    public final TextView seasonWatchedCount;

    /**
     * Read by the subclass's executeBindings to fill the counters, the progress bar and the watch
     * button; while it is null the counts stay at zero.
     */
    @Bindable
    protected SeasonEpisodesViewModel mModel;

    /**
     * Passed unchanged to the watch button adapter together with the unwatched color; null is
     * allowed.
     */
    @Bindable
    protected Integer mWatchedColor;

    @Bindable
    protected Integer mUnwatchedColor;

    /**
     * Views are stored as given; the fields are final, so callers can hold them for the binding's
     * whole life.
     */
    protected ContainerSeasonEpisodeListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView episodeRecycler, TintedProgressBar seasonProgress,
            LinearLayout seasonProgressContainer, TextView seasonUnwatchedCount,
            ImageButton seasonWatchBtn, TextView seasonWatchedCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodeRecycler = episodeRecycler;
        this.seasonProgress = seasonProgress;
        this.seasonProgressContainer = seasonProgressContainer;
        this.seasonUnwatchedCount = seasonUnwatchedCount;
        this.seasonWatchBtn = seasonWatchBtn;
        this.seasonWatchedCount = seasonWatchedCount;
    }

    /**
     * Implementations also mark the model dirty, so the next binding pass reformats the texts and
     * the progress bar.
     */
    public abstract void setModel(@Nullable SeasonEpisodesViewModel model);

    @Nullable
    public SeasonEpisodesViewModel getModel() {
        // Returns null until setModel has been called.
        return mModel;
    }

    public abstract void setWatchedColor(@Nullable Integer watchedColor);

    @Nullable
    public Integer getWatchedColor() {
        return mWatchedColor;
    }

    public abstract void setUnwatchedColor(@Nullable Integer unwatchedColor);

    @Nullable
    public Integer getUnwatchedColor() {
        return mUnwatchedColor;
    }

    @NonNull
    public static ContainerSeasonEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerSeasonEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id both inflates the tree and selects this binding type.
        return ViewDataBinding.<ContainerSeasonEpisodeListBinding>inflateInternal(inflater, R.layout.container_season_episode_list, root, attachToRoot, component);
    }

    @NonNull
    public static ContainerSeasonEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContainerSeasonEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the returned root is not attached anywhere.
        return ViewDataBinding.<ContainerSeasonEpisodeListBinding>inflateInternal(inflater, R.layout.container_season_episode_list, null, false, component);
    }

    public static ContainerSeasonEpisodeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContainerSeasonEpisodeListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only when view was inflated from container_season_episode_list.
        return (ContainerSeasonEpisodeListBinding)bind(component, view, R.layout.container_season_episode_list);
    }
}
