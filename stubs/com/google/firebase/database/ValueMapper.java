// Part of the Firebase Realtime Database stand-in (com.google.firebase.database), which no registry
// serves: turns values into the stored tree (maps of String, Long, Double and Boolean leaves) and
// back, reading and writing bean properties (getX/isX/setX, as Kotlin properties compile) and
// public fields by reflection.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

  /** Children are ordered as the database orders keys: 32-bit integers first, then strings. */
  static final Comparator<String> KEY_ORDER = (a, b) -> {
    Integer ia = asInt(a);
    Integer ib = asInt(b);
    if (ia != null && ib != null) return ia.compareTo(ib);
    if (ia != null) return -1;
    if (ib != null) return 1;
    return a.compareTo(b);
  };

  private ValueMapper() {
  }

  private static Integer asInt(String key) {
    try {
      return key.matches("-?[0-9]+") ? Integer.valueOf(key) : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  static TreeMap<String, Object> newNode() {
    return new TreeMap<>(KEY_ORDER);
  }

  /** Converts a value to the stored form; null and empty maps stand for "no data". */
  @SuppressWarnings("unchecked")
  static Object toTree(Object value) {
    if (value == null) return null;
    if (value instanceof String || value instanceof Boolean) return value;
    // Short and Byte are widened to Long here, and other Numbers such as BigDecimal become Double
    // below; the real mapper throws for any number but int, long, float and double.
    if (value instanceof Integer || value instanceof Long || value instanceof Short
        || value instanceof Byte) {
      return ((Number) value).longValue();
    }
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof Character) return value.toString();
    if (value instanceof Enum) return ((Enum<?>) value).name();
    TreeMap<String, Object> node = newNode();
    if (value instanceof Map) {
      for (Map.Entry<Object, Object> e : ((Map<Object, Object>) value).entrySet()) {
        // Keys of any type are turned into strings here; the real mapper throws for a map whose
        // keys are not Strings.
        put(node, String.valueOf(e.getKey()), toTree(e.getValue()));
      }
    } else if (value instanceof Collection || value.getClass().isArray()) {
      List<Object> items = new ArrayList<>();
      if (value instanceof Collection) {
        items.addAll((Collection<Object>) value);
      } else {
        for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
          items.add(java.lang.reflect.Array.get(value, i));
        }
      }
      for (int i = 0; i < items.size(); i++) put(node, String.valueOf(i), toTree(items.get(i)));
    } else {
      for (Method m : value.getClass().getMethods()) {
        String name = getterName(m);
        if (name != null) {
          try {
            put(node, name, toTree(m.invoke(value)));
          } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to read property " + name, e);
          }
        }
      }
      for (Field f : value.getClass().getFields()) {
        if (!Modifier.isStatic(f.getModifiers()) && !node.containsKey(f.getName())) {
          try {
            put(node, f.getName(), toTree(f.get(value)));
          } catch (IllegalAccessException e) {
            throw new DatabaseException("Failed to read field " + f.getName(), e);
          }
        }
      }
    }
    return node.isEmpty() ? null : node;
  }

  private static void put(TreeMap<String, Object> node, String key, Object value) {
    if (value != null) node.put(key, value);
  }

  /** A deep copy of a stored value, so that snapshots never change. */
  @SuppressWarnings("unchecked")
  static Object copy(Object tree) {
    if (!(tree instanceof Map)) return tree;
    TreeMap<String, Object> node = newNode();
    for (Map.Entry<String, Object> e : ((Map<String, Object>) tree).entrySet()) {
      node.put(e.getKey(), copy(e.getValue()));
    }
    return node;
  }

  @SuppressWarnings("unchecked")
  static <T> T fromTree(Object tree, Type type) {
    return (T) convert(tree, type);
  }

  @SuppressWarnings("unchecked")
  private static Object convert(Object tree, Type type) {
    if (tree == null) return null;
    Class<?> raw = rawClass(type);
    if (raw == Object.class) return plain(tree);
    if (raw == String.class) {
      if (tree instanceof String) return tree;
      throw mismatch(tree, raw);
    }
    if (raw == Boolean.class || raw == boolean.class) {
      if (tree instanceof Boolean) return tree;
      throw mismatch(tree, raw);
    }
    if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class)) {
      if (!(tree instanceof Number)) throw mismatch(tree, raw);
      Number n = (Number) tree;
      if (raw == Long.class || raw == long.class) return n.longValue();
      if (raw == Integer.class || raw == int.class) return n.intValue();
      if (raw == Double.class || raw == double.class) return n.doubleValue();
      if (raw == Float.class || raw == float.class) return n.floatValue();
      // Short and byte targets are filled here; the real mapper refuses to deserialize to them.
      if (raw == Short.class || raw == short.class) return n.shortValue();
      if (raw == Byte.class || raw == byte.class) return n.byteValue();
      throw mismatch(tree, raw);
    }
    if (raw.isEnum()) {
      if (!(tree instanceof String)) throw mismatch(tree, raw);
      return Enum.valueOf((Class<Enum>) raw, (String) tree);
    }
    if (!(tree instanceof Map)) throw mismatch(tree, raw);
    Map<String, Object> node = (Map<String, Object>) tree;
    if (Map.class.isAssignableFrom(raw)) {
      Type valueType = typeArgument(type, 1);
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<String, Object> e : node.entrySet()) {
        out.put(e.getKey(), convert(e.getValue(), valueType));
      }
      return out;
    }
    if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
      Type itemType = typeArgument(type, 0);
      List<Object> out = new ArrayList<>();
      for (Object item : node.values()) out.add(convert(item, itemType));
      return out;
    }
    return toBean(node, raw);
  }

  private static Object toBean(Map<String, Object> node, Class<?> raw) {
    Object bean;
    try {
      Constructor<?> constructor = raw.getDeclaredConstructor();
      constructor.setAccessible(true);
      bean = constructor.newInstance();
    } catch (ReflectiveOperationException e) {
      throw new DatabaseException("Class " + raw.getName() + " does not define a no-argument constructor.", e);
    }
    Map<String, Method> setters = new LinkedHashMap<>();
    for (Method m : raw.getMethods()) {
      if (!Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("set")
          && m.getName().length() > 3 && m.getParameterTypes().length == 1) {
        setters.put(propertyName(m.getName().substring(3)), m);
      }
    }
    for (Map.Entry<String, Object> e : node.entrySet()) {
      try {
        // A stored key with no setter or public field is skipped silently, whether or not the
        // class has IgnoreExtraProperties; the real mapper logs a warning for it when that
        // annotation is absent.
        Method setter = setters.get(e.getKey());
        if (setter != null) {
          setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
          continue;
        }
        Field field = publicField(raw, e.getKey());
        if (field != null) field.set(bean, convert(e.getValue(), field.getGenericType()));
      } catch (ReflectiveOperationException ex) {
        throw new DatabaseException("Failed to set property " + e.getKey(), ex);
      }
    }
    return bean;
  }

  private static Field publicField(Class<?> raw, String name) {
    try {
      Field f = raw.getField(name);
      return Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()) ? null : f;
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  private static Object plain(Object tree) {
    if (!(tree instanceof Map)) return tree;
    Map<String, Object> out = new LinkedHashMap<>();
    for (Map.Entry<String, Object> e : ((Map<String, Object>) tree).entrySet()) {
      out.put(e.getKey(), plain(e.getValue()));
    }
    return out;
  }

  private static String getterName(Method m) {
    if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
        || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class) {
      return null;
    }
    String name = m.getName();
    if (name.startsWith("get") && name.length() > 3) return propertyName(name.substring(3));
    if (name.startsWith("is") && name.length() > 2
        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
      return propertyName(name.substring(2));
    }
    return null;
  }

  /** "LastUsed" becomes "lastUsed", "Tag_id" "tag_id" and "URL" "url". */
  private static String propertyName(String suffix) {
    char[] chars = suffix.toCharArray();
    for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
      chars[i] = Character.toLowerCase(chars[i]);
    }
    return new String(chars);
  }

  private static Class<?> rawClass(Type type) {
    if (type instanceof Class) return (Class<?>) type;
    if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
    return Object.class;
  }

  private static Type typeArgument(Type type, int index) {
    if (type instanceof ParameterizedType) {
      Type[] args = ((ParameterizedType) type).getActualTypeArguments();
      if (index < args.length) return args[index];
    }
    return Object.class;
  }

  private static DatabaseException mismatch(Object tree, Class<?> target) {
    return new DatabaseException("Failed to convert value of type " + tree.getClass().getName()
        + " to " + target.getName());
  }
}
