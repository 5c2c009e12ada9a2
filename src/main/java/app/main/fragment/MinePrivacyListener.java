/*
 * Handles two MineFragment buttons by action code: 0 opens the privacy policy web page, and any
 * other value opens a logout dialog on the fragment's activity. As in MineClickListener, a hot
 * patch registered on MineFragment can take over either branch.
 */
package app.main.fragment;

import android.app.Activity;
import android.view.View;

import login.LogoutDialog;
import app.support.AppInfo;
import app.support.LoginHelper;

import com.meituan.robust.PatchProxy;

import androidx.fragment.app.FragmentActivity;

public final class MinePrivacyListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    public MinePrivacyListener(MineFragment mineFragment, int i) {
        this.action = i;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (PatchProxy.proxy(new Object[]{this.fragment, view}, null, MineFragment.changeQuickRedirect, true, "1b261ba0faaf00fc056dedee4e6325e1", new Class[]{MineFragment.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppInfo.instance.openWebPage(this.fragment.getContext(), "https://app.example/privacy.shtml");
                return;
            default:
                if (PatchProxy.proxy(new Object[]{this.fragment, view}, null, MineFragment.changeQuickRedirect, true, "43df5473b641242eff81b1457b2f2448", new Class[]{MineFragment.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginHelper loginHelper = LoginHelper.INSTANCE;
                FragmentActivity activity = this.fragment.getActivity();
                // A second patch point, on LoginHelper, can replace the dialog step; if it reports
                // the call as handled, no dialog is shown.
                if (PatchProxy.proxy(new Object[]{activity}, loginHelper, LoginHelper.changeQuickRedirect, false, "e4ace7b5df530adad35a3ed299a52bc3", new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogoutDialog logoutDialog = new LogoutDialog();
                // The dialog is shown on the fragment's activity with the tag "logout";
                // getActivity() returns null once the fragment is detached.
                logoutDialog.showFragment(activity, "logout");
                return;
        }
    }
}
