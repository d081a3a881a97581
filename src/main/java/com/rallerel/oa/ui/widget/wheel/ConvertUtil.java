/*
 * Formats Date values with fixed patterns and parses strings with a caller-given pattern. Each
 * call builds a new SimpleDateFormat in the default locale, so no formatter is shared between
 * calls.
 */
package com.rallerel.oa.ui.widget.wheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串互转。long 参数均为秒级时间戳
 */
public class ConvertUtil {

    public static Date StringTodate(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }

    public static String dateToString(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String dateToStringHs(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String dateToStringYMDHm(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String longToStringYMD(long seconds) {
        // Seconds times 1000 gives the milliseconds Date expects: 86400 becomes one day after the
        // epoch, printed in the device time zone.
        return dateToString(new Date(seconds * 1000));
    }

    public static String longToStringYMDHm(long seconds) {
        return dateToStringYMDHm(new Date(seconds * 1000));
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
