// Stand-in for the Play services Credentials API's CredentialRequest (com.google.android.gms.auth.api.credentials);
// see common/api/GoogleApiClient.java.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {

  private final boolean passwordLoginSupported;
  private final String[] accountTypes;

  private CredentialRequest(Builder builder) {
    passwordLoginSupported = builder.passwordLoginSupported;
    accountTypes = builder.accountTypes;
  }

  public boolean isPasswordLoginSupported() {
    return passwordLoginSupported;
  }

  public String[] getAccountTypes() {
    return accountTypes;
  }

  public static class Builder {
    private boolean passwordLoginSupported;
    private String[] accountTypes = new String[0];

    public Builder setPasswordLoginSupported(boolean supported) {
      passwordLoginSupported = supported;
      return this;
    }

    public Builder setAccountTypes(String... accountTypes) {
      this.accountTypes = accountTypes;
      return this;
    }

    public CredentialRequest build() {
      return new CredentialRequest(this);
    }
  }
}
