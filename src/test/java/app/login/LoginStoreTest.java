/*
 * Checks how LoginManager saves a login reply into MMKV, reads the session back, clears it and
 * recognises phone numbers. saveLoginResult writes each field under a fixed key and posts a
 * LoginChangeEvent through EventDispatcher. Later reads fall back to the store when the
 * singleton's fields are null. Each test starts from a cleared login, because the manager and the
 * store are shared across tests.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.storage.MmkvStore;
import bus.EventDispatcher;
import event.LoginChangeEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginStoreTest {
    /**
     * The reply carries an sso cookie, a cookie map keyed by domain together with an expiry, and
     * the nick, photo and uid.
     */
    static final String REPLY_DATA = "{\"isjump\":0,\"sso_info\":{\"cookie\":\"SUB1\"},"
            + "\"cookie\":{\"cookie\":{\".api.example\":{\"SUB\":\"SUB1\"}},\"expire\":1900000000},"
            + "\"nick\":\"用户8000\",\"photo\":\"https://app.example/a.png\",\"uid\":\"1234567890\"}";

    /**
     * Counts the LoginChangeEvents delivered to this test object.
     */
    int told;

    @Subscribe
    public void onLoginChange(LoginChangeEvent event) {
        told++;
    }

    @Before
    public void openStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Without this, a session saved by an earlier test would still be in the store and in the
        // singleton.
        LoginManager.INSTANCE.clearLogin();
    }

    @Test
    public void aLoginReplyIsStoredUnderTheSessionKeysAndTheScreensAreTold() {
        // The test is registered only around the save, so told counts just the event the save
        // posts. The finally block unregisters it even when the save throws.
        EventDispatcher.getDefault().register(this);
        try {
            // Gson reads the numbers of an untyped map as Double. The stored "1900000000"
            // therefore shows that the expiry is written as a whole number and not as 1.9E9.
            LoginManager.saveLoginResult(LoginManager.INSTANCE, new Gson().fromJson(REPLY_DATA, HashMap.class));
        } finally {
            EventDispatcher.getDefault().unregister(this);
        }
        MMKV kv = MmkvStore.INSTANCE.kv;
        assertEquals("1234567890", kv.getString("mUid", ""));
        assertEquals("用户8000", kv.getString("mUserNickName", ""));
        assertEquals("https://app.example/a.png", kv.getString("mUserAvatar_large", ""));
        assertEquals("1900000000", kv.getString("mWbExpiresIn", ""));
        // The login time is stamped at the save, so it is positive.
        assertTrue(kv.getLong("loginTimeCacheKey", 0L) > 0);
        assertEquals(1, told);
        // a fresh process reads the session back from the store
        LoginManager.INSTANCE.uid = null;
        LoginManager.INSTANCE.loginCookies = null;
        LoginManager.INSTANCE.ssoCookies = null;
        assertTrue(LoginManager.INSTANCE.isLoggedIn());
        assertEquals("SUB1", LoginManager.INSTANCE.getCredential());
        Map<String, Object> cookies = LoginManager.INSTANCE.getLoginCookies();
        assertEquals("SUB1", ((Map) ((Map) cookies.get("cookie")).get(".api.example")).get("SUB"));
    }

    @Test
    public void clearingTheLoginRemovesEverySessionKey() {
        LoginManager.saveLoginResult(LoginManager.INSTANCE, new Gson().fromJson(REPLY_DATA, HashMap.class));
        LoginManager.INSTANCE.clearLogin();
        MMKV kv = MmkvStore.INSTANCE.kv;
        // Every key that saveLoginResult writes; clearLogin must leave none of them.
        for (String key : new String[]{"loginTimeCacheKey", "LoginCookieCacheKey", "SSOCookieCacheKey", "mUid",
                "mUserAvatar_large", "mUserNickName", "mWbExpiresIn"}) {
            assertFalse(key, kv.containsKey(key));
        }
        assertFalse(LoginManager.INSTANCE.isLoggedIn());
        assertNull(LoginManager.INSTANCE.getLoginCookies());
    }

    @Test
    public void onlyElevenDigitsStartingWithOneAreAPhoneNumber() {
        // Eleven digits starting with 1 pass. Ten digits, a leading 2 or an empty string fail.
        assertTrue(LoginManager.INSTANCE.isPhoneNumber("13800138000"));
        assertFalse(LoginManager.INSTANCE.isPhoneNumber("1380013800"));
        assertFalse(LoginManager.INSTANCE.isPhoneNumber("23800138000"));
        assertFalse(LoginManager.INSTANCE.isPhoneNumber(""));
    }
}
