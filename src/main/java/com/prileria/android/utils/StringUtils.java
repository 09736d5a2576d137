package com.prileria.android.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null or of length 0.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null, or only white space.
     */
    public static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to the space, so tabs and newlines count
        // as blank too.
        return str == null || str.trim().length() == 0;
    }

    /**
     * The string, or defaultStr when it is null.
     */
    public static String nullStrToDefault(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * The string when it is not blank, otherwise "".
     */
    public static String retIsNotBlank(String str) {
        return isBlank(str) ? "" : str;
    }

    /**
     * The two parts joined by separator; an empty part is left out, with its separator.
     */
    public static String concatStr(String first, String second, String separator) {
        if (isEmpty(first)) {
            // With first empty, a null second gives "" rather than null, and no separator is
            // added.
            return nullStrToDefault(second, "");
        }
        if (isEmpty(second)) {
            return first;
        }
        // e.g. concatStr("a", "b", "-") gives "a-b".
        return first + separator + second;
    }
}
