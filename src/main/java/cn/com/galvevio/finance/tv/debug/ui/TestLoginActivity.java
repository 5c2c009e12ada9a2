/*
 * A debug screen that shows the login state as text and offers login, logout and self-stock
 * buttons. refreshLoginInfo builds a newline-separated report of "label:value" lines from
 * LoginHelper, LoginManager and MmkvStore and puts it into the text field. It runs from initView,
 * and again on each login-change event after the base class has handled that event. For the
 * cookie-expiry and cookie lines it calls the patch proxy with LoginManager's own redirect, so a
 * hotfix for those LoginManager lookups also changes what this screen shows.
 */
package cn.com.galvevio.finance.tv.debug.ui;

import android.view.View;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.login.LoginManager;

import app.base.ContentActivity;

import event.LoginChangeEvent;

import app.storage.MmkvStore;

import app.support.LoginHelper;

import app.debug.click.TestLoginClickListener;
import app.debug.click.DebugResetClickListener;

public final class TestLoginActivity extends ContentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_login;
    }
    
    public final void refreshLoginInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "1576b06366725fa4ba70ce677ebc3a48",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        StringBuilder info = new StringBuilder();
        info.append("isLogin:");
        info.append(LoginHelper.INSTANCE.isLoggedIn());
        info.append("\nloginTime:");
        // A missing key reads as 0, so a device that has never logged in shows "loginTime:0".
        info.append(MmkvStore.INSTANCE.kv.getLong("loginTimeCacheKey", 0L));
        info.append("\nuid:");
        // The line labelled "uid" shows the value returned by getToken.
        info.append(LoginHelper.INSTANCE.getToken());
        info.append("\nnick:");
        info.append(LoginManager.INSTANCE.getNickName());
        info.append("\navatar:");
        info.append(LoginManager.INSTANCE.getAvatarUrl());
        info.append("\nssoCookie:");
        info.append(LoginManager.INSTANCE.getSsoCookies());
        info.append("\ncookieExpire:");
        // This lookup goes through LoginManager's redirect, not this class's; only when no patch
        // applies are the lines below used.
        PatchProxyResult expireResult = PatchProxy.proxy(
            new Object[]{}, LoginManager.INSTANCE, LoginManager.changeQuickRedirect, false, "b8a2d490da084d81406b7cde127c0246",
            new Class[]{}, String.class);
        String cookieExpire;
        if (expireResult.isSupported) {
            cookieExpire = (String) expireResult.result;
        } else {
            // 过期时间按需从缓存读取
            if (LoginManager.INSTANCE.wbExpiresIn == null) {
                LoginManager.INSTANCE.wbExpiresIn = MmkvStore.INSTANCE.kv.getString("mWbExpiresIn", "");
            }
            cookieExpire = LoginManager.INSTANCE.wbExpiresIn;
        }
        info.append(cookieExpire);
        info.append("\ncookie:");
        PatchProxyResult cookieResult = PatchProxy.proxy(
            new Object[]{}, LoginManager.INSTANCE, LoginManager.changeQuickRedirect, false, "4eb8768313ee94212ad297a68094082f",
            new Class[]{}, String.class);
        // Unpatched, the cookie is read straight from MMKV on every refresh, with no caching, and
        // shows "" when absent.
        info.append(cookieResult.isSupported ? (String) cookieResult.result
                : MmkvStore.INSTANCE.kv.getString("LoginCookieCacheKey", ""));
        getViewHolder().setText(R.id.editText, info);
    }

    @Override
    public void initView(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{view}, this, changeQuickRedirect, false, "29270ae2c67031c5497b91bda5c31977",
            new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        refreshLoginInfo();
    }
    

    @Override
    public final void initData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, "b9e0932f70a0725edf3bf0478d225c36",
            new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        getViewHolder().setClickListener(R.id.btnLogin, new TestLoginClickListener(this, 0));
        getViewHolder().setClickListener(R.id.btnLogout, new DebugResetClickListener());
        getViewHolder().setClickListener(R.id.btnSelfStock, new TestLoginClickListener(this, 1));
    }

    @Override
    public final void onLoginChangeEvent(LoginChangeEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{event}, this, changeQuickRedirect, false, "eb9e38683347241dc34a0e9e84b08bb2",
            new Class[]{LoginChangeEvent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }


        // The base class handles the event first, and then the text is rebuilt so it shows the
        // state after that handling.
        super.onLoginChangeEvent(event);
        refreshLoginInfo();
    }
    
}
