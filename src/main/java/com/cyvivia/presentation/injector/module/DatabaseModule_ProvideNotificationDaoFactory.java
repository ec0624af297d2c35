/*
 * Supplies the EpisodeNotificationDao from DatabaseModule.provideNotificationDao; the module is
 * its sole input, and every get repeats the call without keeping the result.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.EpisodeNotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<EpisodeNotificationDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideNotificationDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public EpisodeNotificationDao get() {
    EpisodeNotificationDao result = module.provideNotificationDao();
    // On a null DAO checkNotNull throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpisodeNotificationDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideNotificationDaoFactory(module);
  }
}
