/*
 * Checks whether a given year, month and day lies strictly in the future. isAfterToday formats
 * today and the target as year-month-day strings. TimeCompare parses both with the same pattern
 * and compares their millisecond times.
 */
package com.rallerel.oa.sign.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * ClassName : DataUtils
 * Description : com.rallerel.oa.sign.util
 */
public final class DataUtils {



  /**
   * 获取当前系统年月日 判断传入的日期和当前系统的日期 如果是传入的日期大于当前时间就是未来
   */
   public static boolean isAfterToday(int year,int month, int day) {
     boolean result = false;
     //获取当前系统的日期
     Calendar calendar = Calendar.getInstance();
     int currentyear = calendar.get(Calendar.YEAR);
     // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month that callers pass.
     int currentMonth=calendar.get(Calendar.MONTH)+1;
     int currentDay=calendar.get(Calendar.DAY_OF_MONTH);
     String startDate=currentyear+"-"+currentMonth+"-"+currentDay;
     String endDate=year+"-"+month+"-"+day;
      // Today itself gives false because the two parsed dates are equal.
      result= TimeCompare(startDate,endDate);
     return result;
   }
  //时间大小判断方法
  private static  boolean TimeCompare(String time1, String time2) {
    boolean tag = false;
    // Parsing accepts unpadded fields such as a month of 3. It is lenient, so a month of 13 rolls
    // into the next year.
    SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    try {
      Date date1 = formater.parse(time1);
      Date date2 = formater.parse(time2);
      if(date1!=null&&date2!=null){
        long diff = date2.getTime() - date1.getTime();//这样得到的差值是毫秒级别
        // Both dates parse to midnight, so any later day gives a positive difference.
        if(diff>0){
          tag=true;
        }
      }

    } catch (ParseException e) {
      // Unparseable input is printed and treated as not after today.
      e.printStackTrace();
    }
    return tag;
  }
}
