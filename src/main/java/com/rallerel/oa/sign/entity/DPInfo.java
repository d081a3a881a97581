package com.rallerel.oa.sign.entity;

/**
 * ClassName : DPInfo
 * Description : com.rallerel.oa.sign.entity
 */
public class DPInfo {
  /**
   * Plain holder with public fields; both booleans are false unless set.
   */
  public  String dateStr;
  public  boolean isToday;
  public  boolean isSelected;
}
