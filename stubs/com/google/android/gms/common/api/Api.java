// Stand-in for Play services' Api (com.google.android.gms.common.api); see GoogleApiClient.java. It names an API
// a client is built for.
package com.google.android.gms.common.api;

public final class Api<O> {

  private final String name;

  public Api(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
