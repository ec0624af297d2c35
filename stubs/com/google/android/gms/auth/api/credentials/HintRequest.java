// Stand-in for the Play services Credentials API's HintRequest (com.google.android.gms.auth.api.credentials);
// see common/api/GoogleApiClient.java.
package com.google.android.gms.auth.api.credentials;

public class HintRequest {

  private final CredentialPickerConfig hintPickerConfig;
  private final boolean emailAddressIdentifierSupported;
  private final String[] accountTypes;

  private HintRequest(Builder builder) {
    hintPickerConfig = builder.hintPickerConfig;
    emailAddressIdentifierSupported = builder.emailAddressIdentifierSupported;
    accountTypes = builder.accountTypes;
  }

  public CredentialPickerConfig getHintPickerConfig() {
    return hintPickerConfig;
  }

  public boolean isEmailAddressIdentifierSupported() {
    return emailAddressIdentifierSupported;
  }

  public String[] getAccountTypes() {
    return accountTypes;
  }

  public static class Builder {
    private CredentialPickerConfig hintPickerConfig = new CredentialPickerConfig.Builder().build();
    private boolean emailAddressIdentifierSupported;
    private String[] accountTypes = new String[0];

    public Builder setHintPickerConfig(CredentialPickerConfig config) {
      hintPickerConfig = config;
      return this;
    }

    public Builder setEmailAddressIdentifierSupported(boolean supported) {
      emailAddressIdentifierSupported = supported;
      return this;
    }

    public Builder setAccountTypes(String... accountTypes) {
      this.accountTypes = accountTypes;
      return this;
    }

    public HintRequest build() {
      return new HintRequest(this);
    }
  }
}
