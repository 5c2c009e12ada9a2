/*
 * Shows one hot-search rank entry with a rank number, a stock name and its change. updateStock,
 * reached through StockRegisterHelperLayout, rewrites the name and change text and colours the
 * change, but only when the incoming quote equals stockObject, which is set from outside.
 * tvRankNum is only looked up here; this class never sets its text.
 */
package cn.com.galvevio.finance.tv.hangqing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

/**
 * cn.com.galvevio.finance.tv.hangqing.view
 */
public final class HqHotSearchItemView extends StockRegisterHelperLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView tvRankNum;
    public TextView tvStockName;
    public TextView tvChg;
    /**
     * The quote this entry displays, compared with each update through Objects.equals.
     */
    public SFStockObject stockObject;

    public HqHotSearchItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // The inflated layout becomes a child of this view, so the three lookups below search
        // inside it.
        View.inflate(context, R.layout.view_hot_search_rank_item, this);
        
        tvRankNum = findViewById(R.id.tvRankNum);
        tvStockName = findViewById(R.id.tvStockName);
        tvChg = findViewById(R.id.tvChg);
    }

    @Override
    public final void updateStock(SFStockObject stockObject) {
        if(PatchProxy.proxy(new Object[]{stockObject},this,changeQuickRedirect,false,"48c00946c85e3d39b1fee5d56bcdb2d6",new Class[]{SFStockObject.class},Void.TYPE).isSupported){
            return;
        }
        super.updateStock(stockObject);
        // Non-matching updates still reach super.updateStock above, but they change no text here.
        if(Objects.equals(stockObject, this.stockObject)){
            TextView tv0 = tvStockName;
            if(tv0!=null) {
                tv0.setText(stockObject.title());
            }
            TextView tv2 = tvChg;
            if(tv2!=null){
                tv2.setText(stockObject.fmtChg());
            }
            TextView tv3 = tvChg;
            if(tv3!=null){
                // Only the change text is coloured; the name keeps the colour from the layout.
                tv3.setTextColor(stockObject.fmtDiffTextColor());
            }
        }
    }

    public final SFStockObject getStockObject() {
        return stockObject;
    }

    public final TextView getTvChg() {
        return tvChg;
    }

    public final TextView getTvRankNum() {
        return tvRankNum;
    }

    public final TextView getTvStockName() {
        return tvStockName;
    }

    public final void setStockObject(SFStockObject stockObject) {
        this.stockObject = stockObject;
    }

    public final void setTvChg(TextView textView) {
        tvChg = textView;
    }

    public final void setTvRankNum(TextView textView) {
        tvRankNum = textView;
    }

    public final void setTvStockName(TextView textView) {
        tvStockName = textView;
    }
}
