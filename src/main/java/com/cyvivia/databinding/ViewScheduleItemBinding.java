/*
 * Gives typed access to the schedule item layout: fifteen views fixed at construction, among them
 * the poster card, the text fields, the episode RecyclerView, two ImageButtons and three
 * Guidelines. It also holds two bindable variables, a ScheduleItemViewModel and a format integer,
 * whose setters a subclass must supply. Instances come from the static inflate or bind factories
 * for view_schedule_item; callers then set the model and format, and the getters return what the
 * subclass setter stored.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;
import com.cyvivia.schedule.ScheduleItemViewModel;

public abstract class ViewScheduleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView airsDesc;

    @NonNull
    public final View bottomDivider;

    /**
     * Nothing in this class configures the RecyclerView; any adapter or layout manager must be set
     * by whoever holds the binding.
     */
    @NonNull
    public final RecyclerView episodeRecycler;

    @NonNull
    public final TextView episodeTitle;

    @NonNull
    public final ImageView expandCollapseIcon;

    /**
     * The Guidelines only position other views; they are exposed like the rest but hold no
     * content.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageButton moreBtn;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final MaterialCardView posterCard;

    @NonNull
    public final TextView relativeDateTime;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final TextView showTitle;

    @NonNull
    public final View topDivider;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final ImageButton watchBtn;

    /**
     * Stored by the subclass setter and returned unchanged by getModel; null until the first
     * setModel.
     */
    @Bindable
    protected ScheduleItemViewModel mModel;

    @Bindable
    protected Integer mFormat;

    /**
     * _localFieldCount is passed on to ViewDataBinding to size its observer slots. Each view must
     * already have the right type, because the final fields are never resolved again.
     */
    protected ViewScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView airsDesc, View bottomDivider,
                                      RecyclerView episodeRecycler, TextView episodeTitle,
                                      ImageView expandCollapseIcon, Guideline leftGuideline,
                                      ImageButton moreBtn, ImageView poster,
                                      MaterialCardView posterCard, TextView relativeDateTime,
                                      Guideline rightGuideline, TextView showTitle, View topDivider,
                                      Guideline topGuideline, ImageButton watchBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airsDesc = airsDesc;
        this.bottomDivider = bottomDivider;
        this.episodeRecycler = episodeRecycler;
        this.episodeTitle = episodeTitle;
        this.expandCollapseIcon = expandCollapseIcon;
        this.leftGuideline = leftGuideline;
        this.moreBtn = moreBtn;
        this.poster = poster;
        this.posterCard = posterCard;
        this.relativeDateTime = relativeDateTime;
        this.rightGuideline = rightGuideline;
        this.showTitle = showTitle;
        this.topDivider = topDivider;
        this.topGuideline = topGuideline;
        this.watchBtn = watchBtn;
    }

    public abstract void setModel(@Nullable ScheduleItemViewModel model);

    @Nullable
    public ScheduleItemViewModel getModel() {
        return mModel;
    }

    public abstract void setFormat(@Nullable Integer format);

    @Nullable
    public Integer getFormat() {
        return mFormat;
    }

    /**
     * Uses DataBindingUtil's default component and forwards to the four-argument overload.
     */
    @NonNull
    public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates view_schedule_item through ViewDataBinding.inflateInternal. With attachToRoot
     * false, the caller still has to add the returned root to a parent, as a RecyclerView adapter
     * does.
     */
    @NonNull
    @Deprecated
    public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewScheduleItemBinding>inflateInternal(inflater, R.layout.view_schedule_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and false, so the root's XML layout parameters are ignored until
     * it is added to a parent.
     */
    @NonNull
    @Deprecated
    public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ViewScheduleItemBinding>inflateInternal(inflater, R.layout.view_schedule_item, null, false, component);
    }

    @NonNull
    public static ViewScheduleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so the library can build the matching binding; the cast assumes the
     * view came from view_schedule_item.
     */
    @NonNull
    @Deprecated
    public static ViewScheduleItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewScheduleItemBinding)bind(component, view, R.layout.view_schedule_item);
    }
}
