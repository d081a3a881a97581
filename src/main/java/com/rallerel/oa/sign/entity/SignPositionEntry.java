/*
 * Lists the clock-in positions. Each DataBean gives a named point, a radius and an is_sign
 * permission flag.
 */
package com.rallerel.oa.sign.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * ClassName : SignPositionEntry
 * Description : com.rallerel.oa.sign.entity
 */
public class SignPositionEntry extends JsonEntity {

  public List<DataBean> data;

  public static class DataBean implements JsonInterface {
    /**
     * is_sign : 1允许签到 0：不允许
     */

    public int sign_position_id;
    public int radius;
    public int is_sign;
    public String position_name;
    /**
     * Coordinates are strings and must be parsed before any distance check.
     */
    public String lat;
    public String lng;
  }
}
