/*
 * Checks persistence in KvStore and in the SD-card flag of DeviceIdStore's sdcardDidStrategy, with
 * MMKV initialized against a plain test Application in each test.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KvStoreTest {

    @Test
    public void valuesSurviveANewStoreInstance() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore kvStore = KvStore.INSTANCE;
        kvStore.putString("debug_host_config", "127.0.0.1:8080 api.example");
        kvStore.putBoolean("debug_enable_host", true);

        // Closing the store before reading makes the reads below prove the values were persisted,
        // not only held by the open instance.
        kvStore.getStore().close();

        assertEquals("127.0.0.1:8080 api.example", kvStore.getString("debug_host_config"));
        assertTrue(kvStore.getBooleanOrDefault("debug_enable_host", false));
    }

    @Test
    public void aStoredFalseFlagIsFoundAndRead() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // A missing key, then a stored false: hasKey must turn true while isSdcardEnabled stays
        // false, so a saved false is told apart from no value.
        assertFalse(DeviceIdStore.sdcardDidStrategy.hasKey(app, "use_sdcard_did"));
        DeviceIdStore.sdcardDidStrategy.onSdcardFlagChanged(app, false);
        assertTrue(DeviceIdStore.sdcardDidStrategy.hasKey(app, "use_sdcard_did"));
        assertFalse(DeviceIdStore.sdcardDidStrategy.isSdcardEnabled(app));
    }
}
