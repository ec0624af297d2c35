/*
 * Creates TaggedPresenter objects from an AppNavigator, a DeleteTag and a greenrobot EventBus.
 * get() fetches one value from each stored provider and passes them to the static newInstance,
 * which calls the presenter's constructor, so every get() yields a new presenter.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.domain.usecase.DeleteTag;
import com.cyvivia.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TaggedPresenter_Factory implements Factory<TaggedPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<DeleteTag> deleteTagProvider;

  private final Provider<EventBus> eventBusProvider;

  public TaggedPresenter_Factory(Provider<AppNavigator> appNavigatorProvider,
      Provider<DeleteTag> deleteTagProvider, Provider<EventBus> eventBusProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.deleteTagProvider = deleteTagProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TaggedPresenter get() {
    return newInstance(appNavigatorProvider.get(), deleteTagProvider.get(), eventBusProvider.get());
  }

  public static TaggedPresenter_Factory create(Provider<AppNavigator> appNavigatorProvider,
      Provider<DeleteTag> deleteTagProvider, Provider<EventBus> eventBusProvider) {
    return new TaggedPresenter_Factory(appNavigatorProvider, deleteTagProvider, eventBusProvider);
  }

  public static TaggedPresenter newInstance(AppNavigator appNavigator, DeleteTag deleteTag,
      EventBus eventBus) {
    // Direct construction path for callers that hold the three dependencies; the arguments reach
    // the constructor unchanged and unchecked.
    return new TaggedPresenter(appNavigator, deleteTag, eventBus);
  }
}
