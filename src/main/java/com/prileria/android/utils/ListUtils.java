/*
 * Holds a static emptiness check for lists, where a null list also counts as empty.
 */
package com.prileria.android.utils;

import java.util.List;

/**
 * List工具
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * null or without elements.
     */
    public static <V> boolean isEmpty(List<V> sourceList) {
        return sourceList == null || sourceList.size() == 0;
    }
}
