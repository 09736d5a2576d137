package com.ixvino.xstbossos.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。Dates are text of fixed width, yyyy-MM-dd (zero-padded), so they compare as strings;
 * parsing also accepts unpadded text such as "2024-3-5".
 */
public class DateUtil {
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_MONTH = "yyyy-MM";

    private DateUtil() {
    }

    public static String getDateTime(String pattern, Date date) {
        // A new SimpleDateFormat on every call, because one instance is not safe to share between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String convertDateToString(Date date) {
        return getDateTime(PATTERN_DATE, date);
    }

    public static Date convertStringToDate(String pattern, String date) throws ParseException {
        // Parsing is lenient, so out-of-range fields roll over ("2024-02-30" becomes March 1), and
        // text after a valid date is ignored.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    public static Date convertStringToDate(String date) throws ParseException {
        return convertStringToDate(PATTERN_DATE, date);
    }

    public static Date convertStringToMonth(String month) throws ParseException {
        return convertStringToDate(PATTERN_MONTH, month);
    }

    /**
     * 今天
     */
    public static String getDate() {
        return convertDateToString(new Date());
    }

    /**
     * 今天
     */
    public static String getCurrentDate() {
        return getDate();
    }

    /**
     * 本月1号
     */
    public static String getMonthFirstDate() {
        // "01" contains no pattern letters, so it is printed literally.
        return getDateTime("yyyy-MM-01", new Date());
    }

    /**
     * 上个月，yyyy-MM
     */
    public static String getLastMonth() {
        Calendar c = Calendar.getInstance();
        // add clamps the day (March 31 becomes the end of February). Only the month is printed, so
        // the clamped day never shows.
        c.add(Calendar.MONTH, -1);
        return getDateTime(PATTERN_MONTH, c.getTime());
    }

    private static Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(convertStringToDate(date));
        } catch (ParseException e) {
            // Unparseable text becomes an unchecked exception, so callers of addDay and the week
            // methods need not catch ParseException.
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + date, e);
        }
        return c;
    }

    /**
     * The date days later (earlier when negative).
     */
    public static String addDay(String date, int days) {
        Calendar c = parse(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return convertDateToString(c.getTime());
    }

    /**
     * The Monday of the week holding the date.
     */
    public static String findWeekStartDate(String date) {
        Calendar c = parse(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Adding 5 mod 7 gives the days since
        // Monday: Monday 2 gives 0, Saturday 7 gives 5, Sunday 1 gives 6, so a Sunday belongs to
        // the week that began six days earlier.
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return convertDateToString(c.getTime());
    }

    /**
     * The Sunday of the week holding the date.
     */
    public static String findWeekEndDate(String date) {
        return addDay(findWeekStartDate(date), 6);
    }

    /**
     * The day of the week, 0 for Sunday to 6 for Saturday.
     */
    public static int getWeekOfDate(String date) {
        // Sunday is 1 in Calendar and becomes 0 here.
        return parse(date).get(Calendar.DAY_OF_WEEK) - 1;
    }
}
