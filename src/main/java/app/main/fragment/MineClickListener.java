/*
 * Handles clicks on three MineFragment controls, chosen by the action code passed to the
 * constructor. Code 0 opens the user agreement web page, 1 opens the login page, and any other
 * value starts the debug screen. Each branch first offers the click to a hot patch registered on
 * MineFragment and stops there if the patch handles it.
 */
package app.main.fragment;

import android.content.Intent;
import android.view.View;

import app.support.AppInfo;
import app.support.LoginHelper;

import cn.com.galvevio.finance.tv.debug.ui.DebugActivity;

import com.meituan.robust.PatchProxy;

import androidx.core.content.ContextCompat;

public final class MineClickListener implements View.OnClickListener {
    /**
     * MineFragment passes 0, 1 and 2; every value other than 0 or 1 goes to the debug branch.
     */
    public final int action;
    public final MineFragment fragment;

    public MineClickListener(MineFragment mineFragment, int i) {
        this.action = i;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (PatchProxy.proxy(new Object[]{this.fragment, view}, null, MineFragment.changeQuickRedirect, true, "862952bba781023a852119554c79c27c", new Class[]{MineFragment.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppInfo.instance.openWebPage(this.fragment.getContext(), "https://app.example/user_agreement.shtml");
                return;
            case 1:
                if (PatchProxy.proxy(new Object[]{this.fragment, view}, null, MineFragment.changeQuickRedirect, true, "6d0c0a6fbf5c7182425a845785327992", new Class[]{MineFragment.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginHelper.INSTANCE.openLoginPage(this.fragment.getContext());
                return;
            default:
                if (PatchProxy.proxy(new Object[]{this.fragment, view}, null, MineFragment.changeQuickRedirect, true, "0a37127fcefa599174a5a01ff7715373", new Class[]{MineFragment.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The intent is built from getContext(), but the start below uses
                // requireContext(), and only after the host check.
                Intent intent = new Intent(this.fragment.getContext(), DebugActivity.class);
                // Starting the debug screen needs the fragment's host. A click after it is cleared
                // throws with a "not attached" message.
                if (this.fragment.getHost() == null) {
                    throw new IllegalStateException("Fragment " + this.fragment + " not attached to Activity");
                }
                ContextCompat.startActivity(this.fragment.requireContext(), intent, null);
                return;
        }
    }
}
