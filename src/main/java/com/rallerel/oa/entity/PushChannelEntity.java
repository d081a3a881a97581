/*
 * JSON entity holding a sequence id and a list of DataBean items, each of which carries a single
 * int channel.
 */
package com.rallerel.oa.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class PushChannelEntity extends JsonEntity {


    private static final long serialVersionUID = -1187357283905212723L;
    public String seqId;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface {


        private static final long serialVersionUID = 2228081363152983489L;
        public int channel;
    }
}
