package com.prinevio.xzy.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.prinevio.xzy.Host;
import com.prinevio.xzy.api.ApiService;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UpdateInfoBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The HTTP core: ApiService's calls through ResponseHandler, sent by the api.server setting to a local server. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    private final MockWebServer web = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private String saved;

    @Before
    public void setUp() throws Exception {
        web.start();
        saved = System.getProperty("api.server");
        System.setProperty("api.server", "http://127.0.0.1:" + web.getPort());
    }

    @After
    public void tearDown() throws Exception {
        if (saved == null) {
            System.clearProperty("api.server");
        } else {
            System.setProperty("api.server", saved);
        }
        web.shutdown();
    }

    @Test
    public void replyIsParsedAndDeliveredOnTheMainThreadFromTheApiServerSetting() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"status\":\"0000\",\"data\":{\"versions_code\":\"9\",\"versions_name\":\"yes\"},\"limit\":5}"));
        Recorder cb = new Recorder();
        ApiService.getAndroidVersions(context, cb);
        Host.waitFor(() -> cb.calls.size() > 0);

        assertEquals("/appapi/Index/getAndroidVersions", web.takeRequest().getPath());
        assertEquals("success main", cb.calls.get(0));
        assertEquals("0000", cb.result.code);
        assertEquals("9", cb.result.data.versionsCode);
        assertEquals(5, cb.result.limit);
    }

    @Test
    public void droppedConnectionReachesOnFailureAndServerErrorReachesOnError() {
        web.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Recorder dropped = new Recorder();
        ApiService.getHotKeywords(context, dropped);
        Host.waitFor(() -> dropped.calls.size() > 0);
        assertEquals("failure main", dropped.calls.get(0));

        web.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        Recorder failed = new Recorder();
        ApiService.getHotKeywords(context, failed);
        Host.waitFor(() -> failed.calls.size() > 0);
        assertEquals("error 500 main", failed.calls.get(0));
        assertNull(failed.result);
    }

    @Test
    public void sessionCookieGoesOutWithLaterCallsAndSurvivesARestart() throws Exception {
        web.enqueue(new MockResponse().addHeader("Set-Cookie", "XZYSESSID=abc123; Path=/; Max-Age=3600").setBody("{\"status\":\"0000\"}"));
        web.enqueue(new MockResponse().setBody("{\"status\":\"0000\"}"));
        web.enqueue(new MockResponse().setBody("{\"status\":\"0000\"}"));
        restart();
        call();
        assertNull(web.takeRequest().getHeader("Cookie"));
        call();
        assertEquals("XZYSESSID=abc123", web.takeRequest().getHeader("Cookie"));

        restart();
        call();
        assertEquals("XZYSESSID=abc123", web.takeRequest().getHeader("Cookie"));
    }

    /** A new process: both singletons are made again and read the cookies stored for this application. */
    private static void restart() throws Exception {
        for (Class<?> type : new Class<?>[]{ResponseHandler.class, NetworkHandler.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private void call() {
        Recorder cb = new Recorder();
        ApiService.logout(context, cb);
        Host.waitFor(() -> cb.calls.size() > 0);
        assertEquals("success main", cb.calls.get(0));
    }

    static class Recorder extends ResponseHandler.ResponseCallback<BaseBean<UpdateInfoBean>> {
        final List<String> calls = new ArrayList<>();
        BaseBean<UpdateInfoBean> result;

        private static String thread() {
            return Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker";
        }

        @Override
        public void onSuccess(BaseBean<UpdateInfoBean> result) {
            this.result = result;
            calls.add("success" + thread());
        }

        @Override
        public void onFailure(Request request, Exception e) {
            calls.add("failure" + thread());
        }

        @Override
        public void onError(String code, String msg) {
            calls.add("error " + code + thread());
        }
    }
}
