/*
 * Robolectric tests of device identity and of system calls guarded by privacy consent. Each test
 * wires the singletons the way the app's start does. MMKV is initialised before PrivacyPrefs
 * records consent. The device id test clears the manager's cached id to act as a fresh process.
 * The other two install PrivacyMethodAdapter into PrivacyHook and use Robolectric shadows to fix
 * what the network and the content provider report.
 */
package app.device.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import app.config.PrivacyPrefs;
import app.support.DeviceIdStore;
import app.support.FeatureSwitch;
import app.util.AppUtils;

import cn.com.galvevio.finance.tv.privacy.PrivacyMethodAdapter;

import com.sina.finance.hook.PrivacyHook;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdManagerTest {

    @Test
    public void theDeviceIdIsMadeOnceAndReadBackAfterARestart() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        // wired as the start wires it
        DeviceIdManager manager = DeviceIdManager.getInstance();
        // The manager's collaborators are assigned directly here, in place of the start-up code.
        manager.context = app;
        manager.policy = new FeatureSwitch();
        manager.storageHook = DeviceIdStore.sdcardDidStrategy;
        manager.cachedDid = null; // this process has made none yet

        // A new id has 16 characters and is written under KEY_DID_ON_SP, so a later process can
        // read it back.
        String did = manager.getDid();
        assertEquals(16, did.length());
        assertEquals(did, DidPrefs.getString3(app, DidPrefs.KEY_DID_ON_SP));

        // With the cache cleared, getDid has to fall back to the stored value. Getting the same id
        // back shows that no new one was generated.
        manager.cachedDid = null; // a new process has only what was stored
        assertEquals(did, manager.getDid());
    }

    @Test
    public void withNoActiveNetworkTheNetworkReadsUnavailable() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyHook.setMethodAdapter(new PrivacyMethodAdapter()); // as the start installs it
        // A null active network info tells isNetworkAvailable that no network is up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(app));
    }

    @Test
    public void afterConsentAQueryWithOnlyAUriReachesTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        PrivacyHook.setMethodAdapter(new PrivacyMethodAdapter()); // as the start installs it
        Uri uri = Uri.parse("content://settings/system");
        BaseCursor rows = new BaseCursor();
        // setCursor makes the shadow resolver answer this uri with rows. assertSame then proves
        // the hook passed the query through and returned the provider's own cursor.
        shadowOf(app.getContentResolver()).setCursor(uri, rows);
        assertSame(rows, PrivacyHook.query(app.getContentResolver(), uri, null, null, null, null));
    }
}
