// Stand-in for the Play services Credentials API's CredentialRequestResult
// (com.google.android.gms.auth.api.credentials); see common/api/GoogleApiClient.java.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Status;

public class CredentialRequestResult {

  private final Status status;
  private final Credential credential;

  CredentialRequestResult(Status status, Credential credential) {
    this.status = status;
    this.credential = credential;
  }

  public Status getStatus() {
    return status;
  }

  public Credential getCredential() {
    return credential;
  }
}
