/*
 * Abstract binding for the episode card pager layout, holding its single ViewPager, with static
 * factories that either inflate the layout or bind a view that is already inflated. Every overload
 * ends in inflateInternal or bind with R.layout.view_episode_card_pager. The shorter forms only
 * fill in DataBindingUtil's default component, and the two-argument inflate uses no parent and
 * does not attach.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvivia.R;

public abstract class ViewEpisodeCardPagerBinding extends ViewDataBinding {
    /**
     * Root view of the layout, set once by the constructor.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    /**
     * _localFieldCount is the number of observable slots the subclass watches.
     */
    protected ViewEpisodeCardPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
    @NonNull
    public static ViewEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // The layout id passed here selects which binding class is created for the inflated views.
        return ViewDataBinding.<ViewEpisodeCardPagerBinding>inflateInternal(inflater, R.layout.view_episode_card_pager, root, attachToRoot, component);
    }

    @NonNull
    public static ViewEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewEpisodeCardPagerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // view tree itself.
        return ViewDataBinding.<ViewEpisodeCardPagerBinding>inflateInternal(inflater, R.layout.view_episode_card_pager, null, false, component);
    }

    public static ViewEpisodeCardPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEpisodeCardPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated elsewhere; the view must come from
        // view_episode_card_pager, and the result is cast to this type.
        return (ViewEpisodeCardPagerBinding)bind(component, view, R.layout.view_episode_card_pager);
    }
}
