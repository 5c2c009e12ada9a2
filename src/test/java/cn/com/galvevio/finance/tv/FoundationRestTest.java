/*
 * Robolectric tests, run with the television qualifier, that click the consent button on the
 * splash screen and then check what keeps running: the debug quote-watch dump and the speech stop
 * when the last activity goes. They also check how commands and preference changes pass through
 * the thread-pool service. Each test changes static shared state (KvStore flags, PlayerManager,
 * the TaskHub queue, the PrefChangeListener map) and undoes it at the end, so later tests start
 * clean.
 */
package cn.com.galvevio.finance.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.debug.WatchRegistry;
import app.support.KvStore;
import app.task.TaskHub;
import com.sina.snbaselib.threadpool.service.SNIntentService;
import speech.PlayItem;
import speech.PlayState;
import speech.PlayerManager;
import threadpool2.PrefChangeListener;
import threadpool2.PrefChangeTask;
import worker.IntentWorker;

/** What the start after consent leaves running: the debug quote-watch dump and the speech stop; the thread pool's commands. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class FoundationRestTest {

    @Test
    public void inDebugModeTheQuoteWatchDumpRunsAtOnceAndEveryTenSeconds() {
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.getStore().encode("debug_mode_open_time", System.currentTimeMillis());
        // dumpCount is static and may carry over from other tests, so counts are checked relative
        // to this value.
        int before = WatchRegistry.dumpCount;
        Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.btnAgree).performClick();
        // Idling without moving the clock runs only what is due now, so one more dump shows the
        // first one runs at once.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, WatchRegistry.dumpCount);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(before + 2, WatchRegistry.dumpCount);
        // Stopping the tracker keeps the repeating dump from firing in later tests.
        WatchRegistry.sTracker.stop();
        KvStore.INSTANCE.putBoolean("debug_mode", false);
    }

    @Test
    public void theLastActivityGoingStopsTheSpeech() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().findViewById(R.id.btnAgree).performClick();
        PlayItem item = new PlayItem();
        item.setContent("沪指收涨");
        PlayerManager.queue.add(item);
        // The next assertion needs this Stop state, with an item queued, to leave the synthesizer
        // speaking.
        PlayerManager.instance.setState(PlayState.Stop);
        assertTrue(PlayerManager.synthesizer.isSpeaking());
        // Pausing and then stopping the only activity makes it the last one to go.
        splash.pause().stop();
        assertFalse(PlayerManager.synthesizer.isSpeaking());
        PlayerManager.instance.stop();
    }

    @Test
    public void aCommandReachesItsWorkerWithItsExtras() {
        // A one-element array lets the lambda record the intent it gets, since a lambda can only
        // capture effectively final locals.
        Intent[] handled = new Intent[1];
        TaskHub.InstanceHolder.INSTANCE.queue.put("cmd_refresh", (IntentWorker) intent -> handled[0] = intent);
        Bundle value = new Bundle();
        value.putString("symbol", "sh600000");
        // onHandleIntent is called directly, so the worker runs on this thread before the
        // assertion.
        new SNIntentService().onHandleIntent(new Intent().putExtra("TYPE_CMD", "cmd_refresh").putExtra("VALUE_CMD", value));
        assertEquals("sh600000", handled[0].getStringExtra("symbol"));
        TaskHub.InstanceHolder.INSTANCE.queue.remove("cmd_refresh");
    }

    @Test
    public void aChangedPreferenceIsReportedToTheWatchdog() {
        Application app = RuntimeEnvironment.getApplication();
        util.device.AppContextHolder.instance.context = app; // as the start sets it after consent
        SharedPreferences prefs = app.getSharedPreferences("hq_settings", 0);
        PrefChangeListener.Holder.instance.idByPrefs.put(prefs, "hq_settings");
        prefs.edit().putString("theme", "dark").commit();
        // Clearing first makes getNextStartedService return the service started by the task.
        shadowOf(app).clearStartedServices();
        new PrefChangeTask("theme", prefs).run();
        // The new value set above should arrive under sp_value_cmd.
        assertEquals("dark", shadowOf(app).getNextStartedService().getStringExtra("sp_value_cmd"));
        PrefChangeListener.Holder.instance.idByPrefs.remove(prefs);
    }
}
