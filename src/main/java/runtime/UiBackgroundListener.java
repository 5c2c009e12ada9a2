/*
 * Component callback that ignores configuration and low-memory events. At the UI-hidden trim level
 * it submits a TrimMemoryTask to its own single-thread executor.
 */
package runtime;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class UiBackgroundListener implements ComponentCallbacks2 {
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("UiBackgroundListener"));

    public UiBackgroundListener() {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN; every other level, including higher
        // ones, is ignored.
        if (level == 20) {
            this.executor.submit(new TrimMemoryTask());
        }
    }
}
