/*
 * Makes ApplicationModule's AppWidgetManager binding available as a Factory; each get() fetches a
 * Context from the provider and calls the static provideAppWidgetManager, holding no instance
 * between calls.
 */
package com.cyvivia.injector.module;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppWidgetManagerFactory implements Factory<AppWidgetManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppWidgetManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWidgetManager get() {
    return provideAppWidgetManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideAppWidgetManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAppWidgetManagerFactory(module, contextProvider);
  }

  public static AppWidgetManager provideAppWidgetManager(ApplicationModule instance,
      Context context) {
    // The module's provideAppWidgetManager receives the Context; if it yields null, checkNotNull
    // throws a NullPointerException with this message instead of letting the null reach an
    // injection site.
    return Preconditions.checkNotNull(instance.provideAppWidgetManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
