/*
 * Turns DatabaseModule.providePurchaseDao into a Factory of PurchaseDao. create builds the factory
 * around a module; get() forwards to that module on every call and rejects a null result with
 * NullPointerException.
 */
package com.cyvivia.injector.module;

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
    return Preconditions.checkNotNull(
        module.providePurchaseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvidePurchaseDaoFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvidePurchaseDaoFactory(module);
  }

  /**
   * Same forwarding and null check as get(), for static use.
   */
  public static PurchaseDao providePurchaseDao(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.providePurchaseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
