// Stand-in for the Play services Credentials API's IdentityProviders (com.google.android.gms.auth.api.credentials);
// see common/api/GoogleApiClient.java.
package com.google.android.gms.auth.api.credentials;

public final class IdentityProviders {
  public static final String FACEBOOK = "https://www.facebook.com";
  public static final String GOOGLE = "https://accounts.google.com";
  public static final String TWITTER = "https://twitter.com";

  private IdentityProviders() {
  }
}
