/*
 * Answers calendar questions for a date picker. isLeapYear feeds buildMonthG's February length.
 * isToday compares a 1-based year, month and day with the current date. buildMonthG lays out one
 * month as a 6×7 grid of day-number strings, with weeks starting on Sunday.
 */
package com.rallerel.oa.sign.calendars;

import java.lang.reflect.Array;
import java.util.Calendar;

/**
 * ClassName : DPCalendar
 * Description : com.rallerel.oa.sign.calendars
 */
public class DPCalendar {

  /**
   * Reused by each buildMonthG call. clear() runs first so fields from the previous month do not
   * carry over.
   */
  protected final Calendar mCalendar = Calendar.getInstance();



  /**
   * 判断是否是闰年()
   *
   * @param year 年代（如2012）
   * @return 是否为闰年
   */
  public boolean isLeapYear(int year) {
    return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
  }

  /***
   * 比较是否是今天
   */
  public boolean isToday(int year, int month, int day) {


    Calendar today = Calendar.getInstance();
    Calendar select = Calendar.getInstance();

    // Converts the 1-based month to Calendar's 0-based month. Because Calendar is lenient, a day
    // such as 32 rolls over into the next month before the fields are compared.
    select.set(year, month - 1, day);

    int yearToday = today.get(Calendar.YEAR);
    int monthToday = today.get(Calendar.MONTH);
    int dayToday = today.get(Calendar.DAY_OF_MONTH);

    int yearSelect = select.get(Calendar.YEAR);
    int monthSelect = select.get(Calendar.MONTH);
    int daySelect = select.get(Calendar.DAY_OF_MONTH);

    return yearToday == yearSelect && monthToday == monthSelect && dayToday == daySelect;
  }

  /**
   * 构造月历
   */
  public String[][] buildMonthG(int year, int month) {
    mCalendar.clear();

    String[][] monthG = (String[][]) Array.newInstance(String.class, 6, 7);

    mCalendar.set(year, month - 1, 1);


    int dayOfWeek = 0;
    int daysOfMonth = 0;

    // A month outside 1–12 keeps daysOfMonth at 0. Only the first row is then filled.
    if ( month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12 ) {
      daysOfMonth = 31;
    }else if ( month != 4 && month != 6 && month != 9 && month != 11 ) {
      if ( month == 2 ) {
        daysOfMonth = ( isLeapYear(year) ) ? 29 : 28;
        }

    }else {
     daysOfMonth = 30;
    }

    int day = 1;

    //开始的一周
    dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
    //这个月前的空格
    int SpaceofMonth = dayOfWeek - 1;

    for ( int i = 0; i < 6; i++ ) {
      for ( int j = 0; j < 7; j++ ) {
        monthG[i][j] = "";
        // The first row needs no end check because it holds at most 7 days. With 4 blanks, a
        // 29-day month fills row 0 with 1–3 and ends at 29 in row 4, leaving row 5 all blank.
        if ( i == 0 && j >= SpaceofMonth ) {
          monthG[i][j] = day + "";
          day ++;
        } else if ( i > 0 && day <= daysOfMonth ) {
          monthG[i][j] = day + "";
          day++;
        }
      }
    }


    return monthG;
  }

}
