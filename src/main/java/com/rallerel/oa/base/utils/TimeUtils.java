/*
 * Keeps a server clock offset and formats times. responseTime stores server time minus device
 * time, and the sk_time_* methods add that offset to the device clock. getFriendlyTimeDesc
 * compares a timestamp in seconds with that corrected now to pick a relative or dated label. Until
 * responseTime is called the offset is 0, so the device clock is used as is.
 */
package com.rallerel.oa.base.utils;

import android.content.Context;

import com.rallerel.oa.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具。sk_time_* 为按服务器时间校正后的当前时间（秒），校正量由 responseTime 记录
 */
public class TimeUtils {

    /**
     * Public, unlike the other formats, and also used by s_long_2_str.
     */
    public static final SimpleDateFormat s_format = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat yMdHm_format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat friendly_format1 = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat friendly_format2 = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Server time minus local time, in milliseconds.
     */
    private static long sTimeOffset;

    /**
     * Records how far the server clock (milliseconds) is from this device's clock.
     */
    public static void responseTime(long serverTimeMillis) {
        // E.g. a server time of 1,000,500 ms while the device reads 1,000,000 ms stores 500, so
        // later readings are moved 500 ms forward.
        sTimeOffset = serverTimeMillis - System.currentTimeMillis();
    }

    public static long sk_time_current_time() {
        // Integer division drops the milliseconds, e.g. 1,700,000,000,999 ms gives 1,700,000,000.
        return (System.currentTimeMillis() + sTimeOffset) / 1000;
    }

    /**
     * Seconds with the milliseconds as fraction, e.g. 1700000000.123.
     */
    public static double sk_time_current_time_double() {
        return (System.currentTimeMillis() + sTimeOffset) / 1000.0;
    }

    /**
     * Milliseconds to "yyyy-MM-dd".
     */
    public static String s_long_2_str(long timeMillis) {
        return s_format.format(new Date(timeMillis));
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm".
     */
    public static String long_to_yMdHm_str(long timeMillis) {
        return yMdHm_format.format(new Date(timeMillis));
    }

    /**
     * True from 6:00 to 17:59 local time.
     */
    public static boolean isDaytime(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    public static String getFriendlyTimeDesc(Context context, double timeSeconds) {
        // The cast drops the fraction, so 1700000000.9 is treated as 1700000000.
        return getFriendlyTimeDesc(context, (long) timeSeconds);
    }

    /**
     * Seconds to a short description: "刚刚" within a minute, "n分钟前" within 30 minutes, "HH:mm"
     * today, "昨天 HH:mm", "前天 HH:mm", else "MM-dd HH:mm". 0 gives "".
     */
    public static String getFriendlyTimeDesc(Context context, long timeSeconds) {
        if (timeSeconds == 0) {
            return "";
        }
        Date date = new Date(timeSeconds * 1000);
        // Age in seconds against the corrected now; a time in the future gives a negative age and
        // so falls into the first case.
        long sec = sk_time_current_time() - timeSeconds;
        if (sec <= 60) {
            return context.getString(R.string.friendly_time_just_now);
        }
        if (sec < 30 * 60) {
            // Whole minutes, rounded down: an age of 150 s shows 2 followed by the minutes-ago
            // text.
            return (sec / 60) + context.getString(R.string.friendly_time_minutes_ago);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        // Midnight comes from the corrected now in the device's time zone, so the day boundaries
        // follow the server clock but use local hours.
        today.setTimeInMillis((sk_time_current_time()) * 1000);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        long t = then.getTimeInMillis();
        if (t >= dayStart) {
            return friendly_format1.format(date);
        }
        // The 24 hours before midnight count as yesterday; e.g. 23:30 yesterday is 30 minutes
        // before dayStart and lands here.
        if (t >= dayStart - 24 * 3600 * 1000L) {
            return context.getString(R.string.friendly_time_yesterday) + " " + friendly_format1.format(date);
        }
        // One more day back covers the day before yesterday; anything older falls through to
        // month, day and time, without the year.
        if (t >= dayStart - 48 * 3600 * 1000L) {
            return context.getString(R.string.friendly_time_before_yesterday) + " " + friendly_format1.format(date);
        }
        return friendly_format2.format(date);
    }
}
