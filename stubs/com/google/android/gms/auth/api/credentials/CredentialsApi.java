// Stand-in for the Play services Credentials API (com.google.android.gms.auth.api.credentials); see
// common/api/GoogleApiClient.java. Every call needs a connected client, and the client never
// connects on a device without Play services, so each result says API_NOT_CONNECTED.
package com.google.android.gms.auth.api.credentials;

import android.app.PendingIntent;
import android.content.Intent;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class CredentialsApi {

  private static Status statusOf(GoogleApiClient client) {
    return new Status(client.isConnected() ? CommonStatusCodes.SUCCESS : CommonStatusCodes.API_NOT_CONNECTED);
  }

  public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
    return new PendingResult<>(new CredentialRequestResult(statusOf(client), null));
  }

  public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
    return new PendingResult<>(statusOf(client));
  }

  public PendingResult<Status> delete(GoogleApiClient client, Credential credential) {
    return new PendingResult<>(statusOf(client));
  }

  public PendingResult<Status> disableAutoSignIn(GoogleApiClient client) {
    return new PendingResult<>(statusOf(client));
  }

  /** An intent for the hint picker, which only the Play services app provides. */
  public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
    Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER");
    return PendingIntent.getActivity(client.getContext(), 2000, intent, PendingIntent.FLAG_IMMUTABLE);
  }
}
