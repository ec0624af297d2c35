/*
 * Declares the hide and unhide option rows of the schedule more-menu bottom sheet, the
 * ScheduleMoreMenuParameters holder they are bound to, and the static ways to inflate or bind that
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * view_schedule_more_menu_bottom_sheet. Every bind overload ends in the library bind call with the
 * same layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;
import com.cyvivia.schedule.menu.ScheduleMoreMenuParameters;

public abstract class ViewScheduleMoreMenuBottomSheetBinding extends ViewDataBinding {
    /**
     * Two option rows whose visibility the subclass drives from the parameters' hidden flag.
     */
    @NonNull
    public final LinearLayout scheduleMoreMenuHideShow;

    @NonNull
    public final LinearLayout scheduleMoreMenuUnhideShow;

    /**
     * Null until setParameters runs in a subclass; getParameters returns it unchanged.
     */
    @Bindable
    protected ScheduleMoreMenuParameters mParameters;

    /**
     * Stores the two option rows that a subclass has already found; _localFieldCount is passed to
     * the library unchanged.
     */
    protected ViewScheduleMoreMenuBottomSheetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout scheduleMoreMenuHideShow,
        LinearLayout scheduleMoreMenuUnhideShow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scheduleMoreMenuHideShow = scheduleMoreMenuHideShow;
        this.scheduleMoreMenuUnhideShow = scheduleMoreMenuUnhideShow;
    }

    public abstract void setParameters(@Nullable ScheduleMoreMenuParameters parameters);

    @Nullable
    public ScheduleMoreMenuParameters getParameters() {
        return mParameters;
    }

    @NonNull
    public static ViewScheduleMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewScheduleMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ViewScheduleMoreMenuBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_schedule_more_menu_bottom_sheet, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view
     * where it is needed.
     */
    @NonNull
    public static ViewScheduleMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewScheduleMoreMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewScheduleMoreMenuBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_schedule_more_menu_bottom_sheet, null, false, component);
    }
    /**
     * For a view already inflated from this layout.
     */
    @NonNull
    public static ViewScheduleMoreMenuBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewScheduleMoreMenuBottomSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewScheduleMoreMenuBottomSheetBinding)bind(component, view, R.layout.view_schedule_more_menu_bottom_sheet);
    }
}
