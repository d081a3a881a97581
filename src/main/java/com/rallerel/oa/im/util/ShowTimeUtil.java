/*
 * Formats timestamps for display using four shared date patterns. getFriendlyTimeDesc takes a
 * seconds value, measures its age against the current clock and picks a relative phrase from
 * InternationalizationDao, falling back to a month-day form. getMsgFormatTime takes milliseconds
 * and chooses a pattern by calendar year and day of year.
 */
package com.rallerel.oa.im.util;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oa.im.R;
import com.rallerel.oa.imlib.db.dao.InternationalizationDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShowTimeUtil {
    public static SimpleDateFormat friendly_format1 = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat friendly_format2 = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat message_format1 = new SimpleDateFormat("MM月dd日 HH:mm");
    public static SimpleDateFormat message_format2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    /**
     * 将秒级时间戳转换为友好的时间描述
     * @param context 上下文
     * @param time 秒级时间戳
     * @return String
     */
    public static String getFriendlyTimeDesc(Context context, long time) {
        if (time == 0) return "";
        String r = "";
        // The argument is in seconds, so it is scaled to milliseconds for Date.
        Date d = new Date(time * 1000);
        Date now = new Date();
        long sec = now.getTime() / 1000 - time;
        //1分钟内
        if (sec <= 1 * 60) {
            r = context.getString(R.string.friendly_time_just_now);
            r = InternationalizationDao.getString("TimeUtil_Utill");
            //1分钟内
        } else if (sec <= 1 * 60) {
            r = sec + InternationalizationDao.getString("SECONDS_AGO");
            //30分钟内
        } else if (sec < 30 * 60) {
            // For example, a sec of 600 gives 10 followed by the minutes-ago text.
            r = (sec / 60) + InternationalizationDao.getString("MINUTES_AGO");
            //1天内
        } else if (sec < (24 * 60 * 60)) {
            if (now.getDay() - d.getDay() == 0) {
                r = friendly_format1.format(d);
            } else {
                r = InternationalizationDao.getString("YESTERDAY") + " " + friendly_format1.format(d);
            }
            //2天内
        } else if (sec < (48 * 60 * 60)) {
            // getDay returns the weekday from 0 to 6, so a difference of -6 covers now falling on
            // Sunday and the timestamp on Saturday.
            if (now.getDay() - d.getDay() == 1 || now.getDay() - d.getDay() == -6) {
                r = InternationalizationDao.getString("YESTERDAY") + " " + friendly_format1.format(d);
            } else {
                r = InternationalizationDao.getString("BEFORE_YESTERDAY") + " " + friendly_format1.format(d);
            }
            //3天内
        } else if (sec < (72 * 60 * 60)) {
            if (now.getDay() - d.getDay() == 2 || now.getDay() - d.getDay() == -5) {
                r = InternationalizationDao.getString("BEFORE_YESTERDAY") + " " + friendly_format1.format(d);
            }
        }
        // Any age not matched above, including the third-day branch when its weekday test fails,
        // falls back to the month-day pattern.
        if (TextUtils.isEmpty(r)) {
            r = friendly_format2.format(d);
        }
        return r;
    }

    /**
     * 格式化毫秒级消息时间
     * @param time 毫秒级时间戳
     * @return String
     */
    public static String getMsgFormatTime(long time) {
        if (time == 0) return "";
        Date d = new Date(time);
        Calendar c = Calendar.getInstance();
        c.get(Calendar.DAY_OF_YEAR);
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        int year1 = c1.get(Calendar.YEAR);
        // Calendar c holds the current time and c1 the message time.
        if (year == year1) {
            if(c.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR))
            {
                return friendly_format1.format(d);
            }
            else if(c1.get(Calendar.DAY_OF_YEAR)+1 == c.get(Calendar.DAY_OF_YEAR))
            {
                return "昨天 " + friendly_format1.format(d);
            }
            else
            {
                return message_format1.format(d);
            }
        } else {
            // Messages from another year also show the year.
            return message_format2.format(d);
        }
    }
}
