/*
 * Holds the logged-in user's session as a process-wide singleton, with cookies, uid, nickname,
 * avatar and expiry in fields that mirror keys in the MmkvStore key-value store. Setters write the
 * field and the store together, and getters load lazily from the store while the field is null.
 * saveLoginResult fills all of them from a login response, then announces the login through
 * LoginEvents. isLoggedIn depends on the uid alone, so whatever sets or clears uid changes the
 * login state. Pending callbacks for the login, phone and SSO flows are held here, and each
 * dispatch method calls its callback once, then drops it.
 */
package app.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import net.dalneza.ClientHolder;
import app.storage.MmkvStore;
import app.util2.ObjectPathUtils;

public final class LoginManager {
    /**
     * Each method first asks PatchProxy whether a redirect stored here handles the call; when
     * isSupported is true, the method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LoginManager INSTANCE = new LoginManager();

    public Map<String, Object> loginCookies;
    public String uid;
    public String avatarUrl;
    public String nickName;
    public String wbExpiresIn;
    public Map<String, Object> ssoCookies;
    public String userName;
    public String lastPhoneNumber;

    /**
     * Held weakly, so the manager does not keep a Context alive.
     */
    public WeakReference<Context> contextRef;

    public LoginCallback loginCallback;
    public LoginCallback phoneCallback;
    public LoginCallback ssoCallback;
    public LoginCallback refreshCallback;
    public LoginCallback stateListener;

    /**
     * dataFetcher turns the cookie maps into JSON in the setters, while serializer parses them
     * back in the getters.
     */
    public final Gson dataFetcher = ClientHolder.getSharedClient();
    public final Gson serializer = ClientHolder.getClient();

    // Stores the session data of a successful login response.
    public static void saveLoginResult(LoginManager manager, Object data) {
        if (PatchProxy.proxy(new Object[]{manager, data}, null, changeQuickRedirect, true, "166a502a9a86761ce7e959d5c63b0864",
                new Class[]{LoginManager.class, Object.class}, void.class).isSupported) {
            return;
        }
        // A second proxy check runs against the manager instance. After it, the body runs only for
        // a Map response, so null or non-map data stores nothing and fires no login event.
        if (!PatchProxy.proxy(new Object[]{data}, manager, changeQuickRedirect, false, "5f6ccf1e25d496481759be2733589628",
                new Class[]{Object.class}, void.class).isSupported && data instanceof Map) {
            MmkvStore cache = MmkvStore.INSTANCE;
            // The login time is written with commit, while the setters below use apply.
            cache.kv.putLong("loginTimeCacheKey", System.currentTimeMillis());
            cache.kv.commit();
            // Each setter also persists or removes its key, so a response without sso_info or
            // cookie clears the stored map. The text fields default to an empty string, which is
            // stored rather than removed.
            manager.setSsoCookies((Map) ObjectPathUtils.getObject(data, "sso_info"));
            manager.setLoginCookies((Map) ObjectPathUtils.getObject(data, "cookie"));
            manager.setNickName(ObjectPathUtils.getStringOrDefault(data, "nick", ""));
            manager.setAvatarUrl(ObjectPathUtils.getStringOrDefault(data, "photo", ""));
            // The expiry is read from the nested path cookie.expire inside the response.
            manager.setExpiresIn(ObjectPathUtils.getStringOrDefault(data, "cookie.expire", ""));
            manager.setUid(ObjectPathUtils.getStringOrDefault(data, "uid", ""));
            // The event fires only after all fields are stored, so listeners can read them through
            // the getters.
            LoginEvents.INSTANCE.notifyLogin();
        }
    }

