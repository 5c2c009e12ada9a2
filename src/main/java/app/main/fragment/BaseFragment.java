package app.main.fragment;

import app.base.ContentFragment;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseFragment extends ContentFragment {
    /**
     * Robust patch hook for this class; each subclass declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Tabs that hold a scrollable list override this to jump back to the first item.
    public void scrollToTop() {
    }
}
