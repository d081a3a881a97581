package com.cyvenor.task.http;

import com.google.gson.JsonElement;

/**
 * A parsed reply: {code, msg, data}, or with a whole response the whole body in data and code and
 * msg taken from it. A binary download carries its channel instead.
 */
public class HttpResponseObject {
    private int code;
    private String msg;
    public JsonElement data;
    public transient HttpBinaryChannel channel;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
