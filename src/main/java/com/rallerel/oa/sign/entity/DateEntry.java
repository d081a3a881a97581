package com.rallerel.oa.sign.entity;

/**
 * ClassName : DateEntry
 * Description : com.rallerel.oa.sign.entity
 * One calendar day; month is 1-based (1..12).
 */
public class DateEntry {

  public int year;
  public int month;
  public int day;

  public DateEntry(int year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
  }
}
