/*
 * Connects a LandStockSwitchView to the paged adapter as its Listener2; the final host set by the
 * constructor is its only state.
 */
package listener;

import adapter.PagedRecyclerAdapter;
import cn.com.galvevio.finance.stockchart.ui.component.landetra.LandStockSwitchView;

/**
 * Item click listener of the landscape stock switch list; a tap on a row switches its host view
 * to that row's stock (see touch.ItemTapListener).
 */
public final class StockSwitchListener implements PagedRecyclerAdapter.Listener2 {
    public final LandStockSwitchView host;

    public StockSwitchListener(LandStockSwitchView host) {
        this.host = host;
    }
}
