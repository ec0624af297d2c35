// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database),
// which no registry serves: a location in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

  private final FirebaseDatabase database;
  private final List<String> path;

  DatabaseReference(FirebaseDatabase database, List<String> path) {
    this.database = database;
    this.path = path;
  }

  public interface CompletionListener {
    void onComplete(DatabaseError error, DatabaseReference ref);
  }

  /** The last part of the path; null at the root. */
  public String getKey() {
    return path.isEmpty() ? null : path.get(path.size() - 1);
  }

  public DatabaseReference child(String pathString) {
    List<String> childPath = new ArrayList<>(path);
    childPath.addAll(FirebaseDatabase.split(pathString));
    return new DatabaseReference(database, childPath);
  }

  /** A child location under a new key that sorts after every key pushed before it. */
  public DatabaseReference push() {
    return child(database.nextPushKey());
  }

  public Task<Void> setValue(Object value) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    database.write(path, ValueMapper.toTree(value), null, this);
    source.setResult(null);
    return source.getTask();
  }

  public void setValue(Object value, CompletionListener listener) {
    database.write(path, ValueMapper.toTree(value), listener, this);
  }

  public Task<Void> removeValue() {
    return setValue(null);
  }

  public void removeValue(CompletionListener listener) {
    setValue(null, listener);
  }

  public ChildEventListener addChildEventListener(ChildEventListener listener) {
    database.addRegistration(new FirebaseDatabase.Registration(path, listener));
    return listener;
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    database.readOnce(path, listener);
  }

  public void removeEventListener(ChildEventListener listener) {
    database.removeRegistrations(path, listener);
  }

  /** Kept as a flag: every location of the in-memory tree is always at hand. */
  public void keepSynced(boolean keepSynced) {
    this.keepSynced = keepSynced;
  }

  private boolean keepSynced;

  @Override public String toString() {
    return "DatabaseReference(/" + String.join("/", path) + (keepSynced ? ", synced" : "") + ")";
  }
}
