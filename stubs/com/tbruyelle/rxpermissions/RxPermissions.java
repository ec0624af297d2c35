// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions), which no registry serves.
// It answers from the permissions the app holds: request emits true when every one of them is
// granted. It does not show the system dialog that asks the user, but like the library it answers
// later, on a following turn of the main loop, not inside the caller's own call.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxPermissions {

  private final Context context;

  private RxPermissions(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static RxPermissions getInstance(Context context) {
    return new RxPermissions(context);
  }

  public boolean isGranted(String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public Observable<Boolean> request(final String... permissions) {
    return Observable.fromCallable(() -> {
      for (String permission : permissions) {
        if (!isGranted(permission)) return false;
      }
      return true;
    }).subscribeOn(AndroidSchedulers.mainThread());
  }
}
