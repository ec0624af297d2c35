/*
 * Maps each distinct non-null key resolved from the values to the position of its first value, and
 * keeps those keys as a typed array sorted by the given comparator. The getters return the results
 * of the latest build call, and sections stay null until build first runs.
 */
package com.cyvivia.activities.indexer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexBuilder<K, V, Kc extends Class<K>, Ka extends Class<K[]>> {

    private final Map<K, Integer> indexMap = new HashMap<>();
    private K[] sections;

    private final List<V> values;
    private final Comparator<K> sectionSortComparator;
    private final IndexKeyResolver<K, V> keyResolver;
    private final Kc keyClass;
    private final Ka keyArrayClass;

    public IndexBuilder(List<V> values, Comparator<K> sectionSortComparator, IndexKeyResolver<K, V> keyResolver, Kc keyClass, Ka keyArrayClass) {
        this.values = values;
        this.sectionSortComparator = sectionSortComparator;
        this.keyResolver = keyResolver;

        this.keyClass = keyClass;
        this.keyArrayClass = keyArrayClass;
    }

    public final void build() {
        indexMap.clear();
        int i = 0;
        for(V value : values){
            K key = keyResolver.getKeyForValue(i, value);
            // Only the first position of a key is stored: keys A, B, A at positions 0, 1, 2 map A
            // to 0 and B to 1.
            if (key != null && indexMap.get(key) == null) indexMap.put(key, i);
            i++;
        }
        List<K> keyList = new ArrayList<K>(indexMap.keySet());
        Collections.sort(keyList, sectionSortComparator);
        Object[] keysAsObjectArray = keyList.toArray();
        // Array.newInstance creates a genuine array of the key class, so the cast holds and
        // callers get a real K[] rather than an Object[].
        K[] keyArray = keyArrayClass.cast(Array.newInstance(keyClass, keysAsObjectArray.length));
        System.arraycopy(keysAsObjectArray, 0, keyArray, 0, keysAsObjectArray.length);
        sections = keyArray;
    }

    public final Map<K, Integer> getIndexMap() {
        return indexMap;
    }

    public final K[] getSections() {
        return sections;
    }
}
