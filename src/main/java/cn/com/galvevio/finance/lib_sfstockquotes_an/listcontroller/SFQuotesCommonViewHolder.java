/*
 * A ready-to-use row holder that refreshes its whole binding from the tag whenever stock data
 * changes.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller;

import android.view.View;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;

public class SFQuotesCommonViewHolder extends SFQuotesBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SFQuotesCommonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onStockObjectLoaded(SFStockObject stockObject) {
        // The passed stockObject is ignored; everything is re-read from tag, and nothing happens
        // without a binding.
        if (getBinding() != null) {
            getBinding().bindAll(tag);
        }
    }

}
