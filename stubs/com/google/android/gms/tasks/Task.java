// Stand-in for Play services' Task (com.google.android.gms.tasks), used by the Firebase stand-ins
// in stubs/. The served play-services-tasks needs the served play-services-basement, whose
// release does not match the other served Play services libraries. A Task completes once, and its
// listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  Task() {
  }

  public synchronized boolean isComplete() {
    return complete;
  }

  public synchronized boolean isSuccessful() {
    return complete && exception == null;
  }

  public synchronized TResult getResult() {
    if (!complete) throw new IllegalStateException("Task is not yet complete");
    if (exception != null) throw new RuntimeExecutionException(exception);
    return result;
  }

  public synchronized Exception getException() {
    return exception;
  }

  public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
    return addOnCompleteListener(task -> {
      if (task.isSuccessful()) listener.onSuccess(task.getResult());
    });
  }

  public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
    return addOnCompleteListener(task -> {
      if (!task.isSuccessful()) listener.onFailure(task.getException());
    });
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    synchronized (this) {
      if (!complete) {
        listeners.add(listener);
        return this;
      }
    }
    dispatch(listener);
    return this;
  }

  void complete(TResult result, Exception exception) {
    List<OnCompleteListener<TResult>> waiting;
    synchronized (this) {
      if (complete) throw new IllegalStateException("Task is already complete");
      complete = true;
      this.result = result;
      this.exception = exception;
      waiting = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (OnCompleteListener<TResult> listener : waiting) dispatch(listener);
  }

  private void dispatch(final OnCompleteListener<TResult> listener) {
    main.post(() -> listener.onComplete(this));
  }

  /** Thrown by getResult() when the task failed. */
  public static class RuntimeExecutionException extends RuntimeException {
    RuntimeExecutionException(Throwable cause) {
      super(cause);
    }
  }
}
