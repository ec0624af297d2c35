package com.cyvivia.todo.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of ToDoFilterContainer from its provider, asking each provider once
 * per injectMembers call.
 */
public final class ToDoFilterContainer_MembersInjector implements MembersInjector<ToDoFilterContainer> {
  private final Provider<ToDoFilterPresenter> presenterProvider;

  public ToDoFilterContainer_MembersInjector(
      Provider<ToDoFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToDoFilterContainer> create(
      Provider<ToDoFilterPresenter> presenterProvider) {
    return new ToDoFilterContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToDoFilterContainer instance) {
    // The provider is asked each time, so a second injection may swap in a different presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ToDoFilterContainer instance, ToDoFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
