// Stand-in for Play services' TaskCompletionSource (com.google.android.gms.tasks): completes a
// Task from the stand-ins in stubs/ (see Task.java for why it is not the served library).
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

  private final Task<TResult> task = new Task<>();

  public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    task.complete(result, null);
  }

  public void setException(Exception exception) {
    task.complete(null, exception);
  }
}
