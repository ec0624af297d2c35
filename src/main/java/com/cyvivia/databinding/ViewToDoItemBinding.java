/*
 * Declares the typed view fields and the bound item view model for a to-do item row built from
 * R.layout.view_to_do_item, plus static factories that inflate that layout or attach to it. Every
 * inflate and bind overload ends in the data binding library's inflateInternal or bind with that
 * layout id, and the result is cast to this type. The views are fixed once the constructor assigns
 * them, while mModel changes only through setModel, which a concrete subclass supplies.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvivia.R;
import com.cyvivia.presentation.ui.widget.TintedProgressBar;
import com.cyvivia.todo.ToDoItemViewModel;

public abstract class ViewToDoItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView episodeAirDate;
    @NonNull
    public final TextView episodeTitle;
    @NonNull
    public final ConstraintLayout linearLayout;
    @NonNull
    public final ImageButton moreBtn;
    @NonNull
    public final ImageView poster;
    @NonNull
    public final MaterialCardView posterCard;
    @NonNull
    public final TintedProgressBar showProgress;
    @NonNull
    public final TextView showTitle;
    @NonNull
    public final TextView showUnwatchedCount;
    @NonNull
    public final TextView showWatchedCount;
    @NonNull
    public final ConstraintLayout toDoEpisodeContainer;
    @NonNull
    public final ImageButton watchBtn;
    @Bindable
    protected ToDoItemViewModel mModel;

    /**
     * _localFieldCount tells the base class how many observable listener slots to reserve, and
     * each view argument is stored in the final field of the same name.
     */
    protected ViewToDoItemBinding(Object _bindingComponent, View _root,int _localFieldCount
        , TextView episodeAirDate, TextView episodeTitle, ConstraintLayout linearLayout
        , ImageButton moreBtn, ImageView poster, MaterialCardView posterCard
        , TintedProgressBar showProgress, TextView showTitle, TextView showUnwatchedCount
        , TextView showWatchedCount, ConstraintLayout toDoEpisodeContainer
        , ImageButton watchBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.episodeAirDate = episodeAirDate;
        this.episodeTitle = episodeTitle;
        this.linearLayout = linearLayout;
        this.moreBtn = moreBtn;
        this.poster = poster;
        this.posterCard = posterCard;
        this.showProgress = showProgress;
        this.showTitle = showTitle;
        this.showUnwatchedCount = showUnwatchedCount;
        this.showWatchedCount = showWatchedCount;
        this.toDoEpisodeContainer = toDoEpisodeContainer;
        this.watchBtn = watchBtn;
    }

    /**
     * ViewToDoItemBindingImpl implements this by registering the model for change callbacks,
     * storing it and requesting a rebind.
     */
    public abstract void setModel(@Nullable ToDoItemViewModel model);

    @Nullable
    public ToDoItemViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true the inflated row is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ViewToDoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id and the given component straight to inflateInternal, so every inflate
     * overload produces the same layout.
     */
    @NonNull
    @Deprecated
    public static ViewToDoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewToDoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_to_do_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the row has no parent layout parameters
     * until it is added to a container.
     */
    @NonNull
    public static ViewToDoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewToDoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewToDoItemBinding)ViewDataBinding.<ViewToDoItemBinding>inflateInternal(inflater, R.layout.view_to_do_item, null, false, component);
    }
    /**
     * Attaches a binding to a view that was already inflated from R.layout.view_to_do_item, using
     * the default component.
     */
    @NonNull
    public static ViewToDoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewToDoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewToDoItemBinding)bind(component, view, R.layout.view_to_do_item);
    }
}
