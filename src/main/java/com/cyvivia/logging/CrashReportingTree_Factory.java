package com.cyvivia.logging;

import dagger.internal.Factory;

/**
 * Builds a new CrashReportingTree on every get(); it has no dependencies.
 */
public final class CrashReportingTree_Factory implements Factory<CrashReportingTree> {
  private static final CrashReportingTree_Factory INSTANCE = new CrashReportingTree_Factory();

  @Override
  public CrashReportingTree get() {
    return newInstance();
  }

  public static CrashReportingTree_Factory create() {
    return INSTANCE;
  }

  public static CrashReportingTree newInstance() {
    return new CrashReportingTree();
  }
}
