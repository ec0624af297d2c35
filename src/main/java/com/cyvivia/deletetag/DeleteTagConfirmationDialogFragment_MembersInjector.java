/*
 * Fills the presenter field of a DeleteTagConfirmationDialogFragment. injectMembers fetches a
 * DeleteTagPresenter from the provider on each call and hands it to injectPresenter, which assigns
 * it directly.
 */
package com.cyvivia.deletetag;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteTagConfirmationDialogFragment_MembersInjector implements MembersInjector<DeleteTagConfirmationDialogFragment> {
  private final Provider<DeleteTagPresenter> presenterProvider;

  public DeleteTagConfirmationDialogFragment_MembersInjector(
      Provider<DeleteTagPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeleteTagConfirmationDialogFragment> create(
      Provider<DeleteTagPresenter> presenterProvider) {
    return new DeleteTagConfirmationDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeleteTagConfirmationDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DeleteTagConfirmationDialogFragment instance, DeleteTagPresenter presenter) {
    // Assigns the field with no null check, which requires presenter to stay non-private within
    // this package.
    instance.presenter = presenter;
  }
}
