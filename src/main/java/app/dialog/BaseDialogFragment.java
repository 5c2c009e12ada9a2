/*
 * Base for dialog fragments that fixes the lifecycle order and leaves layout, data and view setup
 * to subclasses. onCreate reads the arguments and then picks the style, and onCreateView inflates
 * getLayoutId(). onViewCreated builds the ViewHolder before calling initData() and initViews(),
 * and onStart sizes the window. While the view exists, the fragment is registered on the default
 * EventBus, so skin change events reapply the skin to its view. showFragment adds the fragment to
 * an activity's manager after forcing DialogFragment's internal shown flags.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.ThreadMode;

import app.events.SkinChangeEvent;
import skin.SkinManager;
import ui.widget.DensityUtils;
import ui.widget.ViewHolder;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wraps the root view. It is set in onViewCreated before initData() runs, so subclasses can
     * use it in initData() and initViews() but not earlier.
     */
    public ViewHolder viewHolder;

    /**
     * This layout resource is inflated by onCreateView without attaching it to the container.
     */
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    /**
     * Delivered on the main thread, and only between the register call in onViewCreated and the
     * unregister call in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinChangeEvent(SkinChangeEvent skinChangeEvent) {
        if (PatchProxy.proxy(new Object[]{skinChangeEvent}, this, changeQuickRedirect, false, "ec60104980985e4641d9f63af94d35c7", new Class[]{SkinChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        SkinManager.ThemeHolder.INSTANCE.applySkin(getView());
    }

    /**
     * Hook called from onCreate with the fragment's arguments, only when they are non-null and
     * before setDialogStyle(). The default does nothing.
     */
    public void onArgumentsReceived(Bundle bundle) {
    }

    /**
     * The default style is STYLE_NORMAL (0) with R.style.BaseKitDialog, and
     * FullScreenDialogFragment overrides it.
     */
    public void setDialogStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c01132e607fd42c2022ed1b9cd180879", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Subclasses override this to choose another style. onCreate() calls it after the arguments have
        // been read.
        setStyle(0, R.style.BaseKitDialog);
    }

    /**
     * Default sizing converts 300 dp to pixels for the width and uses -2 (WRAP_CONTENT) for the
     * height, so the dialog's height follows its content. onStart calls this with the dialog's
     * window.
     */
    public void applyWindowParams(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, "0fc66b7a7bcb2fba927bde87b1da22bc", new Class[]{Window.class}, Void.TYPE).isSupported) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dpToPx(getContext(), 300.0F);
        attributes.height = -2;
        window.setAttributes(attributes);
    }

    @Override
    public final void onStart() {
        Window window;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7822d9f41cf6035c81eb49d025cfef47", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Window params are applied only when the dialog and its window both exist. Otherwise this step is
        // skipped.
        Dialog e0 = getDialog();
        if (e0 != null) {
            window = e0.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            applyWindowParams(window);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "08a8b05941a1087684d35eeb017645ec", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        Bundle g1 = getArguments();
        if (g1 != null) {
            onArgumentsReceived(g1);
        }
        setDialogStyle();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // When PatchProxy supports the call, its result is returned as the view instead of
        // inflating the layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "4ba38a4141f8feddd736466a4d9f81d7", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        // viewGroup only supplies layout params.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, "d586ce095438b5d1880a61f3b6e651b8", new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before initData() and initViews() so both can look up views through it.
        this.viewHolder = new ViewHolder(view);
        initData();
        initViews();
        // Matched by the unregister call in onDestroyView().
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "344c7f068595a9dbb7cdc1c2fdf28ab4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Unregistering here stops skin events from reaching a fragment whose view is gone. A view
        // created later registers again in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry that resolves the activity's support FragmentManager and passes it to the
     * private overload along with the tag.
     */
    public final void showFragment(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, "b1dba3960596eef9245ea50a40eacde7", new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A context that is not a FragmentActivity is ignored, and nothing is shown.
        if (context instanceof FragmentActivity) {
            showFragment(((FragmentActivity) context).getSupportFragmentManager(), str);
        }
    }

    private void showFragment(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, str}, this, changeQuickRedirect, false, "a09f38fd3aaae9ac8804db2371dbc919", new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An added dialog is dismissed before the fragment is added again.
        if (isAdded()) {
            // Without this, add() would run on a fragment that is still added, which
            // FragmentManager rejects.
            dismiss();
        }
        fixState(fragmentManager, str);
    }

    // Sets the private fields mDismissed and mShownByMe via reflection, then adds this fragment allowing state loss.
    private void fixState(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, str}, this, changeQuickRedirect, false, "0a01298b97b26338b482ecc1102dda00", new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Each field is set in its own try block, so a failure on mDismissed does not stop mShownByMe from
            // being set. Failures are only printed, and the add still happens.
            Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
            declaredField.setAccessible(true);
            // Clearing mDismissed marks the dialog as not dismissed before the add below.
            declaredField.set(this, Boolean.FALSE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field declaredField2 = DialogFragment.class.getDeclaredField("mShownByMe");
            declaredField2.setAccessible(true);
            declaredField2.set(this, Boolean.TRUE);
        } catch (NoSuchFieldException | IllegalAccessException e2) {
            e2.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit() would throw. The added state may then be lost if the activity is
        // restored.
        fragmentManager.beginTransaction().add(this, str).commitAllowingStateLoss();
    }
}
