package app.pricealert;

import static org.junit.Assert.assertEquals;

import androidx.activity.ComponentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInApp;
import standin.StandInServer;

/** Deleting price-alert lines at the stand-in server: what the user is told when the server refuses or is gone. */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertTest {
    private StandInServer server;
    private ComponentActivity activity;
    /**
     * Counts completion-listener calls across the test; each delete expects exactly one more.
     */
    private final AtomicInteger completions = new AtomicInteger();

    @Before
    public void start() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        // Points the app's hosts at this server before any request is made.
        StandInApp.mapHosts(server);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    /** Deletes the ids as the drawing tools do, and waits until the completion listener has run. */
    private void delete(String... ids) throws InterruptedException {
        // The snapshot lets the loop wait for this call's completion, not an earlier one's.
        int before = completions.get();
        AlertManager.getInstance().deleteAlerts(activity, completions::incrementAndGet, ids);
        // Up to 500 rounds of 20 ms, about 10 seconds, idling the looper so that the callback
        // posted from the request can run.
        for (int i = 0; i < 500 && completions.get() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(before + 1, completions.get());
    }

    @Test
    public void status10010ShowsTheServersMessageAndOtherFailuresTheFixedOne() throws Exception {
        // a line deleted twice: the second time the server answers 10010, and its message is shown
        delete("", "3");
        delete("3");
        assertEquals("预警线3不存在", ShadowToast.getTextOfLatestToast());

        // no answer at all: the fixed failure text
        server.close();
        delete("4");
        assertEquals("预警线保存失败", ShadowToast.getTextOfLatestToast());
    }
}
