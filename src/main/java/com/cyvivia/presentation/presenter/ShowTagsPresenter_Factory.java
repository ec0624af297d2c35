/*
 * Builds ShowTagsPresenter instances in two steps. It first constructs the presenter from four tag
 * use cases: getting the tags for a show, listing tags, and adding and removing a show tag. It
 * then runs a MembersInjector on the new object. The injector is supplied alongside the providers,
 * so any field or method injection the presenter declares is completed before get returns it.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.AddShowTag;
import com.cyvivia.domain.usecase.GetShowTagsForShow;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.RemoveShowTag;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link ShowTagsPresenter}s.
 */
public final class ShowTagsPresenter_Factory implements Factory<ShowTagsPresenter> {

    /**
     * Unlike the provider fields, this does not supply a constructor argument; it fills in members
     * on a presenter that has already been built.
     */
    private final MembersInjector<ShowTagsPresenter> showTagsPresenterMembersInjector;
    private final Provider<GetShowTagsForShow> getShowTagsForShowProvider;
    private final Provider<GetTags> getTagsProvider;
    private final Provider<AddShowTag> addShowTagProvider;
    private final Provider<RemoveShowTag> removeShowTagProvider;

    public ShowTagsPresenter_Factory(MembersInjector<ShowTagsPresenter> showTagsPresenterMembersInjector,
                                     Provider<GetShowTagsForShow> getShowTagsForShowProvider,
                                     Provider<GetTags> getTagsProvider,
                                     Provider<AddShowTag> addShowTagProvider,
                                     Provider<RemoveShowTag> removeShowTagProvider) {
        this.showTagsPresenterMembersInjector = showTagsPresenterMembersInjector;
        this.getShowTagsForShowProvider = getShowTagsForShowProvider;
        this.getTagsProvider = getTagsProvider;
        this.addShowTagProvider = addShowTagProvider;
        this.removeShowTagProvider = removeShowTagProvider;
    }

    @Override
    public ShowTagsPresenter get() {
        // Construction must come first because the members injector needs an existing instance.
        // MembersInjectors.injectMembers applies the injector to that instance and returns it, so
        // callers receive a presenter with both its constructor and member dependencies set.
        return MembersInjectors.injectMembers(showTagsPresenterMembersInjector, new ShowTagsPresenter(
                getShowTagsForShowProvider.get(),
                getTagsProvider.get(),
                addShowTagProvider.get(),
                removeShowTagProvider.get()));
    }

    /**
     * Wraps the constructor, with the members injector first here as well, ahead of the four
     * use-case providers.
     */
    public static Factory<ShowTagsPresenter> create(MembersInjector<ShowTagsPresenter> showTagsPresenterMembersInjector,
                                                    Provider<GetShowTagsForShow> getShowTagsForShowProvider,
                                                    Provider<GetTags> getTagsProvider,
                                                    Provider<AddShowTag> addShowTagProvider,
                                                    Provider<RemoveShowTag> removeShowTagProvider) {
        return new ShowTagsPresenter_Factory(showTagsPresenterMembersInjector,
                getShowTagsForShowProvider,
                getTagsProvider,
                addShowTagProvider,
                removeShowTagProvider);
    }
}
