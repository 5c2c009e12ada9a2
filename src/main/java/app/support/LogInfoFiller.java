/*
 * Populates a LogInfo for the log collector when SimaManager's init listener fires. It sets app
 * identity and keys, version, channel, debug flag, device id, user id, event ids, size limits and
 * an upload config parsed from JSON. It reads shared state from AppInfo, LoginHelper,
 * ChannelReader and AppInit's cached channel, and it fills AppInit.cachedChannel itself when that
 * field is empty.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.collector.SimaManager;


import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sina.finance.hook.PrivacyHook;

import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import config.LogConfig;
import config.LogInfo;

import org.json.JSONObject;

import util.device.AppContextHolder;

public final class LogInfoFiller implements SimaManager.OnInitListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to ChannelReader for both channel fields; the package lookup uses AppContextHolder's
     * context instead.
     */
    public final Context context;

    public LogInfoFiller(Context context2) {
        this.context = context2;
    }

    @Override // app.collector.LogCollector.InfoFiller
    public final void onInit(LogInfo logInfo) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{logInfo}, this, changeQuickRedirect2, false, "5eeedd4cb4b2036cc13ed75dc74233bc", new Class[]{LogInfo.class}, Void.TYPE).isSupported) {
            // A null LogInfo leaves nothing to fill, so the call does nothing.
            if (logInfo != null) {
                logInfo.appId = "YOUR_APP_ID";
                StringBuilder sb = new StringBuilder();
                sb.append("finance_");
                Context context2 = AppContextHolder.instance.context;
                PackageInfo packageInfo = null;
                // Without a context, or when the package lookup fails, packageInfo stays null and
                // the version name is only the prefix.
                if (context2 != null) {
                    try {
                        // getPackageInfo may throw NameNotFoundException without declaring it
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        packageInfo = PrivacyHook.getPackageInfo(context2.getPackageManager(), context2.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                String channelId = "";
                // With versionName 5.2.0 the field becomes finance_5.2.0; with no package info it
                // becomes finance_.
                sb.append(packageInfo != null ? packageInfo.versionName : "");
                logInfo.appVersionName = sb.toString();
                logInfo.channel = ChannelReader.instance.getChannel(this.context);
                logInfo.appKey = "YOUR_APP_KEY";
                logInfo.appSecret = "YOUR_APP_SECRET";
                AppInfo appInfo = AppInfo.instance;
                logInfo.debug = appInfo.isDebuggable();
                logInfo.deviceId = appInfo.getDeviceId();
                AppInit appInit = AppInit.INSTANCE;
                // Offers AppInit's channel accessor to PatchProxy directly, so a patch on that
                // accessor still supplies channelId even though its logic is written out here.
                PatchProxyResult channelResult = PatchProxy.proxy(new Object[0], appInit, AppInit.changeQuickRedirect, false, "e11a8c0cd905269b03c741aa23338b23", new Class[0], String.class);
                if (channelResult.isSupported) {
                    channelId = (String) channelResult.result;
                } else {
                    String cached = AppInit.cachedChannel;
                    // A null or empty cache is fetched again from ChannelReader on every call. A
                    // null result leaves channelId empty.
                    if (cached == null || cached.length() == 0) {
                        AppInit.cachedChannel = ChannelReader.instance.getChannel(this.context);
                    }
                    String current = AppInit.cachedChannel;
                    if (current != null) {
                        channelId = current;
                    }
                }
                logInfo.channelId = channelId;
                // Uses the same pattern for AppInit's build-info accessor: a patch result wins,
                // and otherwise a JSON object with a build key is built.
                PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], appInit, AppInit.changeQuickRedirect, false, "f596c3e6d0c62fb2f3fbb38cb7682460", new Class[0], String.class);
                String buildJson;
                if (buildResult.isSupported) {
                    buildJson = (String) buildResult.result;
                } else {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // If put fails, the error is printed and buildJson is the empty object {};
                        // with version 5.2.0 it is {"build":"5.2.0"}.
                        jSONObject.put("build", appInfo.getVersionName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    buildJson = jSONObject.toString();
                }
                logInfo.extraJson = buildJson;
                logInfo.mode = "none";
                // getToken returns the login uid or an empty string, so userId is never null on
                // the unpatched path.
                logInfo.userId = LoginHelper.INSTANCE.getToken();
                List list = Collections.singletonList("413");
                logInfo.eventIds = list;
                logInfo.maxSize = "524288";
                logInfo.version = "1";
                logInfo.enabled = true;
                // A new Gson maps the four sections (instantNormal, nonInstantNormal, instantError
                // and nonInstantError) into a LogConfig on every call. Each section carries upload
                // step, delete step, retry and maximum-count settings.
                logInfo.config = new Gson().fromJson("{\"instantNormal\":{\"uploadStepNum\":10,\"deleteStep\":\"0.1\",\"uploadStepTime\":5,\"retry\":5,\"maxNum\":1000},\"nonInstantNormal\":{\"uploadStepNum\":10,\"deleteStep\":\"0.1\",\"uploadStepTime\":5,\"retry\":5,\"maxNum\":400,\"rate\":0.25},\"instantError\":{\"uploadStepNum\":20,\"deleteStep\":\"0.1\",\"uploadStepTime\":5,\"retry\":5,\"maxNum\":10000,\"switchOn\":1,\"expireTime\":172800000},\"nonInstantError\":{\"uploadStepNum\":20,\"deleteStep\":\"0.1\",\"uploadStepTime\":5,\"retry\":5,\"maxNum\":10000,\"rate\":0.1,\"switchOn\":1,\"expireTime\":172800000}}", LogConfig.class);
            }
        }
    }
}
