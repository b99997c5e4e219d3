/*
 * Converts between absolute epoch milliseconds and milliseconds-of-day in the fixed GMT+8 zone,
 * and formats instants in that zone. The device zone never enters the results. getDayStart and
 * transTodayMillis rebuild an absolute time for "today" in GMT+8, while transTimeZoneTo8 and
 * transTimeZoneFrom8 map between an instant and its GMT+8 clock time.
 */
package com.zalnerex.service.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具：服务端管控时间为东八区当天的毫秒数(0 - 86400000)，"今天"和钟点也按东八区算，与设备时区无关
 */
public class DateUtil {

    private static final long DAY = 86400000L;

    private static final TimeZone ZONE_8 = TimeZone.getTimeZone("GMT+08:00");

    /**
     * 东八区中某一时刻所在日的零点
     */
    public static long getDayStart(long millis) {
        Calendar calendar = Calendar.getInstance(ZONE_8);
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 某一时刻换算成东八区当天的毫秒数
     */
    public static long transTimeZoneTo8(long millis) {
        // floorMod keeps the result in 0..86399999 even for negative instants; e.g. 57600000
        // (16:00 UTC) plus 28800000 gives 86400000, which wraps to 0, GMT+8 midnight.
        return Math.floorMod(millis + ZONE_8.getOffset(millis), DAY);
    }

    /**
     * 东八区当天的毫秒数换算成时刻(1970-01-01 当天)
     */
    public static long transTimeZoneFrom8(long millisOfDay8) {
        // An input of 0 gives -28800000, which is 1970-01-01 00:00 in GMT+8.
        return millisOfDay8 - ZONE_8.getRawOffset();
    }

    /**
     * 取某一时刻在东八区的钟点，放到今天
     */
    public static long transTodayMillis(long millis) {
        // An input of 0 (08:00 GMT+8) gives today's GMT+8 midnight plus 28800000, so today at
        // 08:00 GMT+8.
        return getDayStart(System.currentTimeMillis()) + Math.floorMod(millis + ZONE_8.getRawOffset(), DAY);
    }

    /**
     * 时刻按格式转为东八区时间字符串
     */
    public static String timeMillisToString(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(ZONE_8);
        return format.format(new Date(millis));
    }
}
