// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api). The served play-services-auth
// 17.0.0 needs base, basement and tasks of its own release, while only base 17.6.0, basement
// 18.1.0 and tasks 18.0.2 are served, and its client talks to the Play services app. Sign-in is not
// rebuilt: this device has no Play services, so connect() reports SERVICE_MISSING to the
// connection-failed listeners on the main thread, and the client never connects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

  private final Context context;
  private final List<Api<?>> apis;
  private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
  private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

  private GoogleApiClient(Context context, List<Api<?>> apis) {
    this.context = context;
    this.apis = apis;
  }

  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public Context getContext() {
    return context;
  }

  public boolean isConnected() {
    return false;
  }

  public void connect() {
    new Handler(Looper.getMainLooper()).post(() -> {
      List<OnConnectionFailedListener> listeners;
      synchronized (this) {
        listeners = new ArrayList<>(failedListeners);
      }
      for (OnConnectionFailedListener listener : listeners) {
        listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
      }
    });
  }

  public void disconnect() {
  }

  public synchronized void registerConnectionCallbacks(ConnectionCallbacks listener) {
    callbacks.add(listener);
  }

  public synchronized void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
    callbacks.remove(listener);
  }

  public synchronized void registerConnectionFailedListener(OnConnectionFailedListener listener) {
    failedListeners.add(listener);
  }

  public synchronized void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    failedListeners.remove(listener);
  }

  public static final class Builder {
    private final Context context;
    private final List<Api<?>> apis = new ArrayList<>();

    public Builder(Context context) {
      this.context = context;
    }

    public Builder addApi(Api<?> api) {
      apis.add(api);
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient(context, apis);
    }
  }
}
