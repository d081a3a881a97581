package com.rallerel.oa.sign.calendars;

import android.text.TextUtils;

import com.rallerel.oa.sign.entity.DPInfo;

/**
 * ClassName : DPCManager
 * Description : com.rallerel.oa.sign.calendars
 * Builds the 6 x 7 day grid of a month from DPCalendar; empty cells have an empty dateStr.
 */
public class DPCManager {

  private static DPCManager sManager;

  private final DPCalendar mCalendar = new DPCalendar();

  public static DPCManager getInstance() {
    if (sManager == null) {
      sManager = new DPCManager();
    }
    return sManager;
  }

  /**
   * @param month 1-based month
   */
  public DPInfo[][] obtainDPInfo(int year, int month) {
    String[][] monthG = mCalendar.buildMonthG(year, month);
    DPInfo[][] info = new DPInfo[6][7];
    for (int i = 0; i < info.length; i++) {
      for (int j = 0; j < info[i].length; j++) {
        DPInfo tmp = new DPInfo();
        tmp.dateStr = monthG[i][j];
        if (!TextUtils.isEmpty(tmp.dateStr)) {
          tmp.isToday = mCalendar.isToday(year, month, Integer.parseInt(tmp.dateStr));
        }
        info[i][j] = tmp;
      }
    }
    return info;
  }
}
