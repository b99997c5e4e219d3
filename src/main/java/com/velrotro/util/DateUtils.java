/*
 * Formats and parses dates through SimpleDateFormat instances cached per pattern string in two
 * static maps: formats, preloaded with the six pattern constants and grown by check, serves format
 * and parse, while simpleDateFormat, filled lazily, serves the private dateToString. The public
 * "today" helpers build a DAY string, append a fixed start or end time, and turn the result back
 * into epoch milliseconds with a fresh SECOND parser. Parse failures are printed and turned into
 * null, an empty string or, for parse, the current time, instead of being thrown.
 */
package com.velrotro.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/***
 * 
 * 日期操作工具类
 * 
 * **/
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	
	/**
	 * The pattern strings also serve as keys in the cache maps, so passing one of these constants
	 * finds a preloaded formatter.
	 */
	public static final String GROUP = "yyyy.MM.dd";
	public static final String DAY = "yyyy-MM-dd";
	public static final String MINUTE = "yyyy-MM-dd HH:mm";
	public static final String SECOND = "yyyy-MM-dd HH:mm:ss";
	public static final String ONLY_DAY = "MM.dd";
	public static final String ONLY_HOUR = "HH:mm";
	
	/**
	 * Each duration is built from the one before it: 1000 × 60 = 60,000 ms per minute, × 60 =
	 * 3,600,000 per hour, × 24 = 86,400,000 per day.
	 */
	public static final long ONE_SEC_TIME_MILLIS = 1000;
	public static final long ONE_MIN_TIME_MILLIS = ONE_SEC_TIME_MILLIS * 60;
	public static final long HALF_AN_HOUR_TIME_MILLIS = ONE_MIN_TIME_MILLIS * 30;
	public static final long ONE_HOUR_TIME_MILLIS = ONE_MIN_TIME_MILLIS * 60;
	public static final long ONE_DAY_TIME_MILLIS = ONE_HOUR_TIME_MILLIS * 24;
	
	private static HashMap<String, SimpleDateFormat> formats = new HashMap<String, SimpleDateFormat>();
	
	static {
		
		formats.put(DAY, new SimpleDateFormat(DAY));
		formats.put(MINUTE, new SimpleDateFormat(MINUTE));
		formats.put(GROUP, new SimpleDateFormat(GROUP));
		formats.put(ONLY_DAY, new SimpleDateFormat(ONLY_DAY));
		formats.put(SECOND, new SimpleDateFormat(SECOND));
		formats.put(ONLY_HOUR, new SimpleDateFormat(ONLY_HOUR));
	}
	
	/**
	 * Created once at class load, holding the time of that moment and the default zone; no method
	 * here reads it.
	 */
	public static final Calendar CALENDAR = Calendar.getInstance();
	
	/***
	 * 格式不存在时创建并缓存
	 * **/
	private static void check(String format) {
		// This lets format(String, Date) call formats.get without a null check, and any new
		// pattern stays cached from then on.
		if (!formats.containsKey(format)) {
			formats.put(format, new SimpleDateFormat(format));
		}
	}
	
	public static String group(String date) {
		return format(GROUP, date);
	}
	
	public static String format(String format, String date) {
		check(format);
		try {
			// The input is parsed with the default-locale medium date style, not with the format
			// argument; only the output pattern comes from format, and unparseable input gives
			// null.
			return format(format, DateFormat.getDateInstance().parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return null;
	}
	
	public static String format(String format, Date date) {
		check(format);
		return formats.get(format).format(date);
	}
	
	public static Date parse(String format, String date) {
		
		try {
			// No check call here, so the pattern must be preloaded or already passed to format; a
			// parse failure returns the current time.
			return formats.get(format).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}
	
	public static String currentDate() {
		return DateUtils.dateToString(new Date(System.currentTimeMillis()), DateUtils.SECOND);
	}
	
	public static String currentDay() {
		return format(DAY, new Date(System.currentTimeMillis()));
	}
	
	public static String currentDayStart() {
		// Appending the midnight time makes the string match SECOND, the only pattern
		// getTimeMillis parses.
		return currentDay() + " 00:00:00";
	}
	public static long currentDayStartTimeMillis() {
		return getTimeMillis(currentDayStart());
	}
	
	public static String currentDayEnd() {
		// End minus start is 86,399,000 ms, one second short of ONE_DAY_TIME_MILLIS, because the
		// end stops at 23:59:59 rather than the next midnight.
		return currentDay() + " 23:59:59";
	}
	public static long currentDayEndTimeMillis() {
		return getTimeMillis(currentDayEnd());
	}
	
	public static long getTimeMillis(String date) {
		// Input must be in SECOND form; otherwise stringToDate returns null and getTime throws
		// NullPointerException.
		return stringToDate(date).getTime();
	}
	
	/**
	 * Second cache used only by dateToString(Date, String); each formatter keeps the default
	 * locale in effect when it was created.
	 */
	private static HashMap<String, SimpleDateFormat> simpleDateFormat = new HashMap<String, SimpleDateFormat>();

	@SuppressLint("SimpleDateFormat")
	private static String dateToString(Date date, String pattern) {
		// A null date or a null or empty pattern yields "" instead of an exception.
		if (date != null && pattern != null && !"".equals(pattern)) {
			SimpleDateFormat temp = null;
			if (simpleDateFormat.containsKey(pattern)) {
				temp = simpleDateFormat.get(pattern);
			} else {
				temp = new SimpleDateFormat(pattern, Locale.getDefault());
				simpleDateFormat.put(pattern, temp);
			}
			return temp.format(date);
		}
		return "";
	}

	private static String dateToString(Date date) {
		if (date != null && !"".equals(SECOND)) {
			SimpleDateFormat temp = new SimpleDateFormat(SECOND);
			return temp.format(date);
		}
		return "";
	}
	
	@SuppressLint("SimpleDateFormat")
	private static Date stringToDate(String dateString, String pattern) {
		if (dateString != null && !"".equals(dateString) && pattern != null
				&& !"".equals(pattern)) {
			// A new formatter is built on every call instead of using a cache, and a parse failure
			// returns null.
			SimpleDateFormat temp = new SimpleDateFormat(pattern);
			Date date = null;
			try {
				date = temp.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return date;
		}
		return null;
	}
	
	private static Date stringToDate(String dateString) {
		if (dateString != null && !"".equals(dateString) && !"".equals(SECOND)) {
			SimpleDateFormat temp = new SimpleDateFormat(SECOND);
			Date date = null;
			try {
				date = temp.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return date;
		}
		return null;
	}
	
	public static String formatDate(String date,String format) {
		if (date != null&&!"".equals(date)&&format != null&&!"".equals(format)) {
			// Input is parsed as SECOND and re-rendered, e.g. with ONLY_HOUR only the "HH:mm" part
			// remains; if the parse fails, the null date makes dateToString return "".
			return DateUtils.dateToString(stringToDate(date, SECOND), format);
		}
		return "";
	}
	
	private static String formatDate(String date) {
		if (date != null && !"".equals(date) && !"".equals(SECOND)) {
			SimpleDateFormat temp = new SimpleDateFormat(SECOND);
			return temp.format(date);
		}
		return "";
	}
	
	public static String currentDiffDate(long diff) {
		// Subtracts diff from now, e.g. ONE_HOUR_TIME_MILLIS gives the time one hour ago in SECOND
		// form; a negative diff gives a future time.
		return DateUtils.dateToString(new Date(System.currentTimeMillis()- diff), DateUtils.SECOND);
	}
}
