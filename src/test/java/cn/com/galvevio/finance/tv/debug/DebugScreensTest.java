/*
 * Opens the debug screens and checks how each one changes the app's settings: the focus overlay
 * and certificate switches, the host line, the proxy, and screens that only the debug screen
 * opens. Before each test a StandInServer runs, debug mode and consent are set with host mapping
 * off, and the SDKs are started directly. Settings go through KvStore and show up in
 * OkHttpUtil.secureClient and DebugHostConfig. Helpers are borrowed from LoginActivityTest: shows
 * for on-screen text and await for polling.
 */
package cn.com.galvevio.finance.tv.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.PrivacyPrefs;
import app.debug.DebugHostConfig;
import app.focus.FocusInfoView;
import app.login.LoginManager;
import app.login.SmsCodeRequest;
import app.support.KvStore;
import cn.com.galvevio.finance.tv.FinanceApp;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.activity.CommonFragmentActivity;
import cn.com.galvevio.finance.tv.activity.SetupActivity;
import cn.com.galvevio.finance.tv.activity.WebActivity;
import cn.com.galvevio.finance.tv.debug.ui.DebugActivity;
import cn.com.galvevio.finance.tv.debug.ui.HostConfigActivity;
import cn.com.galvevio.finance.tv.debug.ui.ProxySettingActivity;
import cn.com.galvevio.finance.tv.debug.ui.TestLoginActivity;
import cn.com.galvevio.finance.tv.debug.ui.TestWbPlayerActivity;
import cn.com.galvevio.finance.tv.login.LoginActivityTest;
import net.jalvovia.OkHttpUtil;
import standin.LoginEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.withAllEndpoints().start();
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", false);
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        // Starting the SDKs here, instead of through the splash screen, gives the debug screens a
        // started app.
        FinanceApp.appProvider.getApp().initThirdPartySdks();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    @Test
    public void theDebugScreenTogglesItsSwitchesAndOpensTheHostScreen() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.checkBox_ShowFocusViewInfo).performClick();
        // The switch writes straight to KvStore, with no save button in between.
        assertTrue(KvStore.INSTANCE.getBooleanOrDefault("debug_show_focus_view_info", false));
        // The client is kept so that the trust-all toggle can be shown to replace it with a new
        // instance.
        Object client = OkHttpUtil.secureClient;
        assertTrue(LoginActivityTest.shows(activity, "校验证书")); // debug mode's default
        activity.findViewById(R.id.checkBox_TrustAllHttpsCert).performClick();
        assertTrue(OkHttpUtil.INSTANCE.isTrustAllHttpsCert());
        assertNotSame(client, OkHttpUtil.secureClient);
        assertTrue(LoginActivityTest.shows(activity, "不校验证书"));
        activity.findViewById(R.id.btnHost).performClick();
        // The host button starts HostConfigActivity, read from the intent it queued.
        assertEquals(HostConfigActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFocusOverlayFollowsItsSwitchOnTheOpenScreen() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.findViewById(R.id.checkBox_ShowFocusViewInfo).performClick();
        // The overlay is added as the last child of the content view and is removed again when the
        // switch is turned off.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof FocusInfoView);
        activity.findViewById(R.id.checkBox_ShowFocusViewInfo).performClick();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof FocusInfoView);
    }

    @Test
    public void theScreensThatNothingElseOpensStart() {
        // Hosts are mapped here because the screens opened below may make requests.
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        DebugHostConfig.INSTANCE.initHostConfig();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.btnLogin).performClick();
        // Both clicks queue intents, and they are taken in the same order: the login one first,
        // then the player one.
        debug.findViewById(R.id.btnWeiboPlayer).performClick();
        TestLoginActivity login = (TestLoginActivity) Robolectric.buildActivity(TestLoginActivity.class,
                shadowOf(debug).getNextStartedActivity()).setup().get();
        // The login test screen starts its text with its logged-in state, which must match
        // LoginManager's.
        assertTrue(((TextView) login.findViewById(R.id.editText)).getText().toString().startsWith("isLogin:" + LoginManager.INSTANCE.isLoggedIn()));
        Robolectric.buildActivity(TestWbPlayerActivity.class, shadowOf(debug).getNextStartedActivity()).setup();
        Robolectric.buildActivity(SetupActivity.class).setup();
        CommonFragmentActivity common = Robolectric.buildActivity(CommonFragmentActivity.class).setup().get();
        assertNotNull(common.findViewById(R.id.recyclerView_multi_chart));
    }

    @Test
    public void aSavedHostLineSendsRequestsToThatServer() throws Exception {
        ActivityController<HostConfigActivity> screen = Robolectric.buildActivity(HostConfigActivity.class).setup();
        HostConfigActivity activity = screen.get();
        activity.findViewById(R.id.checkBox_DebugHost).performClick();
        // Each click flips the switch from its current value; the host switch starts off because
        // of the setup.
        activity.findViewById(R.id.checkBox_HostRemote).performClick();
        ((TextView) activity.findViewById(R.id.editTextHost)).setText(server.hostConfig());
        // The line entered is expected to be in effect once the screen has been torn down, so the
        // request is built only after that.
        screen.pause().stop().destroy();
        SmsCodeRequest request = new SmsCodeRequest(activity);
        request.phone = "13900139000";
        request.start();
        // The server records a code for the phone number only if the request reached it.
        LoginActivityTest.await(() -> LoginEndpoints.issuedCode("13900139000") != null);
    }

    @Test
    public void aSavedProxyReachesTheClientAndDeleteDropsIt() {
        ProxySettingActivity activity = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.editText_Proxy_Ip)).setText("127.0.0.1");
        ((TextView) activity.findViewById(R.id.editText_Proxy_Port)).setText("8899");
        activity.findViewById(R.id.btnProxySave).performClick();
        assertEquals("127.0.0.1", KvStore.INSTANCE.getString("proxy_ip"));
        // Saving rebuilds the client with an HTTP proxy at the entered address and port.
        assertEquals(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 8899)), OkHttpUtil.secureClient.proxy());
        activity.findViewById(R.id.btnProxyDelete).performClick();
        // Deleting leaves the rebuilt client with no proxy at all.
        assertNull(OkHttpUtil.secureClient.proxy());
    }

    @Test
    public void theWebScreenLoadsItsUrl() {
        String url = "https://app.example/user_agreement.shtml";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView is the container's first child, added by the screen.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webViewContainer)).getChildAt(0);
        assertNotNull(web);
        // The URL passed in the intent extra is the one loaded.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
