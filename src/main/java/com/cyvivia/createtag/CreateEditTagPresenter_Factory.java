/*
 * Builds CreateEditTagPresenter objects from three providers. On every call, get() resolves the
 * CreateTag, UpdateTag and AnalyticsManager providers in that order and passes the results to
 * newInstance, which calls the presenter constructor. create only stores the providers and
 * resolves none of them, so no dependency is requested until get() runs.
 */
package com.cyvivia.createtag;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.CreateTag;
import com.cyvivia.domain.usecase.UpdateTag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEditTagPresenter_Factory implements Factory<CreateEditTagPresenter> {
  private final Provider<CreateTag> createTagProvider;

  private final Provider<UpdateTag> updateTagProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public CreateEditTagPresenter_Factory(Provider<CreateTag> createTagProvider,
      Provider<UpdateTag> updateTagProvider, Provider<AnalyticsManager> analyticsProvider) {
    this.createTagProvider = createTagProvider;
    this.updateTagProvider = updateTagProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreateEditTagPresenter get() {
    return newInstance(createTagProvider.get(), updateTagProvider.get(), analyticsProvider.get());
  }

  public static CreateEditTagPresenter_Factory create(Provider<CreateTag> createTagProvider,
      Provider<UpdateTag> updateTagProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new CreateEditTagPresenter_Factory(createTagProvider, updateTagProvider, analyticsProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build a presenter without a
   * factory; the arguments are passed on in constructor order.
   */
  public static CreateEditTagPresenter newInstance(CreateTag createTag,
      UpdateTag updateTag, AnalyticsManager analytics) {
    return new CreateEditTagPresenter(createTag, updateTag, analytics);
  }
}
