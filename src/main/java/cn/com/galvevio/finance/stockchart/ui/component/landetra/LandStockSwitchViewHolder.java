/*
 * Row holder for the landscape stock switcher: when the SFQuotesBaseViewHolder base delivers a
 * loaded SFStockObject, it fills the name, symbol, price and change views from the object's
 * formatted fields.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import android.view.View;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;

public class LandStockSwitchViewHolder extends SFQuotesBaseViewHolder {

    public LandStockSwitchViewHolder(View view) {
        super(view);
    }

    @Override
    public final void onStockObjectLoaded(SFStockObject data) {
        setText(R.id.stock_switch_item_name, data.title());
        setText(R.id.stock_switch_item_symbol, data.fmtSymbol());
        setText(R.id.stock_switch_item_price, data.fmtMyStockPrice());
        // Price and change both take their color from fmtMyStockDiffTextColor, so the two views
        // always show the same color.
        setTextColor(R.id.stock_switch_item_price, data.fmtMyStockDiffTextColor());
        setText(R.id.stock_switch_item_chg, data.fmtMyStockChg());
        setTextColor(R.id.stock_switch_item_chg, data.fmtMyStockDiffTextColor());
    }
}
