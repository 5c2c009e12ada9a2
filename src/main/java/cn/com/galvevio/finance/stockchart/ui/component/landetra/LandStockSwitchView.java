/*
 * Landscape stock switcher strip: a horizontal LinearLayout holding a weight-1 RecyclerView
 * followed by a 0.5 dp divider, visible at construction only when
 * StockChartConfig.isLandStockSwitchOpen() is true. initRecycler creates a LandStockSwitchAdapter,
 * makes it the hosting ChartLifecycleActivity's presenter and attaches a StockSwitchListener for
 * item clicks. While attached to a window the view is registered on the default EventBus, where a
 * ChangeSwitchViewEvent hides it if stockList is non-empty. checkStockSupported rejects stocks
 * that cannot be found and funds outside the "sz" and "sh" exchanges, showing a toast.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import app.lifecycle3.ChartLifecycleActivity;
import app.landetra.LandscapeBaseView;
import app.util2.ObjectPathUtils;
import app.util2.ToastUtils;
import config.AppConfig;
import event.ChangeSwitchViewEvent;
import finance.stock.MarketType;
import listener.StockSwitchListener;
import skin.SkinManager;
import beltatra.ParcelablePayload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesLifecycleAdapter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class LandStockSwitchView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int selectedIndex;
    /**
     * Checked by changeSwitchView; while it is empty, the view ignores ChangeSwitchViewEvent.
     */
    public final ArrayList<ParcelablePayload> stockList = new ArrayList<>();

    public LandStockSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setVisibility(StockChartConfig.isLandStockSwitchOpen() ? View.VISIBLE : View.GONE);

        // Weight 1 lets the list take the width left over after the fixed-width divider.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        RecyclerView recyclerView = new RecyclerView(context, null);
        addView(recyclerView, params);

        View divider = new View(context);
        // The 0.5 dp divider width is converted to pixels for the screen's density.
        LayoutParams dividerParams = new LayoutParams(UnitUtils.dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setBackgroundResource(R.color.color_e5e6f2_2f323a);
        addView(divider, dividerParams);

        initRecycler(recyclerView);
        setBackgroundResource(R.color.app_page_bg);
        SkinManager.registerView(this);
    }

    private void initRecycler(RecyclerView recyclerView) {
        adapter = new LandStockSwitchAdapter(getContext());
        adapter.holderClass = LandStockSwitchViewHolder.class;
        adapter.attachRecyclerView(recyclerView);
        adapter.layoutResId = R.layout.layout_land_quotation_chart_switch_item;
        adapter.setLoader(new LandscapeBaseView(getContext()));
        // The cast requires the view to be inflated in a ChartLifecycleActivity; any other Context
        // throws ClassCastException here.
        ChartLifecycleActivity activity = (ChartLifecycleActivity) getContext();
        activity.presenter = adapter;
        adapter.onItemClickListener = new StockSwitchListener(this);
        // Prepare the data source if missing, then start loading when a loader is set
        if (adapter != null) {
            // The return value of getDataSource is not used, and it is only called when no data
            // source exists yet.
            if (adapter.dataSource == null) {
                adapter.getDataSource();
            }
            if (adapter.request != null) {
                adapter.cancel();
            }
        }
    }

    public void setOnLandQuotationSwitchStockListener(OnLandQuotationSwitchStockListener listener) {
    }


    public interface OnLandQuotationSwitchStockListener {

    }

    /**
     * Assigned in initRecycler during construction, so it is non-null once the constructor
     * returns.
     */
    public LandStockSwitchAdapter adapter;

    /**
     * Looks up the stock by the payload's market name and type code and accepts it when it is
     * found and either is not a fund or is listed on "sz" or "sh". For example, a fund on "sz"
     * passes, a fund on another exchange fails, and a non-fund passes whatever its exchange.
     */
    public final boolean checkStockSupported(Context context, ParcelablePayload payload) {
        MarketType type = MarketType.valueOf(payload.name);
        SFStockObject stockObject = StockChartUtils.getStockObject(type, payload.type);

        boolean stockSupport = stockObject != null &&
                (stockObject.getStockType() != MarketType.fund || TextUtils.equals(stockObject.exchange, "sz") || TextUtils.equals(stockObject.exchange, "sh"));

        if (!stockSupport) {
            // The toast uses the caller's context, so one call both tells the user and returns the
            // result.
            ToastUtils.showToast(context, "暂不支持此品种！");
        }
        return stockSupport;
    }

    /**
     * Priority 1 makes EventBus deliver this event here before default-priority subscribers in the
     * same thread mode.
     */
    @Subscribe(priority = 1)
    public void changeSwitchView(ChangeSwitchViewEvent event) {
        // An empty list means there is nothing to switch, so the view keeps its current
        // visibility.
        if (ObjectPathUtils.isListEmpty(stockList)) {
            return;
        }
        setVisibility(GONE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment, and each register is balanced by the
        // unregister in onDetachedFromWindow, so a detached view receives no events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public static final class LandStockSwitchAdapter extends SFQuotesLifecycleAdapter {

        /**
         * Index of the highlighted row; it starts at 0, so the first row is selected until the
         * field is changed.
         */
        public int selectedPosition;

        public LandStockSwitchAdapter(Context context) {
            super(context);
            this.selectedPosition = 0;
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder, int position) {
            super.onBindItem(holder, position);
            SkinManager.applySkin(holder.itemView);
            // Every bind resets the selected flag, so a recycled holder does not keep the
            // highlight from an earlier position.
            holder.itemView.setSelected(position == selectedPosition);
        }
    }

}
