/*
 * Exposes the module's getShow result as a Dagger Factory. get delegates to the static getShow,
 * which calls the module on every request and rejects a null with Preconditions.checkNotNull.
 */
package com.cyvivia.showpreferences;

import com.cyvivia.data.api.model.Show;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Show that the ShowPreferencesModule was built with.
 */
public final class ShowPreferencesModule_GetShowFactory implements Factory<Show> {
  private final ShowPreferencesModule module;

  public ShowPreferencesModule_GetShowFactory(ShowPreferencesModule module) {
    this.module = module;
  }

  @Override
  public Show get() {
    return getShow(module);
  }

  public static ShowPreferencesModule_GetShowFactory create(ShowPreferencesModule module) {
    return new ShowPreferencesModule_GetShowFactory(module);
  }

  public static Show getShow(ShowPreferencesModule instance) {
    // A null from the module throws NullPointerException with this message rather than entering
    // the graph.
    return Preconditions.checkNotNull(instance.getShow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
