package com.ixvino.xstbossos.widget.datetime;

import java.util.Locale;

/**
 * 日期、数字的显示工具。
 */
public class Utils {

    private Utils() {
    }

    /**
     * The date part of a date-time text ("2017-03-05 10:20:00" gives "2017-03-05"); "" for null.
     */
    public static String disposeDate(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        // Only the first space splits; a text without a space comes back whole, e.g. "2017-03-05".
        int space = dateTime.indexOf(' ');
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }

    /**
     * The number formatted by format, e.g. "%.2f".
     */
    public static String getPrecisionOfNumber(String format, double number) {
        // Locale.CHINA keeps '.' as the decimal point whatever the device locale, so "%.2f" of
        // 3.14159 gives "3.14".
        return String.format(Locale.CHINA, format, number);
    }
}
