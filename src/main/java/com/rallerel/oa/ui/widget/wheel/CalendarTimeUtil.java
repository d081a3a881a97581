package com.rallerel.oa.ui.widget.wheel;

import java.util.Calendar;

/**
 * 日历工具：闰年判断，按年内天序号取日期
 */
public class CalendarTimeUtil {

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * The date that lies dayIndex days after January 1 of year, so 0 is January 1 and 365 of a
     * common year is January 1 of the next year.
     */
    public static Calendar getYearMonthDayByCalendar(int dayIndex, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex);
        return calendar;
    }
}
