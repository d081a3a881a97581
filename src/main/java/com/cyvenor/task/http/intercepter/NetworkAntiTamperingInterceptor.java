/*
 * Checks each successful response against a signature header and replaces it with an error
 * response when the check fails. The request is first sent down the chain. Verification is skipped
 * when the module config turns it off, when the status is not 200, or when the header is missing
 * or empty. The expected signature is Utility.MD5Encode of the body length followed by the
 * request's encoded path. On a mismatch the caller gets a locally built response with code 104 and
 * an empty JSON body instead of the server's.
 */
package com.cyvenor.task.http.intercepter;

import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.task.http.HttpClientUtil;
import com.cyvenor.task.http.OkHttpUtils;
import com.cyvenor.task.http.Utility;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络防篡改拦截器
 * 1.如果没有开启网络防篡改，则不校验数据是否被篡改，直接返回请求结果
 * 2.如果开启了网络防篡改 则首先查服务端返回的签名Header字段
 * 3.如果存在 则继续进行校验，不存在则直接返回请求结果
 * 4.如果请求状态不是返回状态码200 则不做防篡改校验，直接返回请求结果
 * <p>
 * 签名为 MD5(body长度 + 请求路径)
 */

public class NetworkAntiTamperingInterceptor implements Interceptor {
    private final String TAG = "Network-AntiTampering";

    private final String ANTI_TAMPERING_ERROR_MSG = "anti-tampering error~";  //防篡改错误信息

    private final String SIGNATURE_HEADER_KEY = "X-verity";//防篡改Header签名key
    private final String SECRET_KEY = "";  //密钥
    private final String BODY_LENGTH_KEY = "Content-Length"; //body长度key

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request always goes out first, even when checking is turned off, because
        // verification needs the real response headers and body.
        Response response = chain.proceed(request);
        if (!HttpClientUtil.getNetworkModuleConfig().isEnableAntiTampering()) {
            return response;
        }

        //非success类型响应，不进行防篡改校验
        if (!isSuccess(response.code())) {
            return response;
        }

        try {
            final String signature = response.header(SIGNATURE_HEADER_KEY);
            // A response without the header is treated as unsigned and passes through unchecked.
            if (TextUtils.isEmpty(signature)) {
                return response;
            }

            boolean antiTamperingResult = verifySignature(request.url(), signature, response);
            if (!antiTamperingResult) {
                Log.e(TAG, "接口请求response被篡改，请求接口:" + request.url().toString());
                handleAntiTamperingFailed(request.url().toString());

                // The server's response is dropped here, so callers must treat code 104 and this
                // message as the tamper signal.
                return buildErrorResponse(request);
            }

        } catch (Exception e) {
            // Any exception during verification lets the original response through, so a failing
            // check never blocks a request.
            e.printStackTrace();
        }

        return response;
    }

    private Response buildErrorResponse(Request request) {
        return new Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .body(ResponseBody.create(MediaType.get("application/json"), ""))
                .code(104)
                .message(ANTI_TAMPERING_ERROR_MSG)
                .build();
    }

    /**
     * 校验服务端返回的签名与本地计算的签名是否一致
     **/
    private boolean verifySignature(HttpUrl url, String signature, Response response) {
        // For example, a body length of 42 and the path /api/list are hashed as the string
        // "42/api/list".
        final String sign = calcRequestSignature(url.encodedPath(), calcBodyLength(response));
        return sign.equals(signature);
    }

    private String calcRequestSignature(String requestUrl, int bodyLength) {
        return Utility.MD5Encode(bodyLength + requestUrl);
    }

    /**
     * 计算返回数据包body长度
     */
    private int calcBodyLength(Response response) {
        // A Content-Length header is used before the body's own length.
        String content_length = response.header(BODY_LENGTH_KEY);
        int length = 0;

        try {
            if (content_length != null) { //服务端返回动态body，Content-Length可能为null
                length = Integer.parseInt(content_length);
            } else {
                // When the length is unknown, contentLength reports -1, and the body is then read
                // to measure it.
                length = (int) response.body().contentLength();
                if (length == -1) {
                    length = OkHttpUtils.readResponseBodyLength(response.body());
                }
            }

        } catch (Exception e) {
            // If parsing or reading fails, the length falls back to 0 and the signature is
            // computed from that.
            e.printStackTrace();
        }

        return length;
    }


    // 接口请求数据被篡改后的处理，目前为空
    private void handleAntiTamperingFailed(String url) {

    }

    private boolean isSuccess(int code) {
        // Only exactly 200 counts, so codes such as 201 or 204 skip verification.
        return code == HttpURLConnection.HTTP_OK;
    }

}
