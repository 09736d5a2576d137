/*
 * Stand-in for the image selector's utils (io.github.lijunguan.imgselector.utils), which no
 * registry serves.
 */
package io.github.lijunguan.imgselector.utils;

public class CommonUtils {

    private CommonUtils() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
