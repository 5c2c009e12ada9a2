/*
 * Runs the launcher start end to end on a 960×540 landscape TV screen: the privacy choice on
 * SplashActivity, MainActivity's three tabs and pager, the two-step Back exit and the
 * developer-mode tap sequence. A StandInServer is started before each test, and every host is sent
 * to it through KvStore. idle() drains the main looper so that tab and pager changes posted there
 * have taken effect before the assertions.
 */
package cn.com.galvevio.finance.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.config.PrivacyPrefs;
import app.support.AppInfo;
import app.support.KvStore;
import cn.com.galvevio.finance.tv.base.view.TvViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The whole start as the launcher runs it: privacy consent, the main screen's tabs, Back and developer mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StartTest {

    private StandInServer server;

    @Before
    public void mapHostsToStandInServer() throws Exception {
        // The server is started before each test and closed after it, so requests made during a
        // test never leave the machine.
        server = StandInServer.withAllEndpoints().start();
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void agreeStoresConsentStartsTheSdksOnceAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.layoutPrivacy).isShown());

        splash.findViewById(R.id.btnAgree).performClick();

        // Consent is stored and the SDKs start before MainActivity is launched and the splash
        // screen finishes.
        assertTrue(PrivacyPrefs.INSTANCE.hasAgreedPrivacy());
        assertTrue(((FinanceApp) RuntimeEnvironment.getApplication()).initialized);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeStoresNoConsentAndEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Disagreeing stores nothing and starts no SDK; the splash screen just finishes.
        splash.findViewById(R.id.btnDisAgree).performClick();

        assertFalse(PrivacyPrefs.INSTANCE.hasAgreedPrivacy());
        assertFalse(((FinanceApp) RuntimeEnvironment.getApplication()).initialized);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void termsLinkOpensTheWebPageAndAStartWithConsentGoesStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnLinkPrivacy).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals("cn.com.galvevio.finance.tv.activity.WebActivity", web.getComponent().getClassName());

        // With consent already stored, a new splash screen skips the privacy layout and goes
        // straight to MainActivity.
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // There are three pages, one for each tab.
        assertEquals(3, main.pagerAdapter.getCount());

        // A tab click moves the pager, and a pager move selects the tab; each is checked in turn.
        main.tabLayout.tabViewList.get(1).performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());

        main.viewPager.setCurrentItem(2);
        idle();
        assertEquals(2, main.tabLayout.getSelectedTabIndex());
    }

    @Test
    public void backFocusesTheTabsThenASecondBackWithinThreeSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View tab = main.tabLayout.tabViewList.get(0);
        View page = main.findViewById(R.id.viewPager_Main);
        page.setFocusableInTouchMode(true);
        // Focus starts on the page so that the first Back has somewhere to move it.
        page.requestFocus();

        // The first Back only moves focus to tab 0 and does not arm the exit.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(tab.isFocused());
        assertFalse(main.backPressPending);

        // The second Back, now on the tabs, arms the exit but does not finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.backPressPending);
        assertFalse(main.isFinishing());

        // The third Back comes while the exit is armed, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPromptExpiresAfterThreeSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Arms the exit and returns true, meaning the press was handled.
        assertTrue(main.handleBackPressed());
        // 3001 ms is just past the three-second window, so the pending flag has been cleared.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3001));
        assertFalse(main.backPressPending);
        // After expiry, a press only arms the exit again and does not finish.
        assertTrue(main.handleBackPressed());
        assertFalse(main.isFinishing());
    }

    @Test
    public void fiveTapsOnQuotesThenFiveOnMineTurnDeveloperModeOnAndTabZeroResets() {
        AppInfo.instance.setDebugMode(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View hq = main.tabLayout.tabViewList.get(1);
        View mine = main.tabLayout.tabViewList.get(2);
        for (int i = 0; i < 5; i++) {
            hq.performClick();
        }
        // The tap on tab 0 erases the five quote taps, so the five taps on mine that follow leave
        // developer mode off.
        main.tabLayout.tabViewList.get(0).performClick();
        for (int i = 0; i < 5; i++) {
            mine.performClick();
        }
        assertFalse(AppInfo.instance.isDebugMode());

        for (int i = 0; i < 5; i++) {
            hq.performClick();
        }
        // Five quote taps after the five on mine turn developer mode on.
        assertTrue(AppInfo.instance.isDebugMode());
    }

    @Test
    public void mineOpensTheAgreementLoginAndInDeveloperModeTheDebugScreen() {
        AppInfo.instance.setDebugMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 holds the mine screen, whose views are looked up below.
        main.viewPager.setCurrentItem(2);
        idle();
        assertTrue(((android.widget.TextView) main.findViewById(R.id.tvVersion)).getText().length() > 0);

        main.findViewById(R.id.btnMineUserAgreement).performClick();
        assertEquals("cn.com.galvevio.finance.tv.activity.WebActivity", nextStarted(main));
        main.findViewById(R.id.tvMineLogin).performClick();
        assertEquals("cn.com.galvevio.finance.tv.login.ui.LoginActivity", nextStarted(main));
        // The debug button is shown only because developer mode was set at the start.
        assertTrue(main.findViewById(R.id.btnMineDebug).isShown());
        main.findViewById(R.id.btnMineDebug).performClick();
        assertEquals("cn.com.galvevio.finance.tv.debug.ui.DebugActivity", nextStarted(main));
    }

    private static String nextStarted(android.app.Activity activity) {
        // Reads the class of the next started activity and removes that intent from the queue, so
        // repeated calls walk through the intents in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle() {
        // Runs everything due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main pager is a TvViewPager: D-pad keys never turn its pages (the tabs do) and focus search stops at it. */
    @Test
    public void mainPagerLeavesDpadKeysToTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(main.viewPager instanceof TvViewPager);

        // false means the pager did not use the key, and the page stays at 0 after idling.
        assertFalse(main.viewPager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        // focusSearch returns null, so focus does not leave the pager to the right.
        assertNull(main.viewPager.focusSearch(View.FOCUS_RIGHT));

        main.tabLayout.tabViewList.get(1).performClick();
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
    }
}
