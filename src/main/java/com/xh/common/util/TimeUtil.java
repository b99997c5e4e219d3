/*
 * Formats epoch-millisecond times into date and clock strings, formats durations, names weekdays
 * and compares calendar days, all in the device's default zone. Every formatter is built per call.
 * The text variants parse through NumberUtil.toLong, so unparseable text counts as time 0.
 */
package com.xh.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the device's time zone. Time stamps are milliseconds since the epoch; the String
 * forms take the same number as text.
 */
public class TimeUtil {

    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus 1; SUNDAY is 1, so Sunday comes first.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String formaTime(String pattern, long time) {
        // A new SimpleDateFormat per call means no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** e.g. "05-01" */
    public static String getMonth2DayFromDate(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    /** e.g. "05-01 08:30" */
    public static String getMonth2MinuteFromDate(long time) {
        return formaTime("MM-dd HH:mm", time);
    }

    /** e.g. "2020-05-01" */
    public static String getYea2DayFromDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String getYea2DayFromDate(long time) {
        return getYea2DayFromDate(new Date(time));
    }

    /** e.g. "2020年05月01日" */
    public static String getYea2DayCHNFromDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date);
    }

    /** e.g. "08:30" */
    public static String getHHMMtime(long time) {
        return formaTime("HH:mm", time);
    }

    /** The day header of a time stamp given as text, e.g. "2020-05-01". */
    public static String formatTime(String time) {
        // Text that is not a number becomes 0, which gives the epoch's date in the device zone.
        return getYea2DayFromDate(NumberUtil.toLong(time));
    }

    /** A duration in milliseconds as hours:minutes:seconds, e.g. 3723000 gives "01:02:03". */
    public static String formatLongToTimeStr(long millis) {
        // Negative durations become 0, and hours do not wrap. For example, 3723000 ms is 3723 s,
        // giving 1 hour, 62 % 60 = 2 minutes and 3 seconds; 90000000 ms gives "25:00:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The weekday, "星期一" … "星期日". */
    public static String dayForWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Monday's DAY_OF_WEEK is 2, so it reads index 1, "星期一".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isSameDay(String time1, String time2) {
        return isSameDay(NumberUtil.toLong(time1), NumberUtil.toLong(time2));
    }

    public static boolean isToday(Date date) {
        return isSameDay(date.getTime(), System.currentTimeMillis());
    }

    public static boolean isTimeWasYesterday(String time) {
        // Yesterday is the current moment moved back one calendar day. Only its date matters,
        // because the comparison below ignores the time of day.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(NumberUtil.toLong(time), yesterday.getTimeInMillis());
    }

    private static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year plus day-of-year must both match, so 23:59 and 00:01 on the next day are different
        // days, while the same day in different years also differs.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
