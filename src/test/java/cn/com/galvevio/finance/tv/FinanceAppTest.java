package cn.com.galvevio.finance.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import analytics.SessionEvent;
import app.agent.AgentStarter;
import app.chart2.ChartDataHelper;
import app.collector.SessionInfo;
import app.collector.SimaManager;
import app.debug.DebugHostConfig;
import app.device.id.DeviceIdManager;
import app.support.AppInfo;
import app.support.KvStore;
import net.dalneza.NetworkHandler;
import net.jalvovia.OkHttpUtil;
import speech.PlayerManager;
import standin.SdkEndpoints;
import standin.StandInServer;
import tables.EventTable;
import tables.MigrationTableFour;
import upload2.SecondaryUploader;

/** FinanceApp as Robolectric creates it from the manifest, and restarted as a new process would start it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class FinanceAppTest {

    @Test
    public void theStartPreparesStoresLogsAndChartDataButNoSdkWithoutConsent() {
        // Robolectric has already run onCreate on this application, so these checks see the state
        // a first start leaves behind.
        FinanceApp app = (FinanceApp) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "mmkv").isDirectory());
        File[] logs = new File(app.getExternalFilesDir(""), "log").listFiles();
        assertTrue(logs != null && logs.length > 0);
        assertTrue(app.getDatabasePath("SFBaseKit_Database.db").exists());
        ChartDataHelper chartData = ChartDataHelper.INSTANCE;
        assertSame(app, chartData.getContext());
        assertNotNull(chartData.tradeTimeDb.getReadableDatabase());
        assertNotNull(chartData.techDataDispatcher);
        // The consent button is never pressed in this test, so the flag set by the third-party
        // start is expected to stay false.
        assertFalse(app.initialized);
    }

    @Test
    public void debugModeSwitchesItselfOffAfterSevenDays() throws Exception {
        KvStore kv = KvStore.INSTANCE;
        kv.putBoolean("debug_mode", true);
        // Six days back is inside the seven-day limit, so the first restart must keep debug mode
        // on.
        kv.getStore().encode("debug_mode_open_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
        restart();
        assertTrue(kv.getBooleanOrDefault("debug_mode", false));
        kv.getStore().encode("debug_mode_open_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        restart();
        // The default is true here, so the check passes only if the restart actually stored false;
        // a merely removed key would read as true and fail.
        assertFalse(kv.getBooleanOrDefault("debug_mode", true));
    }

    @Test
    public void theStartInitReplyConfiguresTheAgentWithTheSameDeviceIdAfterARestart() throws Exception {
        try (StandInServer server = StandInServer.withAllEndpoints().start()) {
            mapHostsTo(server);
            restart();
            String deviceId = AppInfo.instance.getDeviceId();
            // Both conditions are needed: a recorded request only proves it was sent, while a
            // harvest time above zero shows the reply was applied to the agent config.
            await(() -> received("/clientSetting/api/start/init") != null && AgentStarter.config.lastHarvestTime > 0);
            JsonObject request = received("/clientSetting/api/start/init").getAsJsonObject("params");
            assertEquals(deviceId, request.get("device_id").getAsString());
            assertEquals("127.0.0.1", AgentStarter.config.harvestHost);
            assertEquals(1.0, AgentStarter.config.samplingRule.rate, 0);
            assertTrue(AgentStarter.config.enabled);
        }
    }

    @Test
    public void afterConsentTheSdksStartOnceAndTheDeviceIdStays() throws Exception {
        FinanceApp app = (FinanceApp) RuntimeEnvironment.getApplication();
        DeviceIdManager.getInstance().cachedDid = null; // kept in memory from the test before, on other files
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnAgree).performClick();
        assertTrue(app.initialized);
        assertTrue(SimaManager.INSTANCE.initialized);
        assertTrue(UMConfigure.isInit);
        Object synthesizer = PlayerManager.synthesizer;
        assertNotNull(synthesizer);
        // A second call after consent must keep the same synthesizer instance, so the SDK start
        // runs only once.
        app.initThirdPartySdks();
        assertSame(synthesizer, PlayerManager.synthesizer);
        String deviceId = AppInfo.instance.getDeviceId();
        DeviceIdManager.getInstance().cachedDid = null; // a new process has only what was stored
        restart();
        // With the cached id cleared, the new start can only get this id back from what was
        // stored.
        assertEquals(deviceId, AppInfo.instance.getDeviceId());
    }

    @Test
    public void theFirstVisibleActivitySendsTheDauReport() throws Exception {
        try (StandInServer server = StandInServer.withAllEndpoints().start()) {
            mapHostsTo(server);
            Robolectric.buildActivity(SplashActivity.class).setup();
            await(() -> received("/util/client_dau.json") != null);
            assertEquals("b122", received("/util/client_dau.json").getAsJsonObject("params").get("wm").getAsString());
        }
    }

    @Test
    public void anAnalyticsEventIsStoredAndReachesTheBeaconDecoded() throws Exception {
        try (StandInServer server = StandInServer.withAllEndpoints().start()) {
            SdkEndpoints.received.clear();
            // the device's HTTP proxy setting, which the beacon's HttpURLConnection follows
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            try {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                splash.findViewById(R.id.btnAgree).performClick();
                // The beacon is sent after consent on its own thread, so the test polls rather
                // than checking right after the click.
                await(() -> received("/mrt.gif") != null);
                JsonObject beacon = received("/mrt.gif").getAsJsonObject("beacon");
                assertEquals("2.0", beacon.get("_v").getAsString());
                assertTrue(beacon.getAsJsonArray("_ep").toString().contains("_SessionStart"));
                // the user the event is counted for: the signed-in user's id, none here
                assertEquals(SessionInfo.INSTANCE.userId, beacon.getAsJsonArray("_ep").get(0).getAsJsonObject().get("suid").getAsString());
                // more than a batch in a table: the rest goes out on the pass that follows the first send
                EventTable table = MigrationTableFour.InstanceHolder.INSTANCE;
                for (int i = 0; i < 12; i++) {
                    table.insert(new SessionEvent("stored", "custom"));
                }
                // Twelve rows are inserted before this single upload call; the table only empties
                // if the pass after the first send also goes out.
                SecondaryUploader.InstanceHolder.INSTANCE.upload();
                await(() -> table.count() == 0);
            } finally {
                // Cleared in finally so later tests in the same JVM do not send through a port
                // whose server is already closed.
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
        }
    }

    /** What a user sets in the debug screens: debug mode, and every host the app names sent to the stand-in server. */
    static void mapHostsTo(StandInServer server) {
        // Emptied so that received finds only requests made after this point.
        SdkEndpoints.received.clear();
        KvStore kv = KvStore.INSTANCE;
        kv.putBoolean("debug_mode", true);
        // The open time is set to now so the seven-day switch-off cannot clear debug mode at the
        // next start.
        kv.getStore().encode("debug_mode_open_time", System.currentTimeMillis());
        kv.putBoolean("debug_enable_host", true);
        kv.putBoolean("debug_enable_remote_host", false);
        kv.putString("debug_host_config", server.hostConfig());
        // Hosts are read from the store first, then the HTTP client is set up again, so the client
        // is rebuilt after the new host config is loaded.
        DebugHostConfig.INSTANCE.initHostConfig();
        OkHttpUtil.INSTANCE.setup();
    }

    /** A new process: a fresh FinanceApp on the same files, started as Android starts it. */
    static FinanceApp restart() throws Exception {
        // the old start's cleaner logs on the network thread while the new start adds its log printers
        CountDownLatch drained = new CountDownLatch(1);
        // A marker is posted to the network handler and awaited, so work already queued there runs
        // before the new start. The await's result is ignored, so after ten seconds the restart
        // goes ahead anyway.
        NetworkHandler.INSTANCE.post(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        FinanceApp app = new FinanceApp();
        // attachBaseContext is protected on ContextWrapper, so it is reached by reflection.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // Reusing the running application's base context gives the new instance the same files,
        // databases and stores.
        attach.invoke(app, ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext());
        app.onCreate();
        return app;
    }

    /**
     * Returns the first entry in the list whose path matches, or null when none does.
     */
    static JsonObject received(String path) {
        for (JsonObject entry : SdkEndpoints.received) {
            if (path.equals(entry.get("path").getAsString())) {
                return entry;
            }
        }
        return null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once ten seconds have passed without the condition holding. A
            // condition already true on entry returns at once, without idling the looper.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs tasks posted to the main thread, so callbacks that would set the awaited state
            // actually get to run between checks.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
