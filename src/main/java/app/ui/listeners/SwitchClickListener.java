/*
 * Routes a click to one of several screen actions, chosen by the type fixed at construction, and
 * casts the target to the class that type expects. Each branch first offers the click to a
 * PatchProxy hook on the target's class and runs its own logic only when no patch handles it.
 * Types 0 to 6 and the default branch each do one thing: open an info page in a web activity, pass
 * through a patch hook only, clear proxy settings, request a login SMS code, log out, refresh
 * news, close a chart dialog, or open a chart dialog for a stock. A target of the wrong class for
 * its type throws ClassCastException at the cast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.login.LoginManager;
import app.login.PhoneSaveCallback;
import app.login.SmsCodeRequest;
import app.support.LoginHelper;
import cn.com.galvevio.finance.stockchart.ui.component.cyq.CyqChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.tab.QuotationChartTabLayout;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.debug.ui.ProxySettingActivity;
import cn.com.galvevio.finance.tv.login.ui.LoginActivity;
import cn.com.galvevio.finance.tv.news.view.GlobalNewsView;
import cn.com.galvevio.finance.tv.selfstock.ui.MultiChartViewHolder;

import stock.chart.ui.StockChartDialog;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.fragment.app.DialogFragment;

import newsdata.NewsDataSource;

import speech.PlayerManager;

import task.TaskManager;

import login.LogoutDialog;
import login.SmsCodeCallback;

import app.util2.ToastUtils;

/**
 * 按类型分发多个界面的点击事件。
 */
