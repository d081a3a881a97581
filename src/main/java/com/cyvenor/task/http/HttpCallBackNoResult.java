package com.cyvenor.task.http;

import com.cyvenor.json.JsonVoid;

/**
 * Callback for requests whose reply carries nothing to read: success gets null, and failed may be
 * overridden without the result argument.
 */
public class HttpCallBackNoResult extends HttpCallBack<JsonVoid> {

    @Override
    public void success(JsonVoid result) {
    }

    @Override
    public void failed(JsonVoid result, int httpStatus, int code, String info, Throwable e) {
        failed(httpStatus, code, info, e);
    }

    public void failed(int httpStatus, int code, String info, Throwable e) {
        super.failed(null, httpStatus, code, info, e);
    }

    @Override
    public boolean acceptNullResult() {
        return true;
    }

    @Override
    JsonVoid parseResult(HttpResponseObject response) {
        return null;
    }
}
