// Stand-in for the Play services Credentials API (com.google.android.gms.auth.api.Auth); see
// common/api/GoogleApiClient.java for why the served play-services-auth is not used.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;

public final class Auth {

  public static final Api<?> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API");
  public static final CredentialsApi CredentialsApi = new CredentialsApi();

  private Auth() {
  }
}
