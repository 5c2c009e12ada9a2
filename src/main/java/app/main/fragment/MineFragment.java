/*
 * Runs the profile tab. It shows the app version, shows or hides a debug button, and switches
 * between a logged-in view (nickname, avatar, logout button) and a logged-out view (login prompt,
 * default avatar, greeting). initViews fills the screen and initData attaches the five button
 * listeners. Two event handlers redraw parts of the screen later: a debug-mode change re-runs
 * refreshDebugVisibility and a login change re-runs updateUserInfo. All views are reached through
 * getViewHolder() by resource id.
 */
package app.main.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.base.ViewHolder;
import org.greenrobot.eventbus.Subscribe;
import app.events.DebugModeChangeEvent;
import event.LoginChangeEvent;
import app.login.LoginManager;
import app.support.AppInfo;
import app.support.ImageLoader;
import app.support.LoginHelper;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.fragment.app.Fragment;

public final class MineFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MineFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    public final void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "9c9abc2a89a4bb6dcafe3887f77c198a", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = R.id.tvVersion;
        AppInfo appInfo = AppInfo.instance;
        String versionName = appInfo.getVersionName();
        getViewHolder().setText(i, versionName);
        // Both refresh steps run here as well as from the event handlers, so a newly built view
        // matches the current debug and login state even if no event arrives.
        refreshDebugVisibility();
        updateUserInfo();
    }

    @Override
    public final void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "97403098e12f2f64761f1dfa87588e4f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = R.id.btnMineUserAgreement;
        // The five buttons are split between two listener classes. MineClickListener takes 0 for
        // the agreement, 1 for login and 2 for debug; MinePrivacyListener takes 0 for privacy and
        // 1 for logout. These codes must match the switch branches in those classes.
        View.OnClickListener mineClickListener = new MineClickListener(this, 0);
        getViewHolder().setClickListener(i, mineClickListener);
        int i2 = R.id.btnMinePrivacy;
        View.OnClickListener mineClickListener2 = new MinePrivacyListener(this, 0);
        getViewHolder().setClickListener(i2, mineClickListener2);
        int i3 = R.id.tvMineLogin;
        View.OnClickListener mineClickListener3 = new MineClickListener(this, 1);
        getViewHolder().setClickListener(i3, mineClickListener3);
        int i4 = R.id.btnMineLogout;
        View.OnClickListener mineClickListener4 = new MinePrivacyListener(this, 1);
        getViewHolder().setClickListener(i4, mineClickListener4);
        int i5 = R.id.btnMineDebug;
        View.OnClickListener mineClickListener5 = new MineClickListener(this, 2);
        getViewHolder().setClickListener(i5, mineClickListener5);
    }

    public final void refreshDebugVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6bed12744ce60ae518db55a63df9f3e8", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppInfo.instance.isDebugMode()) {
            int i = R.id.btnMineDebug;
            // 0 and 8 are View.VISIBLE and View.GONE, so the debug button appears only in debug
            // mode and takes no space otherwise.
            getViewHolder().setVisibility(i, 0);
            return;
        }
        int i2 = R.id.btnMineDebug;
        getViewHolder().setVisibility(i2, 8);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the visibility change
     * happens on the UI thread even if the event was posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDebugModeChangeEvent(DebugModeChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "e3ad8b2ce64fa2a0fdb8542f3a49a9ab", new Class[]{DebugModeChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        refreshDebugVisibility();
    }

    @Override
    public final void onLoginChangeEvent(LoginChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "a99e4b8afe70dc968397ce7b41efb674", new Class[]{LoginChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first, then the login-dependent views are redrawn.
        super.onLoginChangeEvent(event);
        updateUserInfo();
    }

    public final void updateUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ed796c40c6f4671fc19682a286fd1303", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = R.id.ivMineAvatar;
        // The avatar view may be null, so both branches check it before using it.
        ImageView imageView = (ImageView) getViewHolder().findView(i);
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        // Each branch sets the login prompt, the logout button, the avatar and the nickname, so a
        // login change replaces every view the other state set.
        if (loginHelper.isLoggedIn()) {
            int i2 = R.id.tvMineLogin;
            getViewHolder().setVisibility(i2, 8);
            int i3 = R.id.btnMineLogout;
            getViewHolder().setVisibility(i3, 0);
            int i4 = R.id.tvMineNickName;
            ViewHolder viewHolder = getViewHolder();
            // A patch on the nickname getter can supply the value directly. Otherwise
            // LoginManager's nickname is used, with null turned into an empty string so setText
            // never receives null.
            PatchProxyResult nickNameResult = PatchProxy.proxy(new Object[0], loginHelper, LoginHelper.changeQuickRedirect, false, "dbb46e2b4a5fc93242052d5af8a398c8", new Class[0], String.class);
            boolean isSupported = nickNameResult.isSupported;
            String emptyText = "";
            String nickName;
            if (isSupported) {
                nickName = (String) nickNameResult.result;
            } else {
                nickName = LoginManager.INSTANCE.getNickName();
                if (nickName == null) {
                    nickName = "";
                }
            }
            viewHolder.setText(i4, nickName);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            // The avatar URL is found the same way: the patched result, else LoginManager's URL,
            // else the empty string.
            PatchProxyResult avatarResult = PatchProxy.proxy(new Object[0], loginHelper, LoginHelper.changeQuickRedirect, false, "c2c1c4335fe795011dd34a26a640557f", new Class[0], String.class);
            String avatarUrl;
            if (avatarResult.isSupported) {
                avatarUrl = (String) avatarResult.result;
            } else {
                String url = LoginManager.INSTANCE.getAvatarUrl();
                avatarUrl = url != null ? url : emptyText;
            }
            // Glide loads the URL only when no patch handles the image request and the view
            // exists. The default avatar is the placeholder, and Glide.with(this) ties the request
            // to this fragment's lifecycle.
            if (!PatchProxy.proxy(new Object[]{this, imageView, avatarUrl, new Integer(R.drawable.default_avatar)}, imageLoader, ImageLoader.changeQuickRedirect, false, "b42f3f275251aee0ca86d9640a2b2509", new Class[]{Fragment.class, ImageView.class, String.class, int.class}, Void.TYPE).isSupported
                    && imageView != null) {
                RequestManager requestManager = Glide.with(this);
                requestManager.load(avatarUrl)
                        .placeholder(R.drawable.default_avatar).into(imageView);
            }
        } else {
            int i6 = R.id.tvMineLogin;
            getViewHolder().setVisibility(i6, 0);
            int i7 = R.id.btnMineLogout;
            getViewHolder().setVisibility(i7, 8);
            if (imageView != null) {
                // The logged-out state sets the default avatar directly, so a picture from an
                // earlier logged-in state is not left on screen.
                imageView.setImageResource(R.drawable.default_avatar);
            }
            int i9 = R.id.tvMineNickName;
            // A fixed greeting replaces the nickname while logged out.
            String str2 = "欢迎使用示例应用";
            getViewHolder().setText(i9, str2);
        }
    }
}
