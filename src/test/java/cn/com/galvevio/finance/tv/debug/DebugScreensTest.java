package cn.com.galvevio.finance.tv.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import app.login.SmsCodeRequest;
import app.support.KvStore;
import cn.com.galvevio.finance.tv.FinanceApp;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.activity.WebActivity;
import cn.com.galvevio.finance.tv.debug.ui.HostConfigActivity;
import cn.com.galvevio.finance.tv.debug.ui.ProxySettingActivity;
import cn.com.galvevio.finance.tv.login.LoginActivityTest;
import net.jalvovia.OkHttpUtil;
import standin.LoginEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        LoginEndpoints.register(server);
        server.start();
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        KvStore.INSTANCE.putBoolean("debug_enable_host", false);
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        FinanceApp.appProvider.getApp().initThirdPartySdks();
    }

    @After
    public void stop() throws Exception {
        server.close();
    }

    @Test
    public void aSavedHostLineSendsRequestsToThatServer() throws Exception {
        ActivityController<HostConfigActivity> screen = Robolectric.buildActivity(HostConfigActivity.class).setup();
        HostConfigActivity activity = screen.get();
        activity.findViewById(R.id.checkBox_DebugHost).performClick();
        activity.findViewById(R.id.checkBox_HostRemote).performClick();
        ((TextView) activity.findViewById(R.id.editTextHost)).setText(server.hostConfig());
        screen.pause().stop().destroy();
        SmsCodeRequest request = new SmsCodeRequest(activity);
        request.phone = "13900139000";
        request.start();
        LoginActivityTest.await(() -> LoginEndpoints.issuedCode("13900139000") != null);
    }

    @Test
    public void aSavedProxyReachesTheClientAndDeleteDropsIt() {
        ProxySettingActivity activity = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.editText_Proxy_Ip)).setText("127.0.0.1");
        ((TextView) activity.findViewById(R.id.editText_Proxy_Port)).setText("8899");
        activity.findViewById(R.id.btnProxySave).performClick();
        assertEquals("127.0.0.1", KvStore.INSTANCE.getString("proxy_ip"));
        assertEquals(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 8899)), OkHttpUtil.secureClient.proxy());
        activity.findViewById(R.id.btnProxyDelete).performClick();
        assertNull(OkHttpUtil.secureClient.proxy());
    }

    @Test
    public void theWebScreenLoadsItsUrl() {
        String url = "https://app.example/user_agreement.shtml";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webViewContainer)).getChildAt(0);
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
