package cn.com.galvevio.finance.tv.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.support.KvStore;
import cn.com.galvevio.finance.tv.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The TV widgets as the main screen uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class UiWidgetsTest {

    private StandInServer server;

    @Before
    public void mapHostsToStandInServer() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** The main pager is a TvViewPager: D-pad keys never turn its pages (the tabs do) and focus search stops at it. */
    @Test
    public void mainPagerLeavesDpadKeysToTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.viewPager instanceof TvViewPager);

        assertFalse(main.viewPager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertNull(main.viewPager.focusSearch(View.FOCUS_RIGHT));

        main.tabLayout.tabViewList.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.viewPager.getCurrentItem());
    }
}
