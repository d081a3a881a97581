/*
 * Holds one month of attendance data. data has one SignDataBean per day entry, each carrying
 * day-level flags and a list of SignListBean clock events. These are plain public-field holders
 * with no logic.
 */
package com.rallerel.oa.sign.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * ClassName : ClockMonthEntry
 * Description : com.rallerel.oa.sign.entity
 */
public class ClockMonthEntry extends JsonEntity {


  public List<SignDataBean> data;

  public static class SignDataBean implements JsonInterface {

    public String day;
    public String work_time_length;
    public int is_work_day;
    public int sign_status;
    public int sign_fail_type;
    /**
     * The individual clock events recorded for this day.
     */
    public List<SignListBean> sign_list;

  }

  public static class SignListBean implements JsonInterface {

    public String device_name;
    public String sign_type;
    public String sign_img;
    public String sign_name;
    public String sign_time;
    public String check_status;
    public String sign_fail_reason;
    /**
     * template_id and sign_state are ints, while check_status and sign_type are kept as text.
     */
    public int template_id;
    public int sign_state;

  }
}
