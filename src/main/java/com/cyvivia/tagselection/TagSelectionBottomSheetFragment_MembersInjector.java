/*
 * Gives a TagSelectionBottomSheetFragment its AppNavigator and EventBus. Both providers are
 * captured at construction, and injectMembers asks each once, in that order. Static setters write
 * the results into the fragment's fields, and callers can also use them one at a time.
 */
package com.cyvivia.tagselection;

import com.cyvivia.navigation.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the two injected fields of TagSelectionBottomSheetFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class TagSelectionBottomSheetFragment_MembersInjector implements MembersInjector<TagSelectionBottomSheetFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  public TagSelectionBottomSheetFragment_MembersInjector(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TagSelectionBottomSheetFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider) {
    return new TagSelectionBottomSheetFragment_MembersInjector(appNavigatorProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TagSelectionBottomSheetFragment instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
    // Whether this fragment shares a bus with other injected classes depends on this provider
    // returning the same instance each time.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAppNavigator(TagSelectionBottomSheetFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectEventBus(TagSelectionBottomSheetFragment instance, EventBus eventBus) {
    // This is a plain assignment; nothing here registers the fragment on the bus.
    instance.eventBus = eventBus;
  }
}
