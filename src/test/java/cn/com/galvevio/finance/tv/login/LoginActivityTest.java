/*
 * Drives the login screen end to end under Robolectric against a StandInServer that is started
 * fresh for each test. The app's debug host mapping points at that server, so every login call
 * reaches it. Helpers find views by their text, press the on-screen keypad and poll the main
 * looper until a condition holds. requestCode brings a test to the point where a code has been
 * issued and the screen asks for it. All tests share the LoginManager singleton and the key-value
 * stores, so setup clears the login, and teardown closes any MainActivity a test opened before it
 * closes the server.
 */
package cn.com.galvevio.finance.tv.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.config.PrivacyPrefs;
import app.login.LoginManager;
import app.storage.MmkvStore;
import app.support.KvStore;
import cn.com.galvevio.finance.tv.FinanceApp;
import cn.com.galvevio.finance.tv.MainActivity;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.login.ui.LoginActivity;
import cn.com.galvevio.finance.tv.login.ui.WbVerifyWebActivity;
import jsbridge.BridgeWebView;
import login.LogoutDialog;
import standin.LoginEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The number most tests type, eleven digits long; the short-number test types one digit fewer.
     */
    static final String PHONE = "13800138000";
    /**
     * Started before each test and closed after it.
     */
    StandInServer server;
    /** The main screen a test opened, closed after it so that its lists and charts stop before the next test starts. */
    ActivityController<MainActivity> mainScreen;

    @Before
    public void startServer() throws Exception {
        // The server is started first because its hostConfig is written into the store a few lines
        // below.
        server = StandInServer.withAllEndpoints().start();
        // the user's debug host mapping, then Agree on the privacy panel (FinanceApp starts the login and HTTP set-up)
        KvStore.INSTANCE.putBoolean("debug_mode", true);
        // Host mapping is on and remote mapping is off, so the locally stored host config below
        // decides where requests go.
        KvStore.INSTANCE.putBoolean("debug_enable_host", true);
        KvStore.INSTANCE.putBoolean("debug_enable_remote_host", false);
        KvStore.INSTANCE.putString("debug_host_config", server.hostConfig());
        PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
        // Runs the app set-up only after the privacy flag is set. clearLogin comes last, so no
        // session left by an earlier test, or restored by this set-up, carries over.
        FinanceApp.appProvider.getApp().initThirdPartySdks();
        LoginManager.INSTANCE.clearLogin();
    }

    @After
    public void stop() throws Exception {
        // Only tests that opened the main screen set this field. The controller is taken through
        // pause, stop and destroy in that order.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        server.close();
    }

    /**
     * Polls done, running pending main-looper tasks and sleeping 20 ms between checks, so that
     * work posted from network callbacks gets to run. The deadline is checked before each idle, so
     * the wait fails with "timed out" once 10 seconds pass without done turning true.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search over children in index order that returns the first TextView whose text
     * equals the given string exactly, or null when none does. contentEquals compares against the
     * CharSequence itself, so styled text also matches.
     */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Reads the colour of the centre pixel; integer division means a 5x4 bitmap is sampled at (2,
     * 2).
     */
    static int centre(BitmapDrawable image) {
        return image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2);
    }

    /** Clears the field (the screen fills in the last phone number), then types on the on-screen keypad, key by key. */
    static void type(LoginActivity activity, String digits) {
        View keyboard = activity.findViewById(R.id.keyboard_Login);
        // Every character needs a key labelled with exactly that text. Otherwise find returns null
        // and performClick throws a NullPointerException.
        find(keyboard, "清空").performClick();
        for (char c : digits.toCharArray()) {
            find(keyboard, String.valueOf(c)).performClick();
        }
    }

    /** Phone typed, code requested and read from the SMS, as a user does; returns the screen waiting for the code. */
    LoginActivity requestCode() throws Exception {
        // setup runs create, start and resume, so the keypad exists before typing begins.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, PHONE);
        activity.findViewById(R.id.btnSendSms).performClick();
        // inputMode changes to smsCode only after the send request is answered, so the test waits
        // here instead of asserting at once.
        await(() -> "smsCode".equals(activity.inputMode));
        assertNotNull(LoginEndpoints.issuedCode(PHONE));
        assertTrue(activity.findViewById(R.id.inputVerifyCodeView).isShown());
        return activity;
    }

    @Test
    public void phoneLoginWithTheIssuedCodeStoresTheSession() throws Exception {
        LoginActivity activity = requestCode();
        // Typing the full code is enough to submit it, with no extra button press. The screen
        // finishes once the login is stored.
        type(activity, LoginEndpoints.issuedCode(PHONE));
        await(activity::isFinishing);
        assertTrue(LoginManager.INSTANCE.isLoggedIn());
        assertEquals("用户8000", LoginManager.INSTANCE.getNickName());
        // The session is written to MMKV under these keys: the phone number for the next visit,
        // the uid, the cookie cache and the expiry.
        assertEquals(PHONE, MmkvStore.INSTANCE.kv.getString("mLastPhoneNumber", ""));
        assertFalse(MmkvStore.INSTANCE.kv.getString("mUid", "").isEmpty());
        assertFalse(MmkvStore.INSTANCE.kv.getString("LoginCookieCacheKey", "").isEmpty());
        assertFalse(MmkvStore.INSTANCE.kv.getString("mWbExpiresIn", "").isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersErrorAndStaysLoggedOut() throws Exception {
        LoginActivity activity = requestCode();
        // Picks a code that always differs from the issued one: 222222 when the server issued
        // 111111, otherwise 111111.
        String wrong = LoginEndpoints.issuedCode(PHONE).equals("111111") ? "222222" : "111111";
        type(activity, wrong);
        await(() -> shows(activity, "验证码错误"));
        assertFalse(LoginManager.INSTANCE.isLoggedIn());
        assertFalse(activity.isFinishing());
        // A failed attempt must also drop its pending login callback.
        assertNull(LoginManager.INSTANCE.loginCallback);
    }

    @Test
    public void aShortPhoneNumberIsRefusedWithoutARequest() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, "1380013800");
        activity.findViewById(R.id.btnSendSms).performClick();
        await(() -> shows(activity, "请输入正确的手机号"));
        assertEquals("phoneNumber", activity.inputMode);
        // No code exists for this number, which shows the length check runs before any request is
        // sent.
        assertNull(LoginEndpoints.issuedCode("1380013800"));
    }

    @Test
    public void mineShowsTheLoginAndItsLogoutDialogClearsIt() throws Exception {
        LoginActivity activity = requestCode();
        type(activity, LoginEndpoints.issuedCode(PHONE));
        // Waits on the stored login rather than on the screen finishing, since only the login
        // matters for the Mine tab.
        await(LoginManager.INSTANCE::isLoggedIn);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // Lets the Mine tab bind the stored nickname before it is read.
        ShadowLooper.idleMainLooper();
        TextView nick = main.findViewById(R.id.tvMineNickName);
        assertEquals("用户8000", nick.getText().toString());
        main.findViewById(R.id.btnMineLogout).performClick();
        ShadowLooper.idleMainLooper();
        // The logout button adds LogoutDialog as a fragment; get() throws if no such fragment was
        // added.
        LogoutDialog dialog = (LogoutDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LogoutDialog).findFirst().get();
        dialog.getDialog().findViewById(R.id.btnLogout).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(LoginManager.INSTANCE.isLoggedIn());
        assertEquals("", MmkvStore.INSTANCE.kv.getString("mUid", ""));
        assertNull(LoginManager.INSTANCE.getLoginCookies());
        assertTrue(main.findViewById(R.id.tvMineLogin).isShown());
    }

    @Test
    public void aSessionExpiringWithinTenHoursGetsFreshCookies() throws Exception {
        LoginActivity activity = requestCode();
        type(activity, LoginEndpoints.issuedCode(PHONE));
        await(LoginManager.INSTANCE::isLoggedIn);
        java.util.Map<String, Object> cookies = new java.util.HashMap<>(LoginManager.INSTANCE.getLoginCookies());
        // Sets the expiry nine hours ahead, in epoch seconds, which is inside the ten-hour window.
        // For example, at 1,000,000 s the expiry becomes 1,032,400.
        long soon = System.currentTimeMillis() / 1000 + 9 * 3600;
        cookies.put("expire", soon);
        LoginManager.INSTANCE.setLoginCookies(cookies);
        FinanceApp nextStart = FinanceApp.appProvider.getApp(); // the next start restores the login
        // Resetting initialized makes initThirdPartySdks run its set-up again, as on a new start.
        // That restore sees the close expiry.
        nextStart.initialized = false;
        nextStart.initThirdPartySdks();
        // The wait ends only when the stored expire is more than an hour past the value set above,
        // so it cannot pass on the old cookies.
        await(() -> app.util2.ObjectPathUtils.getLong(LoginManager.INSTANCE.getLoginCookies(), "expire") > soon + 3600);
        String webCookies = android.webkit.CookieManager.getInstance().getCookie("https://api.example/");
        // The WebView cookie store must hold the new SSO cookie under the name SUB.
        assertTrue(webCookies, webCookies.contains("SUB=" + LoginManager.INSTANCE.getSsoCookies().get("cookie")));
    }

    @Test
    public void aSessionTheServerRejectsEndsLoggedOutAtTheNextStart() throws Exception {
        LoginManager manager = LoginManager.INSTANCE;
        // A uid plus an SSO cookie the server never issued: locally this counts as logged in until
        // the server checks it.
        manager.setUid("42");
        manager.setSsoCookies(new java.util.HashMap<>(java.util.Map.of("cookie", "SUB-not-issued")));
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        ShadowLooper.idleMainLooper();
        // Before the restart, the Mine tab shows the logout button.
        assertTrue(main.findViewById(R.id.btnMineLogout).isShown());
        FinanceApp nextStart = FinanceApp.appProvider.getApp();
        nextStart.initialized = false;
        // On the restart the server rejects the session, and the Mine tab switches back to its
        // login entry.
        nextStart.initThirdPartySdks();
        await(() -> main.findViewById(R.id.tvMineLogin).isShown());
        assertFalse(manager.isLoggedIn());
    }

    @Test
    public void mineShowsTheUsersPhoto() throws Exception {
        // the device's HTTP proxy, which the image loader's connections follow
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Routes plain HTTP through the server's port. The finally block clears both properties so
        // later tests connect directly.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            LoginActivity activity = requestCode();
            type(activity, LoginEndpoints.issuedCode(PHONE));
            await(LoginManager.INSTANCE::isLoggedIn);
            mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = mainScreen.get();
            ImageView avatar = main.findViewById(R.id.ivMineAvatar);
            // Waits for a decoded bitmap whose centre pixel equals the expected ARGB value.
            await(() -> avatar.getDrawable() instanceof BitmapDrawable && centre((BitmapDrawable) avatar.getDrawable()) == 0xff2e8bc9);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void theVerifyPagesAltCallbackLogsIn() throws Exception {
        LoginActivity activity = requestCode();
        type(activity, LoginEndpoints.issuedCode(PHONE));
        await(LoginManager.INSTANCE::isLoggedIn);
        // Keeps the credential of a real login and then clears the login, so only the verify
        // page's callback can log the user back in.
        String alt = LoginManager.INSTANCE.getCredential();
        LoginManager.INSTANCE.clearLogin();
        Intent page = new Intent(activity, WbVerifyWebActivity.class).putExtra("url", "https://api.example/verify");
        WbVerifyWebActivity verify = Robolectric.buildActivity(WbVerifyWebActivity.class, page).setup().get();
        // The page adds its BridgeWebView as the first child of this container.
        BridgeWebView web = (BridgeWebView) ((ViewGroup) verify.findViewById(R.id.webViewContainer)).getChildAt(0);
        // The JSON carries the credential under alt. A true result shows the page registered a
        // handler named altValidateCallback.
        assertTrue(web.callHandler("altValidateCallback", "{\"alt\":\"" + alt + "\"}"));
        await(LoginManager.INSTANCE::isLoggedIn);
        // The verify page closes itself once the login is stored.
        assertTrue(verify.isFinishing());
    }
}
