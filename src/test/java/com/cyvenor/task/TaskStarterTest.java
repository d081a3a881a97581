/*
 * Sends a real POST through TaskStarter to a StandInServer and checks the parsed BaseResponseBean
 * for an accepted login and a refused one. Each test starts its own server before it runs and
 * stops it afterwards. post blocks until an answer arrives, draining the main looper while it
 * waits so that the success callback can run.
 */
package com.cyvenor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.cyvenor.task.http.HttpCallBack;
import com.rallerel.oa.loginapi.model.BaseResponseBean;
import com.rallerel.oa.network.PostHttpParams;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StandInServer;

/**
 * The HTTP task library every request goes through: a POST form reaches the server and the whole
 * JSON answer comes back parsed on the main thread, a refused login included.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskStarterTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, and baseUrl() then reports the port that was chosen.
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private BaseResponseBean post(String username, String password) throws Exception {
        // Holds the result set inside the callback so that the polling loop below can see when it
        // has arrived.
        AtomicReference<BaseResponseBean> answer = new AtomicReference<>();
        PostHttpParams params = new PostHttpParams();
        params.put("username", username);
        params.put("password", password);
        // Whole-response mode hands the callback the full JSON answer with code and msg, so a
        // refusal arrives through success as well.
        new TaskStarter(RuntimeEnvironment.getApplication()).setHttpWholeResponse(true)
                .startTask(server.baseUrl() + "/api/login/doLogin", params,
                        new HttpCallBack<BaseResponseBean>() {
                            @Override
                            public void success(BaseResponseBean result) {
                                answer.set(result);
                            }
                        });
        // Allows up to 200 rounds of 25 ms, about five seconds. Each round sleeps so the request
        // can progress, then idles the main looper so a queued success callback can run. The loop
        // ends as soon as an answer is set.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer delivered", answer.get());
        return answer.get();
    }

    @Test
    public void postsTheFormAndParsesTheWholeAnswer() throws Exception {
        // The seeded password gives code 0; a wrong one gives code 400 along with a message.
        assertEquals(0, post("zhangsan", "12345678").getCode());
        BaseResponseBean refused = post("zhangsan", "wrong-password");
        assertEquals(400, refused.getCode());
        assertNotNull(refused.getMsg());
    }
}
