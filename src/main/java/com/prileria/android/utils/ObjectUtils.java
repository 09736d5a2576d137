package com.prileria.android.utils;

/**
 * Object工具
 */
public class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Whether the two are equal; two nulls are equal.
     */
    public static boolean isEquals(Object actual, Object expected) {
        // The == test covers two nulls; otherwise only actual's equals decides.
        return actual == expected || (actual != null && actual.equals(expected));
    }
}
