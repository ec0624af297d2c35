// Stand-in for Firebase Realtime Database (com.google.firebase.database), which no registry serves:
// an in-memory tree per default FirebaseApp (one per running Application). Writes apply at once;
// value and child listeners then fire on the main thread with copies of the data, as the real
// client raises local events. Online/offline and persistence are kept as flags only, since there
// is no server to reach.
package com.google.firebase.database;

import android.os.Handler;
import com.google.firebase.FirebaseApp;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

  private static FirebaseDatabase instance;
  private static FirebaseApp instanceApp;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<Registration> registrations = new ArrayList<>();
  private Object root;
  private boolean online = true;
  private boolean persistenceEnabled;

  public static synchronized FirebaseDatabase getInstance() {
    FirebaseApp app = FirebaseApp.getInstance();
    if (instance == null || instanceApp != app) {
      instance = new FirebaseDatabase();
      instanceApp = app;
    }
    return instance;
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, split(path));
  }

  public synchronized void setPersistenceEnabled(boolean enabled) {
    persistenceEnabled = enabled;
  }

  public synchronized void goOnline() {
    online = true;
  }

  public synchronized void goOffline() {
    online = false;
  }

  static List<String> split(String path) {
    List<String> parts = new ArrayList<>();
    for (String part : path.split("/")) {
      if (!part.isEmpty()) parts.add(part);
    }
    return parts;
  }

  // ---- tree access -------------------------------------------------------------------------

  @SuppressWarnings("unchecked")
  private Object read(List<String> path) {
    Object node = root;
    for (String key : path) {
      if (!(node instanceof Map)) return null;
      node = ((Map<String, Object>) node).get(key);
    }
    return node;
  }

  @SuppressWarnings("unchecked")
  private static Object replace(Object node, List<String> path, int depth, Object value) {
    if (depth == path.size()) return value;
    TreeMap<String, Object> map = node instanceof Map
        ? (TreeMap<String, Object>) node : ValueMapper.newNode();
    Object child = replace(map.get(path.get(depth)), path, depth + 1, value);
    if (child == null) {
      map.remove(path.get(depth));
    } else {
      map.put(path.get(depth), child);
    }
    return map.isEmpty() ? null : map;
  }

  /** Writes a stored-form value (null deletes) at the path and raises the events it causes. */
  void write(List<String> path, Object value, DatabaseReference.CompletionListener listener,
      DatabaseReference ref) {
    List<Runnable> events = new ArrayList<>();
    synchronized (this) {
      List<Object> before = new ArrayList<>();
      for (Registration r : registrations) before.add(ValueMapper.copy(read(r.path)));
      root = replace(root, path, 0, ValueMapper.copy(value));
      for (int i = 0; i < registrations.size(); i++) {
        Registration r = registrations.get(i);
        r.changes(before.get(i), ValueMapper.copy(read(r.path)), events);
      }
    }
    if (listener != null) events.add(() -> listener.onComplete(null, ref));
    for (Runnable event : events) main.post(event);
  }

  /** Hands the data at the path to the listener once, on the main thread. */
  void readOnce(List<String> path, ValueEventListener listener) {
    Object current;
    synchronized (this) {
      current = ValueMapper.copy(read(path));
    }
    String key = path.isEmpty() ? null : path.get(path.size() - 1);
    main.post(() -> listener.onDataChange(new DataSnapshot(key, current)));
  }

  /** Registers a child listener; it first hears of every child already there. */
  void addRegistration(Registration registration) {
    List<Runnable> events = new ArrayList<>();
    synchronized (this) {
      registrations.add(registration);
      registration.changes(null, ValueMapper.copy(read(registration.path)), events);
    }
    for (Runnable event : events) main.post(event);
  }

  synchronized void removeRegistrations(List<String> path, ChildEventListener listener) {
    for (Registration r : new ArrayList<>(registrations)) {
      if (r.path.equals(path) && r.child == listener) {
        r.active = false;
        registrations.remove(r);
      }
    }
  }

  // ---- push keys --------------------------------------------------------------------------

  private static final String PUSH_CHARS =
      "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
  private static final SecureRandom RANDOM = new SecureRandom();
  private long lastPushTime;
  private final int[] lastRandom = new int[12];

  /** A 20-character key: 8 for the time, 12 random ones counted up within a millisecond. */
  synchronized String nextPushKey() {
    long now = System.currentTimeMillis();
    if (now == lastPushTime) {
      int i = 11;
      while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
      if (i >= 0) lastRandom[i]++;
    } else {
      for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
      lastPushTime = now;
    }
    char[] key = new char[20];
    long time = now;
    for (int i = 7; i >= 0; i--) {
      key[i] = PUSH_CHARS.charAt((int) (time % 64));
      time /= 64;
    }
    for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
    return new String(key);
  }

  // ---- listeners --------------------------------------------------------------------------

  /** A child listener at one location; it stays until removed. */
  static final class Registration {
    final List<String> path;
    final ChildEventListener child;
    volatile boolean active = true;

    Registration(List<String> path, ChildEventListener child) {
      this.path = Collections.unmodifiableList(new ArrayList<>(path));
      this.child = child;
    }

    Runnable guard(Runnable event) {
      return () -> {
        if (active) event.run();
      };
    }

    /** Adds the events that moving this location's data from before to after raises. */
    @SuppressWarnings("unchecked")
    void changes(Object before, Object after, List<Runnable> events) {
      if (Objects.equals(before, after)) return;
      Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : ValueMapper.newNode();
      Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : ValueMapper.newNode();
      for (Map.Entry<String, Object> e : old.entrySet()) {
        if (!now.containsKey(e.getKey())) {
          DataSnapshot gone = new DataSnapshot(e.getKey(), e.getValue());
          events.add(guard(() -> child.onChildRemoved(gone)));
        }
      }
      String previous = null;
      for (Map.Entry<String, Object> e : now.entrySet()) {
        DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
        String prev = previous;
        if (!old.containsKey(e.getKey())) {
          events.add(guard(() -> child.onChildAdded(snapshot, prev)));
        } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
          events.add(guard(() -> child.onChildChanged(snapshot, prev)));
        }
        previous = e.getKey();
      }
    }
  }
}
