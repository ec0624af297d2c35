/*
 * Builds a TraktNotificationManager from two dependencies: get() reads a Context and then a
 * NotificationManagerCompat from their providers and passes both, in that order, to the static
 * provideTraktNotificationManager, which calls ApplicationModule and rejects a null manager.
 */
package com.cyvivia.injector.module;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.cyvivia.domain.manager.TraktNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTraktNotificationManagerFactory implements Factory<TraktNotificationManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public ApplicationModule_ProvideTraktNotificationManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public TraktNotificationManager get() {
    // Java evaluates arguments left to right, so the context provider is always queried before the
    // notification manager provider; if the context provider throws, the second provider is never
    // asked.
    return provideTraktNotificationManager(module, contextProvider.get(), notificationManagerCompatProvider.get());
  }

  public static ApplicationModule_ProvideTraktNotificationManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new ApplicationModule_ProvideTraktNotificationManagerFactory(module, contextProvider, notificationManagerCompatProvider);
  }

  public static TraktNotificationManager provideTraktNotificationManager(ApplicationModule instance,
      Context context, NotificationManagerCompat notificationManagerCompat) {
    // Passes the Context and NotificationManagerCompat straight through; a null result raises a
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideTraktNotificationManager(context, notificationManagerCompat), "Cannot return null from a non-@Nullable @Provides method");
  }
}
