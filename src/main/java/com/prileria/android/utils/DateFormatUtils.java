/*
 * Formats and parses java.util.Date values with a fixed set of SimpleDateFormat patterns held in
 * static fields and shared by every call. For a null date, some format methods return an empty
 * string and others return null, so callers must check which one they use. Composite outputs such
 * as month-day plus weekday concatenate several patterns with getWeekOfDate, which maps
 * Calendar.DAY_OF_WEEK onto fixed Chinese weekday names. The two parse methods rethrow a
 * NumberFormatException from the formatter as a ParseException at offset 0.
 */
package com.prileria.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

	private static final SimpleDateFormat ymd = new SimpleDateFormat(
			"yyyy-MM-dd");
	static final SimpleDateFormat ymdCn = new SimpleDateFormat(
			"yyyy年MM月dd日");

	private static final SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd");

	private static final SimpleDateFormat mmss = new SimpleDateFormat("mm:ss");

	/**
	 * hh is the 12-hour clock with no AM/PM marker, so 15:31 prints as 03:31; MMddhhmm below uses
	 * HH for 24-hour output.
	 */
	private static final SimpleDateFormat mmddhhmm = new SimpleDateFormat(
			"MM-dd   hh:mm");

	private static final SimpleDateFormat mmddweek = new SimpleDateFormat(
			"MM月dd日");

	private static final SimpleDateFormat week = new SimpleDateFormat("EEE");

	private static final SimpleDateFormat YYYYMMDDHHMM = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	private static final SimpleDateFormat dateformat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private static final SimpleDateFormat exifdate = new SimpleDateFormat(
			"yyyy:MM:dd HH:mm:ss");

	private static final SimpleDateFormat yymmddWeekHHmm = new SimpleDateFormat(
			"yyyy年MM月dd日 HH:mm");

	private static final SimpleDateFormat HHmm = new SimpleDateFormat(
			"HH:mm");

	private static final SimpleDateFormat MMddhhmm = new SimpleDateFormat(
			"MM-dd HH:mm");

	public static String getWeekOfDate(Date date) {
		if (date == null)
			return "";

		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
		// directly; for example, a Wednesday gives 4 - 1 = 3.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;

		return weekDays[w];
	}

	/**
	 * This function provide the ability to switch different dates to
	 * mm-dd format
	 *
	 * @param date
	 * @return string of mm-dd
	 */
	public static String formateMMDD(Date date) {
		if (date == null)
			return null;
		else
			return mmdd.format(date);
	}

	/**
	 * This method translate the MM-dd   hh:mm format
	 *
	 * @param date
	 * @return
	 */
	public static String convertMD(Date date) {
		if (date == null)
			return null;
		else
			return mmddhhmm.format(date);
	}

	/**
	 * 将时间点转换为mm月dd日 + 星期(如星期日)
	 *
	 * @param date
	 * @return
	 */
	public static String convertMDAndWeek(Date date) {
		if (date == null)
			return null;
		else {
			StringBuffer sb = new StringBuffer(mmddweek.format(date));

			sb.append(getWeekOfDate(date));
			return sb.toString();
		}
	}

	public static String convertMDWeekAndTime(Date date) {
		if (date == null)
			return "";
		else {
			StringBuffer sb = new StringBuffer(mmdd.format(date));
			// Tabs separate the date, weekday and time; for example, a Friday 3 May at 15:31 gives
			// "05-03\t星期五\t15:31".
			sb.append("\t" + getWeekOfDate(date)).append(
					"\t" + HHmm.format(date));
			return sb.toString();
		}
	}

	/**
	 * MM月dd日 \t 星期一 \t 15:31
	 */
	public static String convertMDWeekAndTimeCn(Date date) {
		if (date == null)
			return "";
		else {
			StringBuffer sb = new StringBuffer(mmddweek.format(date));
			sb.append("\t" + getWeekOfDate(date)).append(
					"\t" + HHmm.format(date));
			return sb.toString();
		}
	}

	/**
	 * 同一天则返回 时分，否则返回 mm月dd日
	 *
	 * @param date
	 * @return
	 */
	public static String convertTimeorMD(Date date) {
        if (date == null) {
            return "";
        } else {
            // Comparing the yyyy-MM-dd strings of now and of the date decides whether both fall on
            // the same calendar day in the default time zone; for example, a date from earlier
            // today at 09:05 gives "09:05", while yesterday gives its MM月dd日 text.
            String today = ymd.format(new Date(System.currentTimeMillis()));
            String aday = ymd.format(date);
            if (today.equalsIgnoreCase(aday)) {
                return HHmm.format(date);
            } else {
                StringBuffer sb = new StringBuffer(mmddweek.format(date));
                return sb.toString();
            }
        }
	}

	public static String formatYYYYMMDD(Date date) {
		return date == null ? "" : ymd.format(date);
	}

	public static String formatYYYYMMDDCN(Date date) {
		return date == null ? "" : ymdCn.format(date);
	}

	public static String formatFuckDate(Date date) {
		return date == null ? "" : dateformat.format(date);
	}

	public static Date parse(String date) throws ParseException {
		// Only a NumberFormatException is converted; a ParseException from the formatter
		// propagates unchanged.
		try {
		    return dateformat.parse(date);
		} catch (NumberFormatException e) {
			throw new ParseException("number format illegal " + date, 0);
		}
	}

	public static String formatExifDatetime(Date date) {
		return date == null ? "" : exifdate.format(date);
	}

	public static Date parseExifDatetime(String date) throws ParseException {
		try {
		    return exifdate.parse(date);
		} catch (NumberFormatException e) {
			throw new ParseException("number format illegal " + date, 0);
		}
	}

	public static String formatFuckWeekDate(Date date) {
		if (date == null)
			return "";

		StringBuffer sb = new StringBuffer(yymmddWeekHHmm.format(date));
		// The EEE pattern takes its weekday text from the default locale, unlike the fixed Chinese
		// names from getWeekOfDate.
		sb.append("\t" + week.format(date));
		return sb.toString();
	}

	public static String formatMMddHHmmDate(Date date) {
		if (date == null)
			return "";

		StringBuffer sb = new StringBuffer(MMddhhmm.format(date));
		return sb.toString();
	}

	/**
	 * 获取要输入的日期的某几天后的日期
	 *
	 */
	public static String getSpecifiedDayAfter(Date date, int i) {

		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		final int day = calendar.get(Calendar.DATE);
		// Setting DATE past the month's length relies on the default lenient Calendar to roll
		// over; for example, 30 January plus 5 gives day 35, which becomes 4 February. A negative
		// i moves backwards the same way.
		calendar.set(Calendar.DATE, day + i);

		return yymmddWeekHHmm.format(calendar.getTime());
	}

	public static String convertYYMMDDHHMM(Date date) {
		return date == null ? null : YYYYMMDDHHMM.format(date);
	}

	/**
	 * This overload takes a String, so a null input returns null instead of throwing.
	 */
	public static Date convertYYMMDDHHMM(String date) throws ParseException {
		return date == null ? null : YYYYMMDDHHMM.parse(date);
	}

	public static Date convertYYMMDD(String date) throws ParseException {
		return date == null ? null : ymd.parse(date);
	}

	public static String convertMMSS(Date date) {
		return date == null ? null : mmss.format(date);
	}
}
