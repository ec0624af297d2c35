/*
 * Declares the views and model holder of one episode row in the schedule, and the static ways to
 * get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * view_schedule_item_episode layout. Every bind overload ends in the library bind call with that
 * layout for an already inflated view. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.showoverview.EpisodeItemViewModel;

public abstract class ViewScheduleItemEpisodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView episodeTitle;

    @NonNull
    public final ImageButton watchBtn;

    /**
     * Written only by setModel in a subclass; getModel returns it as it is, so it is null until a
     * model is set.
     */
    @Bindable
    protected EpisodeItemViewModel mModel;

    /**
     * Stores the title text and watch button that a subclass has already located; _localFieldCount
     * is passed to the library unchanged.
     */
    protected ViewScheduleItemEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView episodeTitle, ImageButton watchBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodeTitle = episodeTitle;
        this.watchBtn = watchBtn;
    }

    public abstract void setModel(@Nullable EpisodeItemViewModel model);

    @Nullable
    public EpisodeItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ViewScheduleItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewScheduleItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ViewScheduleItemEpisodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_schedule_item_episode, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view
     * where it is needed.
     */
    @NonNull
    public static ViewScheduleItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewScheduleItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewScheduleItemEpisodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_schedule_item_episode, null, false, component);
    }
    /**
     * For a view already inflated from view_schedule_item_episode.
     */
    @NonNull
    public static ViewScheduleItemEpisodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewScheduleItemEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewScheduleItemEpisodeBinding)bind(component, view, R.layout.view_schedule_item_episode);
    }
}
