/*
 * Shows one row with a plate name and change and a stock's name, price and change. Only the stock
 * fields are refreshed, through updateStock from StockRegisterHelperLayout. stockObject is
 * assigned from outside through setStockObject. updateStock ignores every update not equal to it,
 * so until it is set the text stays as the layout defines it.
 */
package cn.com.galvevio.finance.tv.hangqing.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

import app.main.fragment.BaseFragment;

/**
 * cn.com.galvevio.finance.tv.hangqing.view
 */
public final class HkUsPlateItemView extends StockRegisterHelperLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseFragment fragment;

    public TextView tvPlateName;
    public TextView tvPlateChg;
    public TextView tvStockName;
    public TextView tvStockPrice;
    public TextView tvStockChg;
    /**
     * The quote this row shows. updateStock compares each incoming object with it through
     * Objects.equals.
     */
    public SFStockObject stockObject;

    public HkUsPlateItemView(Context context) {
        // Only a Context constructor exists, so the row is built in code with a null attribute set
        // rather than inflated from XML.
        super(context, null, 0);

        // Inflating into this makes the layout's views children of this row before the lookups
        // below.
        View.inflate(context, R.layout.view_hq_hk_us_plate_item, this);

        tvPlateName = findViewById(R.id.tvPlateName);
        tvPlateChg = findViewById(R.id.tvPlateChg);
        tvStockName = findViewById(R.id.tvStockName);
        tvStockPrice = findViewById(R.id.tvStockPrice);
        tvStockChg = findViewById(R.id.tvStockChg);
    }

    @Override
    public final void updateStock(SFStockObject stockObject) {
        if(PatchProxy.proxy(new Object[]{stockObject},this,changeQuickRedirect,false,"0b831ddb789e9c6287a78a1cbf301e2a",new Class[]{SFStockObject.class},Void.TYPE).isSupported){
            return;
        }
        // super.updateStock runs for every update, before the filter below.
        super.updateStock(stockObject);
        if(!Objects.equals(stockObject, this.stockObject)){
            return;
        }
        TextView tvStockName0 = tvStockName;
        if(tvStockName0!=null){
            tvStockName0.setText(stockObject.title());
        }
        TextView tvStockPrice0 = tvStockPrice;
        if(tvStockPrice0!=null){
            tvStockPrice0.setText(stockObject.fmtPrice());
        }
        TextView tvStockChg0 = tvStockChg;
        if(tvStockChg0!=null){
            tvStockChg0.setText(stockObject.fmtChg());
        }
        // The price and change texts take the same colour from fmtDiffTextColor, so they always
        // match each other.
        int colorDiff = stockObject.fmtDiffTextColor();
        TextView tvStockPrice1 = tvStockPrice;
        if(tvStockPrice1!=null){
            tvStockPrice1.setTextColor(colorDiff);
        }
        TextView tvStockChg1 = tvStockChg;
        if(tvStockChg1==null){
            // This return only skips the last setTextColor when tvStockChg is null.
            return;
        }
        tvStockChg1.setTextColor(colorDiff);
    }

    public final BaseFragment getFragment() {
        return fragment;
    }

    public final SFStockObject getStockObject() {
        return stockObject;
    }

    public final TextView getTvPlateChg() {
        return tvPlateChg;
    }

    public final TextView getTvPlateName() {
        return tvPlateName;
    }

    public final TextView getTvStockChg() {
        return tvStockChg;
    }

    public final TextView getTvStockName() {
        return tvStockName;
    }

    public final TextView getTvStockPrice() {
        return tvStockPrice;
    }

    public final void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void setStockObject(SFStockObject stockObject) {
        this.stockObject = stockObject;
    }

    public final void setTvPlateChg(TextView textView) {
        tvPlateChg = textView;
    }

    public final void setTvPlateName(TextView textView) {
        tvPlateName = textView;
    }

    public final void setTvStockChg(TextView textView) {
        tvStockChg = textView;
    }

    public final void setTvStockName(TextView textView) {
        tvStockName = textView;
    }

    public final void setTvStockPrice(TextView textView) {
        tvStockPrice = textView;
    }
}
