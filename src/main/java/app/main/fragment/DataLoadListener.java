/*
 * Passes load callbacks from a FileLoader on to a MultiChartFragment. Of the four callbacks, only
 * onLoaded does anything: it asks the fragment to rebind its visible chart rows after the debounce
 * delay. Progress, failure and completion callbacks are ignored.
 */
package app.main.fragment;

import adapter.FileLoader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DataLoadListener implements FileLoader.LoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MultiChartFragment fragment;

    public DataLoadListener(final MultiChartFragment multiChartFragment) {
        this.fragment = multiChartFragment;
    }

    @Override
    public final void onLoadProgress() {

    }

    @Override
    public final void onLoadFailed() {

    }

    @Override
    public final void onLoadCompleted() {

    }

    @Override
    public final void onLoaded(FileLoader dataController) {
        if (PatchProxy.proxy(new Object[]{dataController}, this, changeQuickRedirect, false, "86b0105a45ab87049bb0659c32153593", new Class[]{FileLoader.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reason string travels through refreshVisibleItems and becomes the change payload for
        // the rebound rows.
        MultiChartFragment.logScrollEvent(this.fragment, "dataControllerDidLoaded");
    }
}
