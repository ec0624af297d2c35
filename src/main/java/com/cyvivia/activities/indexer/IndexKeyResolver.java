/*
 * Returns a value's index key from its list position; null skips the value.
 */
package com.cyvivia.activities.indexer;

public interface IndexKeyResolver<K, V> {
    public K getKeyForValue(int i, V value);
}
