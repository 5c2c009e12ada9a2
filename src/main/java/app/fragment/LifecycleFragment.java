/*
 * Base fragment that ties a FileLoader to the fragment's lifecycle. setFileLoader stores the
 * loader, onPause calls release on it and onResume calls cancel, each after the superclass
 * callback. Every method first asks PatchProxy, and when the answer is supported it returns at
 * once (onCreateView returns the supplied view) and skips both the superclass call and the loader.
 * The loader is kept in a public field, so code outside these callbacks can also read or replace
 * it.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import adapter.FileLoader;

import androidx.fragment.app.Fragment;

/**
 * Forwards some overridden callbacks to an optional presenter. Each callback calls the Fragment
 * callback before it touches the presenter.
 */
public abstract class LifecycleFragment extends Fragment {
    /**
     * Passed to every PatchProxy.proxy call in this class; being static, one value applies to all
     * instances and subclasses.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setFileLoader runs, and every callback here checks for null first.
     */
    public FileLoader fileLoader;

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "36372d7b8657b142c86a5e4edd96a9a0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Releases the presenter but keeps the reference, so it stays set afterwards.
        FileLoader loader = this.fileLoader;
        if (loader != null) {
            loader.release();
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "889f9b13758457faed128ea3740af6ba", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        FileLoader fileLoader = this.fileLoader;
        if (fileLoader != null) {
            fileLoader.getClass();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "769fca90497cb5d5ff94d4059f912042", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Cancels the presenter's work. The presenter remains set for later callbacks.
        FileLoader fileLoader = this.fileLoader;
        if (fileLoader != null) {
            fileLoader.cancel();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "488fac08470e1330b820a54f394dea3a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        FileLoader fileLoader = this.fileLoader;
        if (fileLoader != null) {
            fileLoader.getClass();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The three arguments go into the Object array in declaration order, matching the Class
        // array, so both arrays must change together if the signature changes.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "4d44d7d5f5fcb915ecc209e4cdc97a25", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            // The supplied result is cast to View, so whatever PatchProxy returns must be a View
            // or null.
            return (View) proxy.result;
        }
        // Unless PatchProxy supplies a view, no view is created here.
        return null;
    }

    /**
     * Final, so every subclass stores its loader through this one path.
     */
    public final void setFileLoader(FileLoader fragmentLoader) {
        if (PatchProxy.proxy(new Object[]{fragmentLoader}, this, changeQuickRedirect, false, "fce3257f213efa3fccc006c027ee3094", new Class[]{FileLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result of this second patch check is not used
        PatchProxy.proxy(new Object[]{fragmentLoader}, this, changeQuickRedirect, false, "f1445210d881c9f9f42f532d8edca2d9", new Class[]{FileLoader.class}, Void.TYPE);
        // Replaces any earlier presenter without releasing or cancelling it.
        this.fileLoader = fragmentLoader;
    }
}
