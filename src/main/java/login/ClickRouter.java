/*
 * Routes a view click by kind: kind 0 treats target as a LogoutDialog and dismisses it, and any
 * other kind treats target as a MultiChartListController and starts LoginActivity from its
 * context. Each branch first asks PatchProxy, through the target class's static redirect, whether
 * the action is handled there, and skips it if so.
 */
package login;

import android.content.Intent;
import android.view.View;

import adapter.ContextHolder;

import cn.com.galvevio.finance.tv.login.ui.LoginActivity;

import com.meituan.robust.PatchProxy;

import androidx.fragment.app.DialogFragment;

import stock.chart.ui.MultiChartListController;

public final class ClickRouter implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the target passed with it must be of the matching class, or
     * the cast there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // 取消：关闭对话框
                DialogFragment dialog = (LogoutDialog) target;
                if (!PatchProxy.proxy(new Object[]{dialog, view}, null, LogoutDialog.changeQuickRedirect, true, "a7152b0028c4284d15435c86ad63650f", new Class[]{LogoutDialog.class, View.class}, Void.TYPE).isSupported) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                // 打开登录页
                ContextHolder holder = (MultiChartListController) target;
                if (!PatchProxy.proxy(new Object[]{holder, view}, null, MultiChartListController.changeQuickRedirect, true, "426159ee22174cd3e5009e90d0d06775", new Class[]{MultiChartListController.class, View.class}, Void.TYPE).isSupported) {
                    holder.getContext2().startActivity(new Intent(holder.getContext2(), LoginActivity.class));
                }
                return;
            }
        }
    }
}
