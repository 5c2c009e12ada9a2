/*
 * Sends one cacheable report request to the client_dau endpoint each time the task executes.
 * execute builds a NetworkTask and fills it with a hex encoding of the stored device source text,
 * the channel, the login token and login state, the OS version, the app version and the first
 * install time. It then hands the task to TaskManager with a callback that ignores the result.
 * Each block guarded by a PatchProxy call lets an installed patch either supply that value or
 * replace the whole method.
 */
package app.startup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.galvevio.finance.tv.FinanceApp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import java.nio.charset.Charset;

import app.device.id.DeviceIdManager;
import app.device.id.DidPrefs;
import app.support.AppInfo;
import app.support.ChannelReader;
import app.support.LoginHelper;
import device.util.HexUtil;
import net.landevex.ResultCallback;
import task.BaseTask;
import task.NetworkTask;
import task.Task;
import task.TaskManager;
import kotlin.text.Charsets;

public final class DauReporter extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void execute() {
        // When a patch handles execute, no report is built or sent at all.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dea6b04e0a5003d0bac03900c528e7f2", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NetworkTask networkTask = new NetworkTask(getContext3());
        networkTask.cacheable = true;
        networkTask.url = "https://api.news.example/util/client_dau.json";
        // Starts empty so that an exception below still sends the parameter, only with an empty
        // value.
        String md5Content = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7b3db0fd4d8a210c3442c2e541f7d20d", new Class[0], String.class);
        if (proxyResult.isSupported) {
            md5Content = (String) proxyResult.result;
        } else {
            try {
                DeviceIdManager deviceIdManager = DeviceIdManager.getInstance();
                PatchProxyResult sourceResult = PatchProxy.proxy(new Object[0], deviceIdManager, DeviceIdManager.changeQuickRedirect, false, "8c749ac00db26c238086a64a4e96f6af", new Class[0], String.class);
                String deviceSourceText;
                if (sourceResult.isSupported) {
                    deviceSourceText = (String) sourceResult.result;
                } else {
                    // With no patch result, the text is read directly from the device id
                    // preferences using the manager's own context.
                    deviceSourceText = DidPrefs.getString3(deviceIdManager.context, "device_source_text");
                }
                // A missing preference becomes an empty string, so the getBytes call below always
                // has a non-null receiver.
                if (deviceSourceText == null) {
                    deviceSourceText = "";
                }
                // The value sent is the hex form of the UTF-8 bytes of the stored text; no hashing
                // happens here.
                Charset charset = Charsets.UTF_8;
                byte[] bytes = deviceSourceText.getBytes(charset);
                String hex = HexUtil.bytesToHex(bytes);
                md5Content = hex;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every putParam call here passes the value first and the parameter name second.
        networkTask.putParam(md5Content, "md5Content");
        ChannelReader channelReader = ChannelReader.instance;
        Context context = networkTask.getContext3();
        networkTask.putParam(channelReader.getChannel(context), "chwm");
        networkTask.putParam("b122", "wm");
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        networkTask.putParam(loginHelper.getToken(), "ssouid");
        // Login state is reduced to "1" when logged in and "0" otherwise.
        networkTask.putParam(loginHelper.isLoggedIn() ? "1" : "0", "isweibo");
        networkTask.putParam(PrivacyHook.getOsVersion(), "sysversion");
        AppInfo appInfo = AppInfo.instance;
        networkTask.putParam(appInfo.getVersionName(), "appVersion");
        PatchProxyResult installResult = PatchProxy.proxy(new Object[0], appInfo, AppInfo.changeQuickRedirect, false, "12ff60a857874da6c910aa0d28e6beef", new Class[0], Long.TYPE);
        long firstInstallTime;
        if (installResult.isSupported) {
            firstInstallTime = (Long) installResult.result;
        } else {
            Context appContext = FinanceApp.appProvider.getApp();
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo;
            // A missing PackageManager and missing package info both lead to an install time of 0.
            if (packageManager != null) {
                packageInfo = PrivacyHook.getPackageInfo(packageManager, appContext.getPackageName(), 0);
            } else {
                packageInfo = null;
            }
            firstInstallTime = packageInfo != null ? packageInfo.firstInstallTime : 0L;
        }
        // The install time in milliseconds is sent as a decimal string, for example "0" when no
        // package info was found.
        String firstReqTime = String.valueOf(firstInstallTime);
        networkTask.putParam(firstReqTime, "first_req_time");
        networkTask.setCallback(new DauCallback());
        TaskManager.instance.startTask(networkTask);
    }

    public DauReporter(FinanceApp financeApp) {
        super(financeApp);
    }

    /**
     * Result handler whose onFailure and onData both do nothing, so the outcome of the report is
     * never examined.
     */
    public static final class DauCallback extends ResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onFailure(Task task) {
        }

        @Override
        public final void onData(Task task, Object obj) {
        }
    }
}
