// Stand-in for Play services GCM's GcmTaskService (com.google.android.gms.gcm), which no registry
// serves: a Service whose onRunTask the GcmNetworkManager stand-in calls on a worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

  public abstract int onRunTask(TaskParams params);

  /** Called when scheduled tasks are lost (app update, Play services reinstall). */
  public void onInitializeTasks() {
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /** Creates the service on the given context, runs one task and destroys the service. */
  int runTask(Context context, TaskParams params) {
    attachBaseContext(context);
    onCreate();
    try {
      return onRunTask(params);
    } finally {
      onDestroy();
    }
  }
}
