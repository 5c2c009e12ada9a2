/*
 * Base for item delegates that the quotes list adapter routes view holder events to. Every
 * listener method here is empty, and all but onStockDataUpdated are final, so subclasses can react
 * only to stock data updates through this type.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;

import adapter.BaseItemDelegate;

public abstract class SFQuotesBaseAdapter extends BaseItemDelegate implements SFQuotesBaseViewHolder.QuotesViewHolderListener {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public final void onDataBound(SFQuotesBaseViewHolder holder, Object data) {

    }

    /**
     * The one overridable hook; by default the update is ignored.
     */
    @Override
    public void onStockDataUpdated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }

    @Override
    public final void onStockObjectBound(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }


    @Override
    public final void onStockObjectReleased(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }



    @Override
    public final void onStockObjectCreated(SFQuotesBaseViewHolder holder, SFStockObject stockObject) {

    }
}
