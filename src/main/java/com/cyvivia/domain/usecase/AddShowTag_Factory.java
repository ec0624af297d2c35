/*
 * Builds AddShowTag for Dagger. The ShowManager provider is kept from construction and is only
 * asked, once per call, when get() runs.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.ShowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddShowTag_Factory implements Factory<AddShowTag> {
  private final Provider<ShowManager> showManagerProvider;

  public AddShowTag_Factory(Provider<ShowManager> showManagerProvider) {
    this.showManagerProvider = showManagerProvider;
  }

  @Override
  public AddShowTag get() {
    return newInstance(showManagerProvider.get());
  }

  public static AddShowTag_Factory create(Provider<ShowManager> showManagerProvider) {
    return new AddShowTag_Factory(showManagerProvider);
  }

  /**
   * Each call creates a new AddShowTag around the given manager, and the factory caches nothing.
   */
  public static AddShowTag newInstance(ShowManager showManager) {
    return new AddShowTag(showManager);
  }
}
