/*
 * Runnable that refreshes the held adapter's item views when run, calling notifyDataSetChanged
 * only when the adapter is a BaseAdapter and ignoring any other kind.
 */
package app.skin.update;

import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public final class AdapterNotifier implements Runnable {
    public final ListAdapter adapter;

    public AdapterNotifier(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (this.adapter instanceof BaseAdapter) {
            ((BaseAdapter) this.adapter).notifyDataSetChanged();
        }
    }
}
