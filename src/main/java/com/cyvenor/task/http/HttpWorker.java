/*
 * Runs one HTTP request through OkHttp for the task framework and returns the parsed response with
 * a trace of what happened. work calls execute, which works out the method, URL, body and content
 * type from HttpParams. It may answer from the in-memory cache, or ask the server to revalidate a
 * stale entry with If-Modified-Since, before it loops over network attempts. Each attempt writes
 * its status, exception and retry log into the shared HttpTraceObject, and retry and
 * handleException read that status to decide whether to go on. mCurrentRetryCount and mCanceled
 * live on the instance and nothing here resets them, so they carry over between calls on the same
 * worker.
 */
package com.cyvenor.task.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cyvenor.json.JsonUtil;
import com.cyvenor.task.MgtvEventListener;
import com.cyvenor.task.RetryAfterInterceptor;
import com.cyvenor.task.TaskProgressDeliver;
import com.cyvenor.task.TaskResult;
import com.cyvenor.task.TaskWorker;
import com.cyvenor.task.http.cache.MemoryCacheManager;
import com.cyvenor.task.http.host.DefaultHostPolicy;
import com.cyvenor.task.http.retry.RetryLog;
import com.cyvenor.task.http.retry.RetryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpWorker implements TaskWorker<HttpRequestObject, HttpResponseObject> {

    /**
     * 15 seconds, used for both read and connect timeouts whenever the host policy gives no
     * positive value.
     */
    private static final int DEFAULT_TIME_OUT = 15 * 1000;
    /**
     * Without a host policy, or when the policy offers no alternate host, this caps the extra
     * attempts counted by mCurrentRetryCount.
     */
    private static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * Set only by handleException, for interruptions that are not socket timeouts; work then
     * reports a canceled result even if execute returned.
     */
    private boolean mCanceled;
    /**
     * Counts fallback retries across every request this worker runs; nothing resets it, so a
     * reused worker may already have no retries left.
     */
    private int mCurrentRetryCount;
    /**
     * Optional; supplies alternate host URLs, per-attempt timeouts, retry intervals and a debug
     * hook.
     */
    private RetryPolicy mHostPolicy;
    private int mReadTimeOut = DEFAULT_TIME_OUT;
    private int mConnectTimeOut = DEFAULT_TIME_OUT;
    /**
     * Optional; when set, it replaces the shared client's pool on each per-attempt builder.
     */
    private ConnectionPool mConnectionPool;
    private MemoryCacheManager mMemoryCacheManager; // 内存缓存管理器 ; 为null时标识禁用内存缓存功能

    public HttpWorker(Context context) {

    }

    /**
     * 设置host替换策略(不设置不做替换)
     */
    public void setHostPolicy(RetryPolicy policy) {
        mHostPolicy = policy;
    }

    /**
     * 设置read超时时间(单位毫秒), 默认15000ms, 非正数忽略
     * 比如设置为5000表示read超时时间为5s
     */
    public void setReadTimeOut(int timeout) {
        if (timeout > 0) {
            mReadTimeOut = timeout;
        }
    }

    /**
     * 设置connect超时时间(单位毫秒), 默认15000ms, 非正数忽略
     * 比如设置为5000表示connect超时时间为5s
     */
    public void setConnectTimeOut(int mConnectTimeOut) {
        if (mConnectTimeOut > 0) {
            this.mConnectTimeOut = mConnectTimeOut;
        }
    }

    /**
     * 注册后，同一个请求有效期内都会返回同一份缓存数据
     *
     * @param formKeysToIgnore 不参与缓存匹配的form参数key
     */
    public void enableMomoryCache(Collection<String> formKeysToIgnore) {
        // Each call creates a new manager, so entries cached before are no longer consulted.
        mMemoryCacheManager = new MemoryCacheManager();
        if (formKeysToIgnore != null) {
            mMemoryCacheManager.addExcludedFormKeys(formKeysToIgnore);
        }
    }

    /**
     * Returns the entity on status 200 or a cache hit, and null for other statuses or an
     * intercepted URL; if the loop ends with an exception recorded on the trace, that exception is
     * thrown instead.
     */
    private HttpResponseObject execute(TaskProgressDeliver deliver, HttpRequestObject requestObject) throws Exception {

        // Later steps read params and headers without null checks, so an empty HttpParams is
        // created here.
        if (requestObject.params == null) {
            requestObject.params = new HttpParams();
        }
        // Must not be null; work creates it before calling execute.
        HttpTraceObject traceObj = requestObject.traceData;
        // 头部字段
        Map<String, String> headers = requestObject.params.getParams(HttpParams.Type.HEADER);
        // Later steps write If-Modified-Since, x-remained-ms and x-retried-for into this same
        // headers map before it is sent.
        traceObj.setHeader(headers);
        HttpResponseObject entity = null;

        HttpCacheEntity cacheEntity = null;
        // 1.检查内存缓存
        if (mMemoryCacheManager != null) {
            cacheEntity = mMemoryCacheManager.getMemoryEntity(requestObject);
            if (cacheEntity != null) {
                // 直接返回内存缓存数据
                if (cacheEntity.isCacheValid) {
                    // A valid hit returns before any network work, with status 200 so that work
                    // reports success.
                    traceObj.setHttpStatus(200);
                    traceObj.setResponseHeader(cacheEntity.mHeaders);
                    return cacheEntity.mResponseObject;
                }
                //添加http缓存key，以便节约请求
                if (!TextUtils.isEmpty(cacheEntity.lastModifiedString)) {
                    // A stale entry is revalidated; if the server answers 304, the cached object
                    // is returned further down.
                    headers.put("If-Modified-Since", cacheEntity.lastModifiedString);
                }
            }
        }
        String method = requestObject.params.getMethod();
        // With no explicit method, for example, only QUERY params give GET, while a JSON, XML,
        // form or multipart body gives POST.
        if (method == null) {
            //默认有body走POST，无body走GET
            if (requestObject.params.getMultiParts() != null
                    || !requestObject.params.getParams(HttpParams.Type.BODY).isEmpty()
                    || !TextUtils.isEmpty(requestObject.params.getBodyJson())
                    || !TextUtils.isEmpty(requestObject.params.getBodyXml())) {
                method = "POST";
            } else {
                method = "GET";
            }
        }
        // The common config params go into the query only for GET and into the body only for POST,
        // and in both cases only when removeSupportParam is false; a PUT gets them in neither.
        String url = UrlUtil.addParams(requestObject.url, encodeMap(requestObject.params.getParams(HttpParams.Type.QUERY), "GET".equals(method) && !requestObject.removeSupportParam)); // get添加公共参数
        Map<String, String> params = encodeMap(requestObject.params.getParams(HttpParams.Type.BODY), "POST".equals(method) && !requestObject.removeSupportParam); // post添加公共参数

        // 初始化请求url/body等数据
        traceObj.stepStart(1, 2);
        traceObj.setUrl(url);
        traceObj.setBody(params);
        traceObj.setFinalUrl(url);

        // 处理host替换策略
        doHostReplace(mHostPolicy, traceObj);

        MultiParts multiParts = requestObject.params.getMultiParts();
        String contentType = null;
        // XML wins over JSON, which wins over multipart, which wins over a form body;
        // createBodyString uses the same XML-over-JSON order.
        if (!TextUtils.isEmpty(requestObject.params.getBodyXml())) {
            contentType = "text/xml";
        } else if (!TextUtils.isEmpty(requestObject.params.getBodyJson())) {
            contentType = "application/json";
        } else if (multiParts != null) {
            contentType = "multipart/form-data; boundary=" + multiParts.getBoundary();
        } else {
            contentType = "application/x-www-form-urlencoded";
        }
        traceObj.setContentType(contentType);

        // 设置输入数据内容
        String bodyText = createBodyString(params, requestObject.params.getBodyJson(), requestObject.params.getBodyXml());
        traceObj.setBodyText(bodyText);
        traceObj.setBodyGZip(requestObject.params.isBodyGZip());
        traceObj.setMultiParts(requestObject.params.getMultiParts());
        traceObj.setMethod(method);
        // The bytes are computed once and reused by every attempt.
        byte[] dataBytes = getRawData(bodyText, requestObject.params.isBodyGZip());
        traceObj.stepEnd(2);

        // 初始化一些状态
        traceObj.stepStart(3);

        if (RetryAfterInterceptor.getInstance().shouldIntercept(requestObject.url)) {
            // Status 100503 with an InterruptedException, returned as null without throwing: work
            // then sees a status other than 200 and reports failure without cancellation.
            traceObj.setHttpStatus(100503);
            traceObj.setException(new InterruptedException());
            return null;
        }

        Response response;
        // 循环请求, 直到成功、取消或不再重试
        do {
            // Cleared each pass so that finally closes only this attempt's response.
            response = null;
            try {
                if (mHostPolicy != null) {
                    if (mHostPolicy.getDebugInterrupter() != null) {
                        mHostPolicy.getDebugInterrupter().onDebugInterrupt(mHostPolicy.getCurrentRetryCount(url, method));
                    }
                }
                // 配置头部信息
                configHeader(headers, traceObj);
                // RESPONSE START
                traceObj.stepStart(4);
                // Reset to 0 so handleException can tell a failure before any response (status
                // still 0) from one after handleResponse set a status.
                traceObj.setHttpStatus(0);
                // 配置OkHttpClient.Builder对象
                OkHttpClient.Builder builder = HttpClientUtil.getOkhttpClient().newBuilder();
                if (HttpAnalyzer.getInstance().shouldOpenAnalyzer(traceObj.getFinalUrl())) {
                    MgtvEventListener listener = new MgtvEventListener();
                    builder.eventListener(listener);
                    traceObj.setAnalyzerId(listener.getCallId());
                }
                // 配置Request.Builder对象
                Request.Builder requestBuilder = new Request.Builder().url(traceObj.getFinalUrl());
                setParams(builder, traceObj);
                setHeader(requestBuilder, traceObj.getHeader());
                // Only PUT is sent by name. Otherwise a multipart or non-empty body is posted, and
                // an empty body leaves OkHttp's default GET.
                if (method.equals("PUT")) {
                    requestBuilder.put(RequestBody.create(MediaType.parse(contentType), dataBytes));
                } else if (multiParts != null) {
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(multiParts.getBoundary());
                    multiParts.writeTo(multipartBuilder);
                    requestBuilder.post(multipartBuilder.build());
                } else if (dataBytes.length > 0) {
                    requestBuilder.post(RequestBody.create(MediaType.parse(contentType), dataBytes));
                }
                // A synchronous call that blocks the calling thread until headers arrive or a
                // timeout fires.
                response = builder.build().newCall(requestBuilder.build()).execute();
                // OkHttp's response.request() is the request that produced this response, after
                // any redirects it followed.
                traceObj.finalRequest = response.request();
                traceObj.stepEnd(4, 3);

                // handleResponse中data为null是code必定不为200, 这样是为了方便BaseTask处理
                if (deliver != null) {
                    deliver.publishProgress(100, 0);
                }

                traceObj.stepStart(5);
                entity = handleResponse(response, requestObject.wholeResponse, requestObject.channel, traceObj, deliver);
                traceObj.stepEnd(5);
                // Clears an exception left by an earlier failed attempt, so the rethrow after the
                // loop does not report a stale error when a later attempt got an HTTP status.
                traceObj.setException(null);
                if (traceObj.getHttpStatus() == 200) {
                    traceObj.stepEnd(1);
                    if (mMemoryCacheManager != null && entity != null) {
                        // With wholeResponse, only a top-level JSON object with a non-null "data"
                        // member is cached; for example {"code":0,"data":null} is not saved.
                        if (requestObject.wholeResponse) {
                            // wholeResponse时只缓存带有data节点的响应
                            if ((entity.data != null && entity.data.isJsonObject())) {
                                JsonObject jsonObject = entity.data.getAsJsonObject();
                                JsonElement dataJsonObjectNode = jsonObject.get("data");
                                if (dataJsonObjectNode != null && !dataJsonObjectNode.isJsonNull()) {
                                    mMemoryCacheManager.save(requestObject, response.headers(), entity);
                                }
                            }
                        } else {
                            mMemoryCacheManager.save(requestObject, response.headers(), entity);
                        }
                    }
                    return entity;
                }

                if (traceObj.getHttpStatus() == 304) {
                    //server http status is 304 ,local cache maybe hit or miss.
                    if (mMemoryCacheManager != null && cacheEntity != null) {
                        // A 304 counts as success only when a cache entry existed; the cached
                        // object is returned with status rewritten to 200.
                        mMemoryCacheManager.updateCacheState(response.headers());
                        traceObj.setHttpStatus(200);
                        traceObj.setResponseHeader(cacheEntity.mHeaders);
                        entity = cacheEntity.mResponseObject;
                        return entity;
                    } else {
                        // continue in a do-while jumps to the retry condition, so retry still
                        // decides, and the 304 is not added to mRetryLogs.
                        continue;
                    }
                }
                // Any other status is logged here, then retry decides whether to go round again.
                traceObj.mRetryLogs.add(new RetryLog(traceObj.getHttpStatus(), traceObj.getFinalUrl(), traceObj.getException()));
            } // 这些网络/IO 异常, 统一交给handleException处理
            catch (Exception e) {
                // true stops at once and skips retry, so the recorded exception is thrown after
                // the loop.
                if (handleException(traceObj, e)) {
                    break;
                }
            } finally {
                if (response != null) {
                    try {
                        // Runs even after the returns inside try; the body has by then been fully
                        // read by handleResponse, or not read at all for statuses other than 200.
                        response.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } while (retry(traceObj, mHostPolicy));

        Exception tempException = traceObj.getException();
        if (tempException != null) {
            throw tempException;
        }
        // Reached when retries run out without an exception, typically with a null entity and a
        // status other than 200.
        return entity;
    }

    /**
     * Only DefaultHostPolicy can swap in a master host; other RetryPolicy types leave the final
     * URL as is here.
     */
    private void doHostReplace(RetryPolicy hostPolicy, HttpTraceObject traceObj) {
        // host替换
        if (hostPolicy instanceof DefaultHostPolicy) {
            DefaultHostPolicy defaultHostPolicy = (DefaultHostPolicy) hostPolicy;
            String masterHostUrl = defaultHostPolicy.getMasterUrl(traceObj.getFinalUrl());
            if (masterHostUrl != null) {
                traceObj.setFinalUrl(masterHostUrl);
            }
        }
    }

    private byte[] getRawData(String bodyText, boolean bodyGZip) {
        final byte[] dataBytes;
        if (TextUtils.isEmpty(bodyText)) {
            // An empty or null text gives a zero-length array, which makes execute send no POST
            // body.
            dataBytes = new byte[0];
        } else {
            // Uses the platform default charset, which on Android is UTF-8.
            byte[] bytes = bodyText.getBytes();
            if (bodyGZip) {
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    GZIPOutputStream gzipOut = new GZIPOutputStream(bos);
                    gzipOut.write(bytes);
                    // close must come before toByteArray so that the gzip trailer is written into
                    // bos.
                    gzipOut.close();
                    dataBytes = bos.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If compression fails, the uncompressed bytes are sent, while the trace still
                    // records gzip as on.
                    return bytes;
                }
            } else {
                dataBytes = bytes;
            }
        }
        return dataBytes;
    }

    private boolean retry(HttpTraceObject requestObject, RetryPolicy hostPolicy) {
        // These three statuses are never retried, whatever the policy says.
        if (requestObject.getHttpStatus() == 302
                || requestObject.getHttpStatus() == 303
                || requestObject.getHttpStatus() == 466) {
            return false;
        }

        if (RetryAfterInterceptor.getInstance().shouldRetryAfter(requestObject)) {
            return false;
        }

        if (requestObject.getResponseHeader() != null) {
            String disableRetry = requestObject.getResponseHeader().get("x-retry-status");
            // The server can turn off retries by sending x-retry-status: 0.
            if (!TextUtils.isEmpty(disableRetry) && TextUtils.equals("0", disableRetry)) {
                return false;
            }
        }

        if (hostPolicy == null) {
            // Example without a policy: the first failure finds the count at 0, raises it to 1 and
            // retries; the next failure finds 1 >= 1 and stops.
            if (mCurrentRetryCount >= DEFAULT_RETRY_COUNT) {
                return false;
            } else {
                mCurrentRetryCount++;
            }
        } else {
            try {
                // An alternate host from the policy does not use up the counter; only a null
                // answer falls back to the counter.
                String hostUrl = hostPolicy.retry(requestObject.getUrl(), requestObject.getMethod(), requestObject.getException());
                if (hostUrl != null) {
                    requestObject.setFinalUrl(hostUrl);
                } else {
                    if (mCurrentRetryCount >= DEFAULT_RETRY_COUNT) {
                        return false;
                    } else {
                        mCurrentRetryCount++;
                    }
                }
                int interval = hostPolicy.getCurrentRetryInterval(requestObject.getUrl(), requestObject.getMethod());
                if (interval > 0) {
                    // Sleeps on the calling thread; an interrupt during the sleep lands in the
                    // catch below and ends retrying.
                    Thread.sleep(interval);
                }
            } catch (Exception e) {
                // Any exception from the policy or the sleep stops the loop, leaving the attempt's
                // own exception on the trace.
                return false;
            }
        }

        return true;
    }

    /**
     * 网络/IO相关的异常, 一并在这里处理
     *
     * @return 是否停止重试
     */
    private boolean handleException(HttpTraceObject requestObject, Exception exception) {
        boolean stopRetry = false;
        requestObject.setException(exception);
        // SocketTimeoutException is itself an InterruptedIOException, so it is checked first: a
        // timeout gets -2 and may be retried, while other interruptions count as cancellation.
        if (exception instanceof InterruptedIOException || exception instanceof InterruptedException) {
            if (exception instanceof SocketTimeoutException) {
                exception.printStackTrace();
                requestObject.setHttpStatus(-2);// IO读取超时
            } else {
                // 任务被取消
                requestObject.setHttpStatus(0);
                mCanceled = true;
                stopRetry = true;
            }
        } else {
            exception.printStackTrace();
            if (exception instanceof RuntimeException) {
                // Runtime exceptions stop retrying at once and keep whatever status was set.
                stopRetry = true;
            } else {
                int status = requestObject.getHttpStatus();
                // Status 0 means no response was received; when the network is down retrying stops
                // and the status stays 0, otherwise the exception type maps to a negative code and
                // retry decides.
                if (status == 0) {
                    if (HttpClientUtil.isNetworkActive()) {
                        if (exception instanceof UnknownHostException) {
                            requestObject.setHttpStatus(-3);// 域名解析错误
                        } else if (exception instanceof ConnectException) {
                            requestObject.setHttpStatus(-5);
                        } else if (exception instanceof NoRouteToHostException) {
                            requestObject.setHttpStatus(-4);
                        } else if (exception instanceof SSLHandshakeException) {
                            requestObject.setHttpStatus(-6);
                        } else { // 其它错误
                            requestObject.setHttpStatus(-1);
                        }
                    } else {
                        stopRetry = true;
                    }
                } else if (!canRetry(status)) {
                    // A non-zero status means the failure came after headers, for example while
                    // reading the body; canRetry then decides from that status.
                    stopRetry = true;
                }
            }

        }
        // Every handled exception is logged, including those that stop retrying.
        requestObject.mRetryLogs.add(new RetryLog(requestObject.getHttpStatus(), requestObject.getFinalUrl(), requestObject.getException()));
        return stopRetry;
    }

    /**
     * 466 and every 2xx or 3xx status are final; for example 404 and 500 may be retried, but 200
     * may not, which covers a body read that fails after headers arrived.
     */
    private boolean canRetry(int status) {
        boolean result = true;
        if (status == 466) {
            result = false;
        } else if (status >= 200 && status < 400) {
            result = false;
        }
        return result;
    }

    /**
     * Returns a new ordered map with keys and non-null values percent-encoded by Uri.encode; null
     * values stay null.
     */
    private Map<String, String> encodeMap(Map<String, String> params, boolean needAppendParams) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Common params go in first; a request param with the same encoded key replaces the value
        // but keeps the common entry's position, because LinkedHashMap keeps the original
        // insertion order.
        if (needAppendParams) {
            HttpClientUtil.NetworkModuleConfig networkModuleConfig = HttpClientUtil.getNetworkModuleConfig();
            if (networkModuleConfig != null && networkModuleConfig.appendBodyMap != null
                    && !networkModuleConfig.appendBodyMap.isEmpty()) { // 公共参数不为空
                for (Map.Entry<String, String> entry : networkModuleConfig.appendBodyMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    map.put(Uri.encode(key), value != null ? Uri.encode(value) : null);
                }
            }
        }
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                map.put(Uri.encode(key), value != null ? Uri.encode(value) : null);
            }
        }

        return map;
    }

    /**
     * 设置头部字段
     */
    private void setHeader(Request.Builder builder, Map<String, String> header) {
        if (header == null || header.size() <= 0) {
            return;
        }

        // addHeader appends instead of replacing, so a name already set on the builder would be
        // sent twice.
        for (Map.Entry<String, String> en : header.entrySet()) {
            builder.addHeader(en.getKey(), en.getValue());
        }
    }

    private void setParams(OkHttpClient.Builder builder, HttpTraceObject traceObject) {
        // 设置超时等参数
        int overrideConnectTimeout = 0;
        int overrideReadTime = 0;
        // A positive policy timeout for this URL and method overrides the instance default; zero
        // or negative falls back to it.
        if (mHostPolicy != null) {
            overrideConnectTimeout = mHostPolicy.getCurrentTimeout(traceObject.getUrl(), traceObject.getMethod());
        }
        if (overrideConnectTimeout <= 0) {
            overrideConnectTimeout = mConnectTimeOut;
        }

        if (mHostPolicy != null) {
            overrideReadTime = mHostPolicy.getCurrentReadTimeout(traceObject.getUrl(), traceObject.getMethod());
        }

        if (overrideReadTime <= 0) {
            overrideReadTime = mReadTimeOut;
        }

        builder.connectTimeout(overrideConnectTimeout, TimeUnit.MILLISECONDS).readTimeout(overrideReadTime, TimeUnit.MILLISECONDS);
        if (mConnectionPool != null) {
            builder.connectionPool(mConnectionPool);
        }
    }

    private void configHeader(Map<String, String> headers, HttpTraceObject trace) {
        // Tells the server the read timeout used for this attempt, worked out the same way as in
        // setParams.
        headers.put("x-remained-ms", String.valueOf(getOverrideReadTimeOut(trace))); //x-remained-ms GetOveridReadTimeOut
        if (trace.mRetryLogs != null && trace.mRetryLogs.size() > 0) {
            StringBuilder string = new StringBuilder();
            boolean newLine = true;
            for (RetryLog log : trace.mRetryLogs) {
                int errorCode = log.code;
                // Negative client-side codes are sent as 0, so logs with -2 then 503 give "0,503".
                if (errorCode < 0) {
                    errorCode = 0;
                }

                if (newLine) {
                    string.append(errorCode);
                    newLine = false;
                } else {
                    string.append(",");
                    string.append(errorCode);
                }
            }

            headers.put("x-retried-for", string.toString()); //定义x-retried-for头
        }
    }

    /**
     * Same fallback rule as the read timeout in setParams: a positive policy value, otherwise
     * mReadTimeOut.
     */
    private int getOverrideReadTimeOut(HttpTraceObject trace) {
        int readTimeOut = 0;
        if (mHostPolicy != null) { //外部是否配置了外部策略？
            readTimeOut = mHostPolicy.getCurrentReadTimeout(trace.getUrl(), trace.getMethod());
        }
        if (readTimeOut <= 0) { //非外部策略配置，继续获取默认
            readTimeOut = mReadTimeOut;
        }
        return readTimeOut;
    }

    /**
     * XML wins over JSON, which wins over a form body joined as key=value pairs with '&'; a null
     * or empty value gives "key=".
     */
    private static String createBodyString(Map<String, String> bodyData, String rawBody, String xml) {
        if (!TextUtils.isEmpty(xml)) {
            return xml;
        }
        if (!TextUtils.isEmpty(rawBody)) {
            return rawBody;
        }
        StringBuilder sb = new StringBuilder();
        if (bodyData != null) {
            boolean newLine = true;

            for (Map.Entry<String, String> en : bodyData.entrySet()) {
                if (!newLine) {
                    sb.append('&');
                }
                String key = en.getKey();
                String value = en.getValue();
                sb.append(key);
                sb.append('=');
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                sb.append(value);
                // 内容过大时提前返回
                if (sb.capacity() > 1000000) {
                    return sb.toString();
                }
                newLine = false;
            }
        }
        return sb.toString();
    }

    /**
     * Records status and headers first; for statuses other than 200 the body is not read and null
     * is returned.
     */
    private HttpResponseObject handleResponse(Response connection, boolean wholeResponse, HttpBinaryChannel channel, HttpTraceObject requestObject, TaskProgressDeliver deliver) throws IOException {

        final int status = connection.code();

        requestObject.setHttpStatus(status);
        requestObject.setResponseHeader(connection.headers());

        HttpResponseObject entity = null;
        OutputStream os = null;
        InputStream is = null;

        try {
            if (status == 200) {
                if (channel != null) {
                    // With a channel the body is streamed into the channel's output stream instead
                    // of being parsed as JSON.
                    os = channel.createOutputStream();
                    is = connection.body().byteStream();
                    long length = getHeaderFieldLong(connection.header("content-length"));// 无content-length时为-1

                    byte[] buffer = new byte[16 * 1024];
                    long currentRead = 0L;
                    int len;

                    while ((len = is.read(buffer)) != -1) {
                        // Thread.interrupted clears the flag. The plain IOException thrown here is
                        // not an InterruptedIOException, so with status 200 set canRetry stops the
                        // loop without marking the task canceled.
                        if (Thread.interrupted()) {
                            throw new IOException("task cancel");
                        }
                        os.write(buffer, 0, len);
                        currentRead += len;

                        // Progress is sent only when Content-Length is known and not exceeded;
                        // length -1 fails the check. For example, 32768 of 65536 bytes reports 50.
                        if (deliver != null && len > 0 && length >= currentRead) {
                            deliver.publishProgress(100, (int) (100 * currentRead / length));
                        }
                    }

                    entity = new HttpResponseObject();
                    entity.channel = channel;
                } else {
                    is = connection.body().byteStream();
                    byte[] data = new byte[2 * 1024];
                    int len;
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int currentSize = 0;

                    while ((len = is.read(data)) != -1) {
                        bos.write(data, 0, len);
                        currentSize += len;
                        // Reading stops at 10 MiB, and a marker text is stored as the trace's
                        // response.
                        if (currentSize >= 10485760) {
                            requestObject.setResponse("mgnetwork>>>content larger than 10m!");
                            throw new HttpFormatException("Response内容过长");
                        }
                    }
                    // Decoded as UTF-8 whatever the response's Content-Type says.
                    String content = new String(bos.toByteArray(), Charset.forName("UTF-8"));
                    requestObject.setResponse(content); // force set content.
                    if (wholeResponse) {
                        entity = new HttpResponseObject();
                        // wholeResponse keeps the raw JSON tree and copies its code and msg fields
                        // onto the entity.
                        entity.data = JsonUtil.stringToJson(content);
                        extractCodeAndMessageFromData(entity);
                    } else {
                        entity = JsonUtil.jsonStringToObject(content, HttpResponseObject.class);
                    }

                    if (entity == null) {
                        // A body that parses to null counts as an error rather than an empty
                        // success.
                        throw new HttpFormatException("响应数据解析错误");
                    }
                }
            }

            // 总是报100%进度
            if (deliver != null) {
                // Also sent for statuses other than 200, where no body was read.
                deliver.publishProgress(100, 100);
            }

        } catch (IOException e) {
            requestObject.setException(e);
            throw e;
        } finally {
            Utility.close(is);
            Utility.close(os);
        }

        return entity;
    }

    /**
     * A missing or non-numeric header gives -1, which turns off percentage progress.
     */
    private static long getHeaderFieldLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            // ignore
        }
        return -1L;
    }

    private void extractCodeAndMessageFromData(HttpResponseObject data) {
        if (data.data == null || !data.data.isJsonObject()) {
            return;
        }

        JsonObject jo = data.data.getAsJsonObject();
        // err_code is read after code, so when both are present err_code wins; values that are not
        // integers are skipped.
        String[] codeTexts = new String[]{"code", "err_code",};
        for (String codeText : codeTexts) {
            try {
                if (jo.has(codeText)) {
                    data.setCode(jo.get(codeText).getAsInt());
                }
            } catch (Exception e) {
            }
        }
        String[] msgTexts = new String[]{"msg", "err_msg",};
        // As with the codes, err_msg overrides msg when both exist.
        for (String msgText : msgTexts) {
            try {
                if (jo.has(msgText)) {
                    data.setMsg(jo.get(msgText).getAsString());
                }
            } catch (Exception e) {
            }
        }
    }

    public void setConnectionPool(ConnectionPool pool) {
        mConnectionPool = pool;
    }

    /**
     * Every path returns a result: a thrown exception or a cancel becomes a failed, canceled
     * result, and success means the final trace status is 200.
     */
    @Override
    public TaskResult<HttpResponseObject> work(TaskProgressDeliver progress, HttpRequestObject requestObject) {


        if (requestObject.traceData == null) {
            requestObject.traceData = new HttpTraceObject();
        }
        try {
            HttpResponseObject entity = execute(progress, requestObject);
            if (mCanceled) {
                return new TaskResult<HttpResponseObject>(null, false, true, requestObject.traceData, requestObject.traceData.getException());
            }
            boolean success = requestObject.traceData.getHttpStatus() == 200;
            return new TaskResult<HttpResponseObject>(entity, success, false, requestObject.traceData);
        } catch (Exception e) {
            return new TaskResult<HttpResponseObject>(null, false, true, requestObject.traceData, e);
        }
    }
}
