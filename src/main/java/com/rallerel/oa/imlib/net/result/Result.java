/*
 * A common response envelope with an int code and a message; subclasses add payloads. checkSuccess
 * turns an envelope into a yes or no and shows the server message on failure.
 */
package com.rallerel.oa.imlib.net.result;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.oa.imlib.utils.ToastUtil;

/**
 * IM 接口的返回外壳：resultCode 1 为成功
 */
public class Result {
    public static final int CODE_SUCCESS = 1;

    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * 成功返回 true；失败时提示服务端的信息
     */
    public static boolean checkSuccess(Context context, Result result) {
        // A null result gives false with no toast. Code 0 with message "busy" toasts "busy" and
        // gives false. An empty message gives false silently.
        if (result == null) {
            return false;
        }
        if (result.resultCode == CODE_SUCCESS) {
            return true;
        }
        if (!TextUtils.isEmpty(result.resultMsg)) {
            ToastUtil.showToast(context, result.resultMsg);
        }
        return false;
    }
}
