// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase.database), which no
// registry serves: an immutable copy of the data at one location.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

  private final String key;
  private final Object value;

  DataSnapshot(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  /** The value as the given class: a String, number, Boolean, Map, List or bean/Kotlin class. */
  public <T> T getValue(Class<T> valueType) {
    return ValueMapper.fromTree(value, valueType);
  }

  /** The snapshots of the direct children, in key order; none for a leaf. */
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof Map) {
      for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
        children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
      }
    }
    return children;
  }
}
