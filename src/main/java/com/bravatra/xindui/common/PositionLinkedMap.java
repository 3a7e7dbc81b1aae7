package com.bravatra.xindui.common;

import java.util.LinkedHashMap;

/**
 * Insertion-ordered map with positional access. Putting an existing key again keeps its position.
 */
public class PositionLinkedMap<K, V> extends LinkedHashMap<K, V> {

    /**
     * The value at the given position in insertion order, or null when out of range.
     */
    public V getValue(int position) {
        if (position < 0 || position >= size()) return null;
        int i = 0;
        for (V value : values()) {
            if (i++ == position) return value;
        }
        return null;
    }
}
