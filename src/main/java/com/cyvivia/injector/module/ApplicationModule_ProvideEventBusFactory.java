/*
 * Hands out whatever bus the module returns. Whether all subscribers share one EventBus therefore
 * rests on the module's provideEventBus, not on this class.
 */
package com.cyvivia.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the EventBus from the module, asking it again on every get().
 */
public final class ApplicationModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static ApplicationModule_ProvideEventBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }

  public static EventBus provideEventBus(ApplicationModule instance) {
    // A null bus fails at once with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
