/*
 * Small quote tile showing a stock's name, price and change, inflated from
 * view_hq_future_all_product_item. setData builds an SFStockObject from an object's market and
 * symbol fields, stores it in stockObject and passes it to bindStock. bindStock copies the
 * formatted title, price and diff/change text into the three TextViews and gives price and diff
 * one shared color.
 */
package lordetec;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StockPriceView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last object stored by setData or setStockObject; setStockObject only stores it, so the views
     * change only when bindStock runs.
     */
    public SFStockObject stockObject;
    public TextView tvDiff;
    public TextView tvPrice;
    public TextView tvStockName;

    public StockPriceView(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.view_hq_future_all_product_item, this);
        this.tvStockName = (TextView) findViewById(R.id.tv_stock_name);
        this.tvPrice = (TextView) findViewById(R.id.tv_stock_price);
        this.tvDiff = (TextView) findViewById(R.id.tv_stock_diff_chg);
    }

    /**
     * A null stock returns early and leaves the views showing their previous values. This method
     * does not store its argument in stockObject.
     */
    public final void bindStock(SFStockObject sFStockObject) {
        if (PatchProxy.proxy(new Object[]{sFStockObject}, this, changeQuickRedirect, false, "097059c74475e21f07fd167c518d7f77", new Class[]{SFStockObject.class}, Void.TYPE).isSupported || sFStockObject == null) {
            return;
        }
        TextView textView = this.tvStockName;
        if (textView != null) {
            textView.setText(sFStockObject.title());
        }
        TextView textView2 = this.tvPrice;
        if (textView2 != null) {
            textView2.setText(sFStockObject.fmtPrice());
        }
        TextView textView3 = this.tvDiff;
        if (textView3 != null) {
            // Diff and change share one view, separated by two spaces: diff text "a" and change
            // text "b" show as "a  b".
            textView3.setText(sFStockObject.fmtDiff() + "  " + sFStockObject.fmtChg());
        }
        // The color is read once and applied to price and diff, leaving the name view's color
        // untouched.
        int fmtDiffTextColor = sFStockObject.fmtDiffTextColor();
        TextView textView4 = this.tvPrice;
        if (textView4 != null) {
            textView4.setTextColor(fmtDiffTextColor);
        }
        TextView textView5 = this.tvDiff;
        if (textView5 != null) {
            textView5.setTextColor(fmtDiffTextColor);
        }
    }

    public final SFStockObject getStockObject() {
        return this.stockObject;
    }

    public final TextView getTvDiff() {
        return this.tvDiff;
    }

    public final TextView getTvPrice() {
        return this.tvPrice;
    }

    public final TextView getTvStockName() {
        return this.tvStockName;
    }

    public final void setData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "d904bbd967d1ef62783d8602c8ef2091", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // market falls back to "global" when the object lacks it, while symbol has no fallback.
        SFStockObject create = SFStockObject.create(ObjectPathUtils.getStringOrDefault(obj, "market", "global"), ObjectPathUtils.getString(obj, "symbol"));
        this.stockObject = create;
        bindStock(create);
    }

    public final void setStockObject(SFStockObject sFStockObject) {
        this.stockObject = sFStockObject;
    }

    public final void setTvDiff(TextView textView) {
        this.tvDiff = textView;
    }

    public final void setTvPrice(TextView textView) {
        this.tvPrice = textView;
    }

    public final void setTvStockName(TextView textView) {
        this.tvStockName = textView;
    }
}
