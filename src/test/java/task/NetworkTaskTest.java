package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.debug.DebugHostConfig;
import app.support.AppInfo;
import app.support.KvStore;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.dalneza.Response;
import net.jalvovia.OkHttpUtil;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.FoundationEndpoints;
import standin.StandInServer;

/** A NetworkTask as the start-up's DAU report builds it, sent to the stand-in server by the debug host mapping. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        FoundationEndpoints.register(server);
        server.start();
        AppInfo.instance.setDebugMode(true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", false);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        DebugHostConfig.INSTANCE.initHostConfig();
        OkHttpUtil.INSTANCE.setup();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void fetchesFromTheServerAndAnswersFromTheCacheWhenTheServerIsGone() throws Exception {
        Listener first = start();
        first.done.await(10, TimeUnit.SECONDS);
        Response response = first.task.getResult();
        assertNotNull(response);
        // The served body is read as nested maps, result → data → md5Content, and must carry the
        // value the endpoint returned.
        assertEquals("abc", ((Map) ((Map) ((Map) response.data).get("result")).get("data")).get("md5Content"));
        assertEquals(Boolean.TRUE, response.fromCache);

        // With the server closed, the second request cannot connect: it is expected to fail with
        // an IOException and still report, through onProgress, the body cached by the first fetch.
        server.close();
        Listener second = start();
        assertTrue(second.done.await(10, TimeUnit.SECONDS));
        assertTrue(second.progressed.await(10, TimeUnit.SECONDS));
        assertTrue(second.task.getException() instanceof IOException);
        assertEquals("abc", ((Map) ((Map) ((Map) second.cached).get("result")).get("data")).get("md5Content"));
    }

    @Test
    public void anAnswerCutOffMidwayEndsTheTaskWithAnError() throws Exception {
        // This overrides the DAU path with a valid body whose connection drops partway through
        // sending it, so the task must end through onFailure with an IOException.
        server.on("/util/client_dau.json", request -> new MockResponse().setBody("{\"result\":{\"data\":{}}}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        Listener listener = start();
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertTrue(listener.task.getException() instanceof IOException);
    }

    private Listener start() {
        NetworkTask task = new NetworkTask(app);
        task.url = "https://api.news.example/util/client_dau.json";
        task.putParam("abc", "md5Content");
        Listener listener = new Listener(task);
        // The callback is set before the task is started, so no early callback is lost.
        task.setCallback(listener);
        TaskManager.instance.startTask(task);
        return listener;
    }

    private static final class Listener implements TaskRequest.ProgressCallback {
        final NetworkTask task;
        final CountDownLatch done = new CountDownLatch(1);
        final CountDownLatch progressed = new CountDownLatch(1);
        /**
         * This field is volatile so that the test thread sees the data stored by the callback.
         */
        volatile Object cached;

        Listener(NetworkTask task) {
            this.task = task;
        }

        @Override
        public void onProgress(TaskRequest request, Object data, long step) {
            // The data is stored before the latch is released, so it is already set once
            // progressed.await returns true.
            cached = data;
            progressed.countDown();
        }

        @Override
        public void onSuccess(Task task) {
            // Success and failure both release done, so a test waits for either outcome and then
            // checks the task's result or exception.
            done.countDown();
        }

        @Override
        public void onFailure(Task task) {
            done.countDown();
        }
    }
}
