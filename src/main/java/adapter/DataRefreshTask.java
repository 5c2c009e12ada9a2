/*
 * Runnable that calls notifyDataSetChanged on a HeaderFooterAdapter; PagedRecyclerAdapter posts it
 * to the RecyclerView when a layout pass is in progress.
 */
package adapter;

import headerfooter.HeaderFooterAdapter;

public final class DataRefreshTask implements Runnable {
    public final HeaderFooterAdapter dataSource;

    public DataRefreshTask(HeaderFooterAdapter dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void run() {
        this.dataSource.notifyDataSetChanged();
    }
}
