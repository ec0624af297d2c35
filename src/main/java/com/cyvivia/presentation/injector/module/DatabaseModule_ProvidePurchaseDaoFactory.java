/*
 * Supplies the PurchaseDao from DatabaseModule.providePurchaseDao, asking the module again on each
 * get since no instance is kept here.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.PurchaseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidePurchaseDaoFactory implements Factory<PurchaseDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidePurchaseDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public PurchaseDao get() {
    PurchaseDao result = module.providePurchaseDao();
    // checkNotNull returns the DAO unchanged, or throws a NullPointerException with this message
    // if it is null.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvidePurchaseDaoFactory(module);
  }
}
