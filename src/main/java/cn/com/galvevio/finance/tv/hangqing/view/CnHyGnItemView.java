/*
 * Shows one row with a plate name and change, a stock's name, price and change, and a realtime
 * chart preview of that stock. bind reads codes and names from a data object, creates two "cn"
 * SFStockObjects (plate first, then stock) and puts them in the list inherited from
 * StockRegisterHelperLayout. When the row is already attached, bind also registers callbacks and
 * refreshes the preview. updateStock tells the two quotes apart by equality and fills the matching
 * text views. Attaching refreshes the preview and detaching releases it.
 */
package cn.com.galvevio.finance.tv.hangqing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import finance.stock.MarketType;

import lordetec.DataChangedListener;
import lordetec.StockDataListener;

import app.chart.kline.ChartDataSource;

import app.chart2.KlinePeriod;

import java.util.Objects;

import app.util2.ObjectPathUtils;

/**
 * cn.com.galvevio.finance.tv.hangqing.view
 */
public final class CnHyGnItemView extends StockRegisterHelperLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView tvPlateName;
    public TextView tvPlateChg;
    public TextView tvStockName;
    public TextView tvStockPrice;
    public TextView tvStockChg;
    public StockChartPreviewLayout previewView;
    /**
     * The two quotes that updateStock compares incoming updates against. Each bind replaces both
     * of them.
     */
    public SFStockObject stockObjectPlate;
    public SFStockObject stockObject;
    /**
     * Inner content view; setContentNextFocusUpId sets its upward focus target and does nothing
     * when it is null.
     */
    public View content;

    public final void setContentNextFocusUpId(int upId){
        if(PatchProxy.proxy(new Object[]{new Integer(upId)},this,changeQuickRedirect,false,"26090c87857543d0289174db6bfabf04",new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        View cView = content;
        if(cView!=null){
            cView.setNextFocusUpId(upId);
        }
    }

    public CnHyGnItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_hq_cn_hy_gn_item, this);
        content = findViewById(R.id.cnHyGnItemContent);
        tvPlateName = findViewById(R.id.tvPlateName);
        tvPlateChg = findViewById(R.id.tvPlateChg);
        tvStockName = findViewById(R.id.tvStockName);
        tvStockPrice = findViewById(R.id.tvStockPrice);
        tvStockChg = findViewById(R.id.tvStockChg);
        previewView = findViewById(R.id.stockChartPreviewLayout);
    }

    @Override
    public final void bind(Object obj, LifecycleOwner lifecycle) {
        if(PatchProxy.proxy(new Object[]{obj,lifecycle},this,changeQuickRedirect,false,"c557f9367f637504aa3a902129fcf81b",new Class[]{Object.class,LifecycleOwner.class},Void.TYPE).isSupported){
            return;
        }
        super.bind(obj, lifecycle);
        stockObjectPlate = SFStockObject.create("cn", ObjectPathUtils.getString(obj, "index_code"));
        stockObject = SFStockObject.create("cn", ObjectPathUtils.getString(obj, "lz_symbol"));
        if(tvPlateName!=null){
            tvPlateName.setText(ObjectPathUtils.getString(obj, "index_name"));
        }
        if(tvStockName!=null){
            tvStockName.setText(ObjectPathUtils.getString(obj, "lz_name"));
        }
        // Clearing first drops the entries from an earlier bind. Afterwards the list holds exactly
        // these two quotes, plate then stock.
        getStockObjects().clear();
        getStockObjects().add(stockObjectPlate);
        getStockObjects().add(stockObject);
        // When the row is not attached, bind only updates fields, text and the list, and
        // onAttachedToWindow refreshes the preview later.
        if(isAttachedToWindow()){
            registerStockCallbacks();
            updatePreview(this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"cc6b01a67e4efe9c7fcd783ad580f5e0",new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onAttachedToWindow();
        updatePreview(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"019ac4e0e7a03675f0bab73ef7ec0aa1",new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onDetachedFromWindow();
        StockChartPreviewLayout previewlayout = previewView;
        if(previewlayout!=null){
            // The preview is released every time the row leaves the window.
            previewlayout.release();
        }
    }

    @Override
    public final void updateStock(SFStockObject stockObject) {
        if(PatchProxy.proxy(new Object[]{stockObject},this,changeQuickRedirect,false,"434524b26565941a840f0484e3b58e21",new Class[]{SFStockObject.class},Void.TYPE).isSupported){
            return;
        }
        super.updateStock(stockObject);
        // The colour is computed once. It colours the change text in both branches and also the
        // price text in the stock branch.
        int colorDiff = stockObject.fmtDiffTextColor();
        // Objects.equals decides which half of the row an update belongs to. An update equal to
        // neither quote changes nothing beyond what super.updateStock does.
        if(Objects.equals(stockObject, stockObjectPlate)){
            TextView tvPlateName1 = tvPlateName;
            if(tvPlateName1!=null){
                tvPlateName1.setText(stockObject.title());
            }
            TextView tvPlateChg1 = tvPlateChg;
            if(tvPlateChg1!=null){
                tvPlateChg1.setText(stockObject.fmtChg());
            }
            TextView tvPlateChg2 = tvPlateChg;
            if(tvPlateChg2==null){
                // This return only skips the colour when tvPlateChg is null. Nothing follows the
                // if-else, so the method ends here either way.
                return;
            }
            tvPlateChg2.setTextColor(colorDiff);
        }else if(Objects.equals(stockObject, this.stockObject)){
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
            TextView tvStockPrice1 = tvStockPrice;
            if(tvStockPrice1!=null){
                tvStockPrice1.setTextColor(colorDiff);
            }
            TextView tvStockChg1 = tvStockChg;
            if(tvStockChg1==null){
                return;
            }
            tvStockChg1.setTextColor(colorDiff);
        }
    }

    /**
     * Works on the view passed in rather than on this; both callers in this class pass this.
     */
    public final void updatePreview(CnHyGnItemView obj) {
        if(PatchProxy.proxy(new Object[]{obj},this,changeQuickRedirect,false,"26f9c52075839c8b54bfd2182e423404",new Class[]{CnHyGnItemView.class},Void.TYPE).isSupported){
            return;
        }
        StockChartPreviewLayout view = obj.previewView;
        SFStockObject stockObject = obj.stockObject;
        if(view!=null&&stockObject!=null){
            MarketType marketType = stockObject.getStockType();
            String symbol = stockObject.getSymbol();
            // Reload the preview only when the stock has changed
            if(!PatchProxy.proxy(new Object[]{marketType,symbol},view,StockChartPreviewLayout.changeQuickRedirect,false,"fa0c622111b5fbbf2bcb53f795eb279c",new Class[]{MarketType.class,String.class},Void.TYPE).isSupported
                    &&(view.stockType!=marketType||!TextUtils.equals(view.symbol,symbol))){
                // release is called while the old market type and symbol are still stored, and the
                // new values are set only after it.
                view.release();
                view.stockType = marketType;
                view.symbol = symbol;
                // The second proxy call also uses the layout's hook. A data source is created only
                // when none exists; it runs in realtime preview mode, and its two listeners are
                // built around the view.
                if(!PatchProxy.proxy(new Object[0],view,StockChartPreviewLayout.changeQuickRedirect,false,"a29e0428eee741816b5917b9bba99db2",new Class[0],Void.TYPE).isSupported&&view.dataSource==null){
                    ChartDataSource dataSource = new ChartDataSource(view.getContext());
                    view.dataSource = dataSource;
                    dataSource.stockType = view.stockType;
                    dataSource.symbol = view.symbol;
                    dataSource.previewMode = true;
                    dataSource.period = KlinePeriod.Realtime;
                    dataSource.dataChangedListener = new DataChangedListener(view);
                    dataSource.stockDataListener = new StockDataListener(view);
                }
                // startLoading() runs whether the data source was just created or was already present.
                view.dataSource.startLoading();
            }
        }
    }

    public final View getContent() {
        return content;
    }

    public final StockChartPreviewLayout getPreviewView() {
        return previewView;
    }

    public final SFStockObject getStockObject() {
        return stockObject;
    }

    public final SFStockObject getStockObjectPlate() {
        return stockObjectPlate;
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

    public final void setContent(View view) {
        content = view;
    }

    public final void setPreviewView(StockChartPreviewLayout layout) {
        previewView = layout;
    }

    public final void setStockObject(SFStockObject stockObject) {
        this.stockObject = stockObject;
    }

    public final void setStockObjectPlate(SFStockObject stockObjectPlate) {
        this.stockObjectPlate = stockObjectPlate;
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
