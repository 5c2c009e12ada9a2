/*
 * Skin handler for ListView containers. Header and footer views of a HeaderViewListAdapter are
 * skinned through SkinUpdater.applySkin. The underlying data adapter is then refreshed later
 * through a posted AdapterNotifier.
 */
package app.skin.update;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public final class ListViewHandler implements SkinUpdater.ViewHandler {
    @Override
    public final int apply(View view, ArrayList list) {
        ListView listView = (ListView) view;
        int i = 0;
        ListAdapter adapter = listView.getAdapter();
        ListAdapter wrappedAdapter = adapter;
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
            wrappedAdapter = headerViewListAdapter.getWrappedAdapter();
            for (int i2 = 0; i2 < headerViewListAdapter.getHeadersCount(); i2++) {
                i += SkinUpdater.applySkin(headerViewListAdapter.getView(i2, null, listView), list);
            }
            // Footers come after all headers and data items, so with 2 headers and 10 items the
            // first footer is at position 12.
            int count = wrappedAdapter.getCount() + headerViewListAdapter.getHeadersCount();
            for (int i3 = 0; i3 < headerViewListAdapter.getFootersCount(); i3++) {
                i += SkinUpdater.applySkin(headerViewListAdapter.getView(count + i3, null, listView), list);
            }
        }
        view.post(new AdapterNotifier(wrappedAdapter));
        // The views counted inside headers and footers are added to the list's current child
        // count, and the children themselves are not walked.
        return i + listView.getChildCount();
    }
}
