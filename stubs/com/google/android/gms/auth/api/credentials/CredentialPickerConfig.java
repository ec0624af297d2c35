// Stand-in for the Play services Credentials API's CredentialPickerConfig
// (com.google.android.gms.auth.api.credentials); see common/api/GoogleApiClient.java.
package com.google.android.gms.auth.api.credentials;

public class CredentialPickerConfig {

  private final boolean showCancelButton;

  private CredentialPickerConfig(boolean showCancelButton) {
    this.showCancelButton = showCancelButton;
  }

  public boolean shouldShowCancelButton() {
    return showCancelButton;
  }

  public static class Builder {
    private boolean showCancelButton = true;

    public Builder setShowCancelButton(boolean show) {
      showCancelButton = show;
      return this;
    }

    public CredentialPickerConfig build() {
      return new CredentialPickerConfig(showCancelButton);
    }
  }
}
