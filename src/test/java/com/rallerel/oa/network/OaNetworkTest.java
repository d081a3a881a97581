/*
 * Sends real requests through TaskStarter to an HttpServer on the loopback address and checks what
 * arrives and what the callback gets. The server records each request in seen and answers with the
 * current status and reply, which a test sets before sending; run() starts a task and waits until
 * a callback marks it done. The last two tests go through the app's configured test server
 * instead, for the login-expired event and an upload that is served back.
 */
package com.rallerel.oa.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpBinaryCallBack;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;
import com.rallerel.imgo.liveeventbus.core.LiveEventBus;
import com.rallerel.oa.OaTestBase;
import com.rallerel.oa.base.event.OaLoginExpiredEvent;
import com.rallerel.oa.base.utils.AppUtils;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.coordination.synergy.model.SynergyFileUploadModel;
import com.rallerel.oa.loginapi.model.BaseResponseBean;
import com.rallerel.oa.loginapi.model.UserInfo;
import com.rallerel.oa.login.sevice.LoginService;
import com.rallerel.oa.login.util.LoginAccountHelper;
import com.rallerel.oa.workspace.announcement.viewmodel.AnnouncementViewModel;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The network layer as OaApplication sets it up through OaNetworkManager: common parameter
 * _support, common headers, user agent; replies parsed into the callback's type on the main thread.
 */
public class OaNetworkTest extends OaTestBase {

    /** What the loopback server saw of each request: method, query, body, and some headers. */
    private final List<String[]> seen = new ArrayList<>();
    /**
     * Status and reply are read on the server's thread for each request, hence atomic and
     * volatile; a test changes them before starting its task.
     */
    private final AtomicInteger status = new AtomicInteger(200);
    private volatile String reply = "{\"code\":0,\"msg\":\"ok\"}";
    private HttpServer loopback;
    private String base;

    @Before
    public void startLoopback() throws Exception {
        // Port 0 picks a free port; the real one is read back into base after start.
        loopback = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        loopback.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler runs on the server's threads, so adding is synchronized; entries keep
            // arrival order.
            synchronized (seen) {
                // Entry layout: 0 method, 1 raw query (null when there is none), 2 body, 3
                // oatoken, 4 uid, 5 ostype, 6 version, 7 User-Agent.
                seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getRawQuery(), body,
                        ex.getRequestHeaders().getFirst("oatoken"), ex.getRequestHeaders().getFirst("uid"),
                        ex.getRequestHeaders().getFirst("ostype"), ex.getRequestHeaders().getFirst("version"),
                        ex.getRequestHeaders().getFirst("User-Agent")});
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the reply's UTF-8 byte count, which differs from its character
            // count for Chinese text.
            ex.sendResponseHeaders(status.get(), bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        loopback.start();
        base = "http://127.0.0.1:" + loopback.getAddress().getPort();
    }

    @After
    public void stopLoopback() {
        // stop(0) closes at once without waiting for open exchanges.
        loopback.stop(0);
    }

    /** Records what the callback got; T comes from the anonymous subclass as the app's callbacks give it. */
    static class Answer<T> extends HttpCallBack<T> {
        /**
         * The flags are volatile so the waiting loop sees what the callback wrote; succeeded stays
         * false when failed runs.
         */
        volatile boolean done, succeeded;
        T result;
        int httpStatus, code;

        @Override
        public void success(T result) {
            this.result = result;
            succeeded = done = true;
        }

        @Override
        public void failed(T result, int httpStatus, int code, String info, Throwable e) {
            // On failure only the HTTP status and the reply code are kept; result stays null.
            this.httpStatus = httpStatus;
            this.code = code;
            done = true;
        }
    }

    private <T> Answer<T> run(TaskStarter starter, String url, HttpParams params, Answer<T> answer) throws Exception {
        // run returns once either callback has set done.
        starter.startTask(url, params, answer);
        waitUntil("the answer of " + url, () -> answer.done);
        return answer;
    }

    @Test
    public void getCarriesQuerySupportAndCommonHeaders() throws Exception {
        MMKVUtil.putString("oatoken", "token-1");
        MMKVUtil.putString("useruid", "uid-1");
        HttpParams params = new HttpParams();
        params.put("page", "2");
        run(new TaskStarter(AppUtils.INSTANCE.getContext()), base + "/api/list", params, new Answer<Object>() {});
        String[] request = seen.get(0);
        assertEquals("GET", request[0]);
        // The common _support parameter comes before the caller's page=2 in the query.
        assertEquals("_support=10100001&page=2", request[1]);
        assertEquals("token-1", request[3]);
        assertEquals("uid-1", request[4]);
        // ostype is sent as 1; version and User-Agent come from AppUtils.
        assertEquals("1", request[5]);
        assertEquals(AppUtils.INSTANCE.getVersionName(), request[6]);
        assertEquals(AppUtils.INSTANCE.getHttpUa(), request[7]);
    }

