package standin;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.debug.DebugHostConfig;
import app.support.KvStore;
import net.jalvovia.OkHttpUtil;

/** The app pointed at the stand-in server as a user sets it in the debug screens, and waiting for its replies. */
public final class StandInApp {
    private StandInApp() {
    }

    /** Debug mode on, every host the app names mapped to the server, the HTTP clients rebuilt. */
    public static void mapHosts(StandInServer server) {
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", false);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        DebugHostConfig.INSTANCE.initHostConfig();
        OkHttpUtil.INSTANCE.setup();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