public final class SwitchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Any type outside 0 to 6, negatives included, falls to the default branch and needs a
        // MultiChartViewHolder target.
        switch (type) {

            case 0:
                CyqChartLayout layout = (CyqChartLayout) target;
                if (!PatchProxy.proxy(new Object[]{v}, layout, CyqChartLayout.changeQuickRedirect, false,
                        "d87b4bdcf069460ca7523abab5e1d3b7", new Class[]{View.class}, void.class).isSupported) {
                    // Any exception while starting the activity is caught and its stack trace
                    // printed, so the click does not crash the app.
                    try {
                        // The activity is addressed by package name plus a class name string, and
                        // the page address is passed in the url extra.
                        Intent intent = new Intent();
                        intent.setClassName(layout.getContext().getPackageName(),
                                "cn.com.galvevio.finance.article.ui.ShareWebBrowser");
                        intent.putExtra("url", "https://finance.example/app/2021_choumainfo.shtml");
                        layout.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                QuotationChartTabLayout qcName = (QuotationChartTabLayout) target;
                // 仅经过热修复入口，没有其他处理
                PatchProxy.proxy(new Object[]{v}, qcName, QuotationChartTabLayout.changeQuickRedirect, false,
                        "18038dea3d41abdde1e55c1ca3ce3af0", new Class[]{View.class}, void.class);
                break;
            case 2:
                ProxySettingActivity pa = (ProxySettingActivity) target;
                if (!PatchProxy.proxy(new Object[]{pa, v}, null, ProxySettingActivity.changeQuickRedirect, true,
                        "43ec5f3e8a1712d29612b70c1493a0f0",
                        new Class[]{ProxySettingActivity.class, View.class}, void.class).isSupported) {
                    // Both proxy fields are emptied on screen before the saved proxy is reset.
                    pa.getViewHolder().setText(R.id.editText_Proxy_Ip, "");
                    pa.getViewHolder().setText(R.id.editText_Proxy_Port, "");
                    // Null host and port are saved rather than the emptied fields' text; saveProxy
                    // decides what null means.
                    pa.saveProxy(null, null);
                }
                break;
            case 3:
                LoginActivity la1 = (LoginActivity) target;
                // Two nested patch hooks, the static one and then one on the activity, can each
                // take over the click.
                if (!PatchProxy.proxy(new Object[]{la1, v}, null, LoginActivity.changeQuickRedirect, true,
                        "19b72f1da8365c94586ca1e2024a932b", new Class[]{LoginActivity.class, View.class},
                        void.class).isSupported) {
                    if (!PatchProxy.proxy(new Object[0], la1, LoginActivity.changeQuickRedirect, false,
                            "7cb60cdb8723b07f3c948067e5f084e1", new Class[0], void.class).isSupported) {
                        // 手机号登录时从输入框读取号码
                        if ("phoneNumber".equals(la1.inputMode)) {
                            // In any other input mode, phone keeps whatever value it already
                            // holds.
                            la1.phone = la1.getViewHolder().getText(R.id.editText_Login);
                        }
                        LoginManager manager = LoginManager.INSTANCE;
                        String account = la1.phone;
                        SmsCodeCallback callback = new SmsCodeCallback(la1);
                        boolean requested = false;
                        // The manager's send step can itself be replaced by a patch, and then its
                        // boolean result alone decides whether the wait toast appears.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{account, callback}, manager,
                                LoginManager.changeQuickRedirect, false, "3c6ccea2ad44a1c991f5cb571f78f2e2",
                                new Class[]{String.class, LoginManager.LoginCallback.class}, boolean.class);
                        if (result.isSupported) {
                            requested = (Boolean) result.result;
                        } else if (manager.phoneCallback == null) {
                            // An invalid number is reported through the callback at once, and
                            // phoneCallback is left null so the user can try again.
                            if (!manager.isPhoneNumber(account)) {
                                callback.onResult(null, new Exception("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7"));
                                manager.phoneCallback = null;
                            } else {
                                // The callback is stored before the task starts, which marks a
                                // request as in flight. Further clicks are blocked until
                                // phoneCallback is cleared.
                                manager.phoneCallback = callback;
                                SmsCodeRequest request = new SmsCodeRequest(manager.getContext());
                                request.phone = account;
                                // The SMS request's result goes to a PhoneSaveCallback built from
                                // the manager and this number.
                                request.listener = new PhoneSaveCallback(manager, account);
                                TaskManager.instance.startTask(request);
                            }
                            // Set for both the invalid and the started case, so the toast appears
                            // only when a request was pending or a patch returned false.
                            requested = true;
                        }
                        // 已有验证码请求进行中时提示等待
                        if (!requested) {
                            ToastUtils.showToast(la1, "\u6b63\u5728\u83b7\u53d6\u9a8c\u8bc1\u7801...");
                        }
                    }
                }
                break;
            case 4:
                // The cast to LogoutDialog enforces the target type, while dismiss is called
                // through DialogFragment.
                DialogFragment ld = (LogoutDialog) target;
                if (!PatchProxy.proxy(new Object[]{ld, v}, null, LogoutDialog.changeQuickRedirect, true,
                        "8ba2794af3014db8084b1198ab73a2a7", new Class[]{LogoutDialog.class, View.class},
                        void.class).isSupported) {
                    // Logout runs before the dialog is dismissed, so the dialog closes only after
                    // logout has been started.
                    LoginHelper.INSTANCE.logout();
                    ld.dismiss();
                }
                break;
            case 5:
                GlobalNewsView gnv = (GlobalNewsView) target;
                if (!PatchProxy.proxy(new Object[]{gnv, v}, null, GlobalNewsView.changeQuickRedirect, true,
                        "7987da1ab44f528094976bc246b91fbc", new Class[]{GlobalNewsView.class, View.class},
                        void.class).isSupported) {
                    // The news refresh is skipped when no data source is attached, but the player
                    // update still runs.
                    NewsDataSource dataSource = gnv.dataSource;
                    if (dataSource != null) {
                        dataSource.refresh();
                    }
                    PlayerManager.instance.update();
                }
                break;
            case 6:
                DialogFragment sd = (StockChartDialog) target;
                if (!PatchProxy.proxy(new Object[]{sd, v}, null, StockChartDialog.changeQuickRedirect, true,
                        "a906993e677be009f36a81d8d7159b77", new Class[]{StockChartDialog.class, View.class},
                        void.class).isSupported) {
                    sd.dismiss();
                }
                break;
            default:
                MultiChartViewHolder mcvh = (MultiChartViewHolder) target;
                if (!PatchProxy.proxy(new Object[]{mcvh, v}, null, MultiChartViewHolder.changeQuickRedirect, true,
                        "00c7f591940b5b002be99f337c815834",
                        new Class[]{MultiChartViewHolder.class, View.class}, void.class).isSupported) {
                    // A new dialog is created on each click, carrying market and symbol as string
                    // arguments.
                    StockChartDialog chartDialog = new StockChartDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("market", mcvh.market);
                    bundle.putString("symbol", mcvh.symbol);
                    chartDialog.setArguments(bundle);
                    // Shown on the holder's fragment manager with an empty tag.
                    chartDialog.show(mcvh.getFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Selects the branch in onClick: 0 to 6 are named cases, and any other value goes to the
     * default branch.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; its class must match the type or onClick throws.
     */
    public final Object target;

    public SwitchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