    public final Map<String, Object> getLoginCookies() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "24171852a30c2aeda6a272da62597c33", new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // While the field is null, the stored JSON is parsed into a HashMap. An empty or missing
        // string leaves the field null, so the store is checked again on the next call.
        if (loginCookies == null) {
            String string = MmkvStore.INSTANCE.kv.getString("LoginCookieCacheKey", "");
            if (ObjectPathUtils.isNotEmptyString(string)) {
                loginCookies = serializer.fromJson(string, HashMap.class);
            }
        }
        return loginCookies;
    }

    public final Map<String, Object> getSsoCookies() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "5d769f80c480c9fa308f3d6ac12b780c", new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Same lazy load as getLoginCookies, keyed by SSOCookieCacheKey.
        if (ssoCookies == null) {
            String string = MmkvStore.INSTANCE.kv.getString("SSOCookieCacheKey", "");
            if (ObjectPathUtils.isNotEmptyString(string)) {
                ssoCookies = serializer.fromJson(string, HashMap.class);
            }
        }
        return ssoCookies;
    }

    public final String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1d09f47bbdcb077c539cf0668ab7e15f", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing key yields an empty string, which is cached, so later calls skip the store
        // until setUid(null) sets the field back to null.
        if (uid == null) {
            uid = MmkvStore.INSTANCE.kv.getString("mUid", "");
        }
        return uid;
    }

    public final String getAvatarUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "6bfa38ba9256c153e0a07ad72496fd46", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same caching as getUid: a missing avatar is cached as an empty string.
        if (avatarUrl == null) {
            avatarUrl = MmkvStore.INSTANCE.kv.getString("mUserAvatar_large", "");
        }
        return avatarUrl;
    }

    public final String getNickName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "4c5f0a191f1c22fba822408a2a04e2e4", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (nickName == null) {
            nickName = MmkvStore.INSTANCE.kv.getString("mUserNickName", "");
        }
        return nickName;
    }

    public final void clearLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77ada101c42647f0a1a0a67d03ef3822",
                new Class[0], void.class).isSupported) {
            return;
        }
        MmkvStore cache = MmkvStore.INSTANCE;
        // Each setter called with null clears its field and removes its key. Afterwards the cookie
        // getters return null, uid, nickname and avatar read back as empty strings, and isLoggedIn
        // turns false.
        cache.kv.remove("loginTimeCacheKey");
        setSsoCookies(null);
        setLoginCookies(null);
        setNickName(null);
        setAvatarUrl(null);
        setExpiresIn(null);
        setUid(null);
        cache.kv.commit();
    }

    public final void setLoginCookies(Map<String, Object> loginCookies) {
        if (PatchProxy.proxy(new Object[]{loginCookies}, this, changeQuickRedirect, false, "0d199ef835726138b5a5af561a7cccc9",
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        // The field and the stored JSON change together; null removes the key rather than storing
        // a null value.
        this.loginCookies = loginCookies;
        MmkvStore cache = MmkvStore.INSTANCE;
        if (loginCookies != null) {
            cache.kv.putString("LoginCookieCacheKey", dataFetcher.toJson(loginCookies));
        } else {
            cache.kv.remove("LoginCookieCacheKey");
        }
        cache.kv.apply();
    }

    public final void setSsoCookies(Map<String, Object> ssoCookies) {
        if (PatchProxy.proxy(new Object[]{ssoCookies}, this, changeQuickRedirect, false, "d308e32c6f099402f7eb71c570c50856",
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        this.ssoCookies = ssoCookies;
        MmkvStore cache = MmkvStore.INSTANCE;
        if (ssoCookies != null) {
            cache.kv.putString("SSOCookieCacheKey", dataFetcher.toJson(ssoCookies));
        } else {
            cache.kv.remove("SSOCookieCacheKey");
        }
        cache.kv.apply();
    }

    public final void setUid(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, "b4960be68fbb718d59ccd5d95eb6b1ee",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // This value drives isLoggedIn: null or an empty string here makes the user count as
        // logged out.
        this.uid = uid;
        MmkvStore cache = MmkvStore.INSTANCE;
        if (uid == null) {
            cache.kv.remove("mUid");
        } else {
            cache.kv.putString("mUid", uid);
        }
        cache.kv.apply();
    }

    public final void setAvatarUrl(String avatarUrl) {
        if (PatchProxy.proxy(new Object[]{avatarUrl}, this, changeQuickRedirect, false, "600a30a40a4bf9bc0e05cc40bb44b7fd",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.avatarUrl = avatarUrl;
        MmkvStore cache = MmkvStore.INSTANCE;
        if (avatarUrl == null) {
            cache.kv.remove("mUserAvatar_large");
        } else {
            cache.kv.putString("mUserAvatar_large", avatarUrl);
        }
        cache.kv.apply();
    }

    public final void setNickName(String nickName) {
        if (PatchProxy.proxy(new Object[]{nickName}, this, changeQuickRedirect, false, "7f67fab340493129908ec3f7376917b3",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.nickName = nickName;
        MmkvStore cache = MmkvStore.INSTANCE;
        if (nickName == null) {
            cache.kv.remove("mUserNickName");
        } else {
            cache.kv.putString("mUserNickName", nickName);
        }
        cache.kv.apply();
    }

    public final void setExpiresIn(String expiresIn) {
        if (PatchProxy.proxy(new Object[]{expiresIn}, this, changeQuickRedirect, false, "f5ff6726a58e1ceafee341d3b8e4550b",
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Stored as a string under mWbExpiresIn; saveLoginResult passes the cookie.expire value
        // here.
        this.wbExpiresIn = expiresIn;
        MmkvStore cache = MmkvStore.INSTANCE;
        if (expiresIn == null) {
            cache.kv.remove("mWbExpiresIn");
        } else {
            cache.kv.putString("mWbExpiresIn", expiresIn);
        }
        cache.kv.apply();
    }

    // Hands the result to the pending SSO callback once and then drops it.
    public final void dispatchSsoResult(Object data, Exception ex) {
        if (PatchProxy.proxy(new Object[]{data, ex}, this, changeQuickRedirect, false, "2f300bc48c74f89dc0100e8445f3884f",
                new Class[]{Object.class, Exception.class}, void.class).isSupported) {
            return;
        }
        // The callback is copied to a local and cleared only after onResult returns. A callback
        // that throws therefore stays pending, and one registered from inside onResult is
        // overwritten with null.
        LoginCallback callback = this.ssoCallback;
        if (callback != null) {
            callback.onResult(data, ex);
            this.ssoCallback = null;
        }
    }

    public final Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "9a4a4af423e9c8b3bff892d573af98d8", new Class[0], Context.class);
        Object context;
        if (result.isSupported) {
            context = result.result;
        } else {
            // Returns null when no context was ever set or the referent has been collected.
            Reference<Context> ref = contextRef;
            if (ref == null) {
                return null;
            }
            context = ref.get();
        }
        return (Context) context;
    }

    // The SSO cookie that identifies the session to the user-info and token services.
    public final String getCredential() {
        // Reads the cookie entry of the SSO cookie map that getSsoCookies loads lazily; unlike its
        // neighbours, this method has no proxy check.
        return ObjectPathUtils.getString(getSsoCookies(), "cookie");
    }

    // An 11-digit number starting with "1".
    public final boolean isPhoneNumber(String phone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false,
                "cc565a3a874324ee4047ece8bd3041a9", new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the length and the first character are checked. For example, 13800000000 passes,
        // the ten-character 1380000000 fails, and a null phone throws NullPointerException.
        return phone.length() == 11 && phone.startsWith("1");
    }

    public final boolean isLoggedIn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "3fdd81fb349dda56e72ccc96bf268ecb", new Class[0], boolean.class);
        // Logged in means getUid returns a non-empty string, which can come from the store after a
        // restart.
        return result.isSupported ? (Boolean) result.result : ObjectPathUtils.isNotEmptyString(getUid());
    }

    public final void dispatchPhoneResult(Object data, Exception ex) {
        if (PatchProxy.proxy(new Object[]{data, ex}, this, changeQuickRedirect, false, "63c65ab330bb9a254f1d13881dc89ae1",
                new Class[]{Object.class, Exception.class}, void.class).isSupported) {
            return;
        }
        // Same one-shot handoff as dispatchSsoResult, for the phone flow.
        LoginCallback callback = this.phoneCallback;
        if (callback != null) {
            callback.onResult(data, ex);
            this.phoneCallback = null;
        }
    }

    public final void dispatchLoginResult(Object data, Exception ex) {
        if (PatchProxy.proxy(new Object[]{data, ex}, this, changeQuickRedirect, false, "fbe62eb6724af2d3f9b9c40b737d1ac5",
                new Class[]{Object.class, Exception.class}, void.class).isSupported) {
            return;
        }
        // Same one-shot handoff, for the general login callback.
        LoginCallback callback = loginCallback;
        if (callback != null) {
            callback.onResult(data, ex);
            loginCallback = null;
        }
    }

    /**
     * Receives data or an exception from one login flow; the dispatch methods pass both values
     * through unchanged.
     */
    public interface LoginCallback {
        ChangeQuickRedirect changeQuickRedirect = null;

        void onResult(Object data, Exception ex);
    }

    public enum LoginType {
        PhoneNumber;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