    @Test
    public void postFormCarriesSupportAndTheDataNodeIsParsed() throws Exception {
        reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"resultCode\":1,\"resultMsg\":\"done\"}}";
        PostHttpParams params = new PostHttpParams();
        params.put("name", "张三");
        Answer<IMBaseResponse> answer = run(new TaskStarter(AppUtils.INSTANCE.getContext()), base + "/api/save", params,
                new Answer<IMBaseResponse>() {});
        String[] request = seen.get(0);
        assertEquals("POST", request[0]);
        // A form POST sends no query, so the raw query is null, and the fields travel URL-encoded
        // in the body with _support first: 张三 becomes %E5%BC%A0%E4%B8%89.
        assertNull(request[1]);
        assertEquals("_support=10100001&name=%E5%BC%A0%E4%B8%89", request[2]);
        // IMBaseResponse is parsed from the reply's data node, so isSuccess and "done" come from
        // resultCode 1 and resultMsg inside it.
        assertTrue(answer.result.isSuccess());
        assertEquals("done", answer.result.getResultMsg());
    }

    @Test
    public void httpErrorReachesFailed() throws Exception {
        status.set(500);
        // With the whole response taken, a 500 reply must reach failed with that HTTP status.
        Answer<BaseResponseBean> answer = run(new TaskStarter(AppUtils.INSTANCE.getContext()).setHttpWholeResponse(true),
                base + "/api/save", new PostHttpParams(), new Answer<BaseResponseBean>() {});
        assertFalse(answer.succeeded);
        assertEquals(500, answer.httpStatus);
        assertEquals("no host retry config from the server, so no second attempt", 1, seen.size());
    }

    @Test
    public void staleTokenPostsLoginExpiredAndDropsTheAnswer() throws Exception {
        // The test server rejects this token, so the announcement refresh must post
        // OaLoginExpiredEvent with code 1006 and leave refreshEnd unset.
        MMKVUtil.putString("oatoken", "stale");
        List<OaLoginExpiredEvent> expired = new ArrayList<>();
        Observer<OaLoginExpiredEvent> observer = expired::add;
        // observeForever has no lifecycle owner to end it, so the observer is removed by hand once
        // the event has arrived.
        LiveEventBus.get(OaLoginExpiredEvent.class).observeForever(observer);
        AnnouncementViewModel model = new AnnouncementViewModel();
        model.refreshData();
        waitUntil("login expired", () -> !expired.isEmpty());
        LiveEventBus.get(OaLoginExpiredEvent.class).removeObserver(observer);
        assertEquals(Integer.valueOf(1006), expired.get(0).getCode());
        assertNull(model.getRefreshEnd().getValue());
    }

    @Test
    public void multipartUploadIsServedBack() throws Exception {
        // Logs in as wangwu at the login endpoint and saves the contract info, so the upload
        // carries that session.
        PostHttpParams login = new PostHttpParams();
        login.put("username", "wangwu");
        login.put("password", "12345678");
        UserInfo user = run(new TaskStarter(AppUtils.INSTANCE.getContext()).setHttpWholeResponse(true),
                LoginService.INSTANCE.getDO_LOGIN(), login, new Answer<UserInfo>() {}).result;
        LoginAccountHelper.Companion.getHelper().saveAccountInfo("wangwu", null, user.getContractBean());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(file.toPath(), "上传的内容".getBytes(StandardCharsets.UTF_8));
        HttpParams params = new HttpParams();
        // A MultiParts body turns the request into a multipart upload under the field name file.
        params.setMultiParts(new MultiParts().put("file", file));
        TaskStarter starter = new TaskStarter(AppUtils.INSTANCE.getContext());
        Answer<SynergyFileUploadModel> uploaded = run(starter.setHttpWholeResponse(true),
                server.baseUrl() + "/api/oss/upload", params, new Answer<SynergyFileUploadModel>() {});
        // The upload answer names the file as sent and gives the URL where the server serves it.
        assertEquals("note.txt", uploaded.result.getData().getName());
        byte[][] served = new byte[1][];
        // startBinaryTask hands the raw bytes to success; the one-slot array lets the anonymous
        // callback store them for the test.
        starter.startBinaryTask(uploaded.result.getData().getUrl(), new HttpParams(), new HttpBinaryCallBack() {
            @Override
            public void success(byte[] result) {
                served[0] = result;
            }
        });
        waitUntil("the served file", () -> served[0] != null);
        // The served bytes must equal the file's UTF-8 content.
        assertArrayEquals(Files.readAllBytes(file.toPath()), served[0]);
    }
}
