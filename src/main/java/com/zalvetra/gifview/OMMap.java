package com.zalvetra.gifview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个键对应多个值的Map，值按加入的顺序保存。
 */
public class OMMap<K, V> {
    private final Map<K, List<V>> map = new HashMap<>();

    /**
     * Duplicates are kept: putting the same value twice stores it twice.
     */
    public void put(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /**
     * Removes the key with all its values, and returns them (null when the key is absent).
     */
    public List<V> remove(K key) {
        return map.remove(key);
    }

    /**
     * Removes one value of the key; the key goes when it has no value left.
     */
    public void remove(K key, V value) {
        List<V> values = map.get(key);
        if (values != null) {
            // Only the first equal occurrence goes; a value stored twice needs two calls.
            values.remove(value);
            if (values.isEmpty()) {
                // The map therefore never holds an empty list, so containsKey means at least one
                // value is stored.
                map.remove(key);
            }
        }
    }
}
