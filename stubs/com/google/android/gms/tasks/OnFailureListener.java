// Stand-in for Play services' OnFailureListener (com.google.android.gms.tasks); see Task.java.
package com.google.android.gms.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
