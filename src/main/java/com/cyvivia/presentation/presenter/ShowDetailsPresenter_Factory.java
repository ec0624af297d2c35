/*
 * Builds ShowDetailsPresenter instances on demand from two providers, one for an AppNavigator and
 * one for a GetShowTagsForShow use case. Each get call asks both providers for a value and passes
 * the results to the presenter constructor.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.GetShowTagsForShow;
import com.cyvivia.presentation.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link ShowDetailsPresenter}s.
 */
public final class ShowDetailsPresenter_Factory implements Factory<ShowDetailsPresenter> {

    /**
     * Providers are kept instead of resolved values, so nothing is looked up until get runs.
     */
    private final Provider<AppNavigator> appNavigatorProvider;
    private final Provider<GetShowTagsForShow> getShowTagsForShowProvider;

    public ShowDetailsPresenter_Factory(Provider<AppNavigator> appNavigatorProvider,
                                        Provider<GetShowTagsForShow> getShowTagsForShowProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
        this.getShowTagsForShowProvider = getShowTagsForShowProvider;
    }

    /**
     * Each call constructs a new presenter. Whether the two arguments are shared between
     * presenters depends on how their providers are bound, not on this factory.
     */
    @Override
    public ShowDetailsPresenter get() {
        return new ShowDetailsPresenter(
                appNavigatorProvider.get(),
                getShowTagsForShowProvider.get());
    }

    /**
     * Equivalent to calling the constructor, but returned through the Factory interface.
     */
    public static Factory<ShowDetailsPresenter> create(Provider<AppNavigator> appNavigatorProvider,
                                                       Provider<GetShowTagsForShow> getShowTagsForShowProvider) {
        return new ShowDetailsPresenter_Factory(appNavigatorProvider,
                getShowTagsForShowProvider);
    }
}
