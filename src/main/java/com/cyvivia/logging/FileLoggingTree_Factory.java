/*
 * Dagger factory for FileLoggingTree. get takes a Context from the stored provider and passes it
 * to the static newInstance, which calls the tree's constructor. create is a static form of the
 * constructor, and no tree is cached.
 */
package com.cyvivia.logging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FileLoggingTree on every get(), from the current value of its provider.
 */
public final class FileLoggingTree_Factory implements Factory<FileLoggingTree> {
  private final Provider<Context> contextProvider;

  public FileLoggingTree_Factory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileLoggingTree get() {
    return newInstance(contextProvider.get());
  }

  public static FileLoggingTree_Factory create(
      Provider<Context> contextProvider) {
    return new FileLoggingTree_Factory(contextProvider);
  }

  public static FileLoggingTree newInstance(
      Context context) {
    return new FileLoggingTree(context);
  }
}
