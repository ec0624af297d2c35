// Stand-in for Play services GCM's GcmNetworkManager (com.google.android.gms.gcm), which no
// registry serves. One-off tasks really run: each calls its GcmTaskService's onRunTask on a worker
// thread at the start of its window, again after a back-off while it asks to be rescheduled, and a
// task scheduled with updateCurrent replaces a pending one of the same tag; a task still pending when
// its application has ended is dropped, as it would go with its process. Periodic tasks are
// kept (replaced by tag, removed by cancel) but not run, as no period passes while the app runs.
package com.google.android.gms.gcm;

import android.content.Context;
import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GcmNetworkManager {

  public static final int RESULT_SUCCESS = 0;
  public static final int RESULT_RESCHEDULE = 1;
  public static final int RESULT_FAILURE = 2;

  private static final String TAG = "GcmNetworkManager";
  private static final long INITIAL_BACKOFF_SECONDS = 30;
  private static GcmNetworkManager instance;

  private final Context context;
  private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "GcmNetworkManager");
    thread.setDaemon(true);
    return thread;
  });
  private final Map<String, ScheduledFuture<?>> oneoffs = new LinkedHashMap<>();
  private final Map<String, PeriodicTask> periodics = new LinkedHashMap<>();

  private GcmNetworkManager(Context context) {
    this.context = context;
  }

  /** One manager per application; a new application drops the previous one's pending tasks. */
  public static synchronized GcmNetworkManager getInstance(Context context) {
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (instance == null || instance.context != app) {
      if (instance != null) instance.worker.shutdownNow();
      instance = new GcmNetworkManager(app);
    }
    return instance;
  }

  public synchronized void schedule(Task task) {
    String key = key(task.getServiceName(), task.getTag());
    if (task instanceof PeriodicTask) {
      if (task.isUpdateCurrent() || !periodics.containsKey(key)) {
        periodics.put(key, (PeriodicTask) task);
      }
      return;
    }
    OneoffTask oneoff = (OneoffTask) task;
    ScheduledFuture<?> pending = oneoffs.get(key);
    if (pending != null && !pending.isDone()) {
      if (!task.isUpdateCurrent()) return;
      pending.cancel(false);
    }
    queue(oneoff, oneoff.getWindowStart(), INITIAL_BACKOFF_SECONDS);
  }

  public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
    String key = key(service.getName(), tag);
    periodics.remove(key);
    ScheduledFuture<?> pending = oneoffs.remove(key);
    if (pending != null) pending.cancel(false);
  }

  public synchronized void cancelAllTasks(Class<? extends GcmTaskService> service) {
    String prefix = service.getName() + "/";
    periodics.keySet().removeIf(k -> k.startsWith(prefix));
    oneoffs.entrySet().removeIf(e -> {
      if (!e.getKey().startsWith(prefix)) return false;
      e.getValue().cancel(false);
      return true;
    });
  }

  private static String key(String serviceName, String tag) {
    return serviceName + "/" + tag;
  }

  private void queue(OneoffTask task, long delaySeconds, long backoffSeconds) {
    String key = key(task.getServiceName(), task.getTag());
    oneoffs.put(key, worker.schedule(() -> {
      if (currentApplication() != context) return;
      int result = run(task);
      synchronized (this) {
        if (result == RESULT_RESCHEDULE && !worker.isShutdown()) {
          queue(task, backoffSeconds, backoffSeconds * 2);
        }
      }
    }, delaySeconds, TimeUnit.SECONDS));
  }

  private static Object currentApplication() {
    try {
      return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  private int run(Task task) {
    try {
      GcmTaskService service = (GcmTaskService) Class.forName(task.getServiceName())
          .getDeclaredConstructor().newInstance();
      return service.runTask(context, new TaskParams(task.getTag(), task.getExtras()));
    } catch (Exception e) {
      Log.e(TAG, "Task " + task.getTag() + " failed.", e);
      return RESULT_FAILURE;
    }
  }
}
