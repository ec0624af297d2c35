/*
 * Wraps ShowPreferencesModule.getShow() as a Dagger factory for Show; the module is held directly,
 * not through a provider.
 */
package com.cyvivia.presentation.feature.showpreferences;

import com.cyvivia.data.api.model.Show;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowPreferencesModule_GetShowFactory implements Factory<Show> {
  private final ShowPreferencesModule module;

  public ShowPreferencesModule_GetShowFactory(ShowPreferencesModule module) {
    this.module = module;
  }

  @Override
  public Show get() {
    // getShow() is called on every get(), and a null result throws a NullPointerException with the
    // given message instead of letting null be injected.
    return Preconditions.checkNotNull(
        module.getShow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Show> create(ShowPreferencesModule module) {
    return new ShowPreferencesModule_GetShowFactory(module);
  }
}
