package com.rallerel.oa.coordination.synergy.model;

import com.rallerel.oa.loginapi.model.JsonInterface;

/**
 * Both flags in DataBean arrive as the strings "1" or "0", so compare them as text.
 */
public class FollowTrack implements JsonInterface {
    public int code;
    public DataBean data;//(object, optional): 结果数据 ,
    public String msg;//(string, optional): 错误信息 ,

    public static class DataBean implements JsonInterface{

        public String is_tack_state;//: "1/0" (1 允许被交接，0不允许被交接) (string, optional),
        public String is_urgent_state;//: "1/0" (1 紧急，0不是紧急) (string, optional): 是否需求紧急排序
    }
}
