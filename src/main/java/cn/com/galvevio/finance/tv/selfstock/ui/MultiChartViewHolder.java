/*
 * Binds one cell of a stock grid that shows a name, a price-and-change line and a small intraday
 * chart. setTag pulls the stock object, market and symbol out of the tag and keeps them in fields.
 * bindData then reads those fields to fill the name and hand the stock to the
 * SimpleStockChartView, so setTag has to run before bindData. The price line is refreshed through
 * onStockObjectLoaded whenever the base class's quote reports a change.
 */
package cn.com.galvevio.finance.tv.selfstock.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesBaseViewHolder;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.selfstock.view.SimpleStockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.util2.ObjectPathUtils;
import app.ui.listeners.SwitchClickListener;

public final class MultiChartViewHolder extends SFQuotesBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the tag in setTag and kept apart from the base class's stockObject; it feeds the
     * title and the chart.
     */
    public SFStockObject stockObject2;

    public String market;
    public String symbol;

    @Override
    public final void setTag(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "12714db559fa2948c14c6a764bd59dbc", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tag = obj;
        // Each value is cast directly, so a tag whose market or symbol is not a String throws
        // ClassCastException here.
        Object object = ObjectPathUtils.getObject(obj, "stockObject");
        this.stockObject2 = (SFStockObject) object;
        Object object2 = ObjectPathUtils.getObject(obj, "market");
        this.market = (String) object2;
        Object object3 = ObjectPathUtils.getObject(obj, "symbol");
        this.symbol = (String) object3;
    }

    public MultiChartViewHolder(View view) {
        super(view);
    }

    /**
     * The chart dialog opens in the activity that shows this cell.
     */
    public final FragmentManager getFragmentManager() {
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    @Override
    public final String getSymbolKey() {
        // A null symbol is reported as an empty string, so callers never get null; getMarket does
        // the same.
        String str = this.symbol;
        return str != null ? str : "";
    }

    @Override
    public final String getMarket() {
        String str = this.market;
        return str != null ? str : "";
    }

    @Override
    public final List<Object> getSubStockItemList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f871cc6a0701716f7513fe854a1899e8", new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // No sub-items: a fresh empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public final void onStockObjectLoaded(SFStockObject sFStockObject) {
        if (PatchProxy.proxy(new Object[]{sFStockObject}, this, changeQuickRedirect, false, "22cb25df847aafee761af89cfc4aac3b", new Class[]{SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null quote leaves the previous texts in place.
        if (sFStockObject != null) {
            setText(R.id.stock_name, sFStockObject.title());
            // Price and change share one view, separated by two spaces, and both take the colour
            // of the change.
            setText(R.id.stock_price_chg, sFStockObject.fmtPrice() + "  " + sFStockObject.fmtChg());
            setTextColor(R.id.stock_price_chg, sFStockObject.fmtDiffTextColor());
        }
    }

    @Override
    public final void bindData(Object obj) {
        String title;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "ff97ed227d138298a77f220875c8488f", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(obj);
        // The text follows every change of the quote, as the cell's chart does: an HK quote without a
        // live connection is registered as received once, yet the grid's polling keeps changing it.
        if (this.stockObject != null && this.dataReceivedOnce) {
            // The third argument is false and the lambda ignores fromDb, so every reported change
            // refreshes the text.
            this.stockObject.registerDataChangedCallback(this, getOwner(), false, (object, fromDb) -> onStockObjectLoaded(object));
        }
        // Before setTag has run, stockObject2 is null, so the name falls back to the symbol and
        // the chart receives a null stock.
        SFStockObject sFStockObject = this.stockObject2;
        String str;
        if (sFStockObject != null) {
            title = sFStockObject.title();
        } else {
            title = null;
        }
        // fall back to the symbol while the stock title is unknown
        if (!TextUtils.isEmpty(title)) {
            str = title;
        } else {
            str = getSymbol();
        }
        setText(R.id.stock_name, str);
        // The chart view may be absent from the layout; then only the texts are set.
        SimpleStockChartView simpleStockChartView = (SimpleStockChartView) getView(R.id.stockChartView);
        if (simpleStockChartView != null) {
            SFStockObject sFStockObject2 = this.stockObject2;
            LifecycleOwner lifecycleOwner = getOwner();
            simpleStockChartView.setData(sFStockObject2, lifecycleOwner);
        }
        // A new click listener is set on each bind, replacing the one from the cell's previous
        // item.
        this.itemView.setOnClickListener(new SwitchClickListener(7, this));
    }
}
