/*
 * Fragment base that ties EventDispatcher registration to the view lifecycle. It registers in
 * onViewCreated, only when not already a subscriber, and unregisters in onDestroyView, so a
 * fragment whose view is recreated registers again each time. onResume and onPause write lifeCycle
 * debug logs, and onStop is final. Like the activity base, each method first defers to a Robust
 * patch through PatchProxy when one is installed.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import bus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import event.LoginChangeEvent;
import app.fragment.LifecycleFragment;
import log.LogFacade;

public class BaseFragment extends LifecycleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "07c5fec8971cf0fa517ab3bb7306608e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * Main-thread handler for LoginChangeEvent with no body beyond the patch check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangeEvent(LoginChangeEvent loginChangeEvent) {
        if (PatchProxy.proxy(new Object[]{loginChangeEvent}, this, changeQuickRedirect, false, "0c13220f46ff300babb5ae102f5df64e", new Class[]{LoginChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, "7a40c85b5f55228aa86aece363ccf1d7", new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // This second check covers the registration step alone; if a patch handles it, the
        // fragment is not registered here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "35b0fc0f9bed73cced1a6d6fc62a1993", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Register only once with the event hub.
        EventDispatcher eventDispatcher = EventDispatcher.getDefault();
        boolean registered;
        // The subscribers map is read under the dispatcher's lock, and the duplicate check keeps
        // one instance from being registered twice if this method runs more than once.
        synchronized (eventDispatcher) {
            registered = eventDispatcher.subscribers.containsKey(this);
        }
        if (!registered) {
            EventDispatcher.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "baf4195ab61ff6a78087a555fc40cd99", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Without a patch or an override, the fragment gets whatever view the superclass creates.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5bdc31a09858751b543dc9f74efb87a9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logging the fragment's toString lets entries from several instances be told apart.
        LogFacade.tag("lifeCycle").debug("onResume() this=" + this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f9bcc361021827732dc8a0882907d770", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogFacade.tag("lifeCycle").debug("onPause() this=" + this);
        super.onPause();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "439ef0c2fccfdcd340629dcbd2f353d3", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9745b83f6a4f184bd3bea15f66d32bf9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregistering runs after super.onDestroyView and has its own patch check, so a patch can
        // keep the fragment subscribed even though the view is torn down.
        super.onDestroyView();
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9e0d1755df2da39fd6518b343728ef5c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventDispatcher.getDefault().unregister(this);
    }

}
