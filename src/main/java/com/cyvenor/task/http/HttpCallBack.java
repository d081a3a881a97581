package com.cyvenor.task.http;

import android.util.Log;

import com.cyvenor.json.JsonUtil;
import com.cyvenor.task.TaskCallBack;
import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Callback of one HTTP request, called on the main thread. The reply is converted with Gson to T,
 * the type argument the subclass gives: the whole body with a whole response, else its data node.
 * <p>
 * success(result) gets an HTTP 200 reply that parses; without a whole response the reply's code
 * must also be 0. Everything else goes to failed(result, httpStatus, code, info, e), where info is
 * the server's msg (or null) and e the exception, if any.
 */
public abstract class HttpCallBack<T> extends TaskCallBack<HttpResponseObject> {

    private static final String TAG = "HttpCallBack";

    /**
     * Set by HttpUtil.createHttpTaskData; TaskStarter fills in its settings afterwards.
     */
    HttpRequestObject mRequest;

    public abstract void success(T result);

    /**
     * The cached reply, when TaskStarter.setCacheEnable() found one, before the fresh reply.
     */
    public void previewCache(T result) {
    }

    public void failed(T result, int httpStatus, int code, String info, Throwable e) {
        Log.w(TAG, "request failed: status " + httpStatus + ", code " + code + ", " + info, e);
    }

    /**
     * Whether success may get null, when the reply holds no result.
     */
    public boolean acceptNullResult() {
        return false;
    }

    private boolean isWholeResponse() {
        return mRequest != null && mRequest.wholeResponse;
    }

    private static int getHttpStatus(Object tag) {
        return tag instanceof HttpTraceObject ? ((HttpTraceObject) tag).getHttpStatus() : 0;
    }

    @Override
    public boolean isResultFailed(HttpResponseObject result, Object tag, Throwable errorObject) {
        return errorObject != null || result == null || getHttpStatus(tag) != 200
                || (!isWholeResponse() && result.getCode() != 0);
    }

    @Override
    public void onPostExecute(HttpResponseObject result, Object tag, Throwable errorObject) {
        int status = getHttpStatus(tag);
        if (errorObject != null || result == null || status != 200) {
            failed(null, status, result != null ? result.getCode() : 0, result != null ? result.getMsg() : null, errorObject);
            return;
        }
        T data = parseResult(result);
        if (!isWholeResponse() && result.getCode() != 0) {
            failed(data, status, result.getCode(), result.getMsg(), null);
        } else if (data == null && !acceptNullResult()) {
            failed(null, status, result.getCode(), result.getMsg(), new HttpFormatException("empty result"));
        } else {
            success(data);
        }
    }

    void deliverPreview(HttpResponseObject cached) {
        T data = parseResult(cached);
        if (data != null) {
            previewCache(data);
        }
    }

    /**
     * Converts the reply to T; null when it holds nothing or does not fit T.
     */
    @SuppressWarnings("unchecked")
    T parseResult(HttpResponseObject response) {
        if (response.channel != null) {
            return (T) response.channel.getResult();
        }
        JsonElement data = response.data;
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = $Gson$Types.resolve(getClass(), getClass(), HttpCallBack.class.getTypeParameters()[0]);
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return (T) JsonUtil.jsonStringToGenericObject(data.toString(), type);
    }
}
