/*
 * Drives the watch-list screen. Its adapter shows a GlobalNewsView header above the
 * MultiChartViewHolder rows and a LoginStatusView footer below them, and rows are inflated from
 * item_multi_chart. Binding the header ties the news view to the controller's lifecycle owner, and
 * binding the footer refreshes login visibility and sets its click handling. cancel() retries a
 * request whose last load failed.
 */
package stock.chart.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.login.LoginStatusView;
import login.ClickRouter;
import cn.com.galvevio.finance.lib_sfstockquotes_an.listcontroller.SFQuotesLifecycleAdapter;
import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.news.view.GlobalNewsView;
import cn.com.galvevio.finance.tv.selfstock.ui.MultiChartViewHolder;

/**
 * 自选页面
 **/
public final class MultiChartListController extends SFQuotesLifecycleAdapter {

    /**
     * The header and footer are set before the adapter is installed as the data source.
     * holderClass is MultiChartViewHolder, the type ChartPayloadAdapter checks for before it adds
     * charts.
     */
    public MultiChartListController(Context context) {
        super(context);
        ChartPayloadAdapter adapter = new ChartPayloadAdapter();
        adapter.headerView = new GlobalNewsView(context);
        adapter.footerView = new LoginStatusView(context);
        setDataSource(adapter);
        holderClass = MultiChartViewHolder.class;
    }

    @Override
    public void cancel() {
        super.cancel();
        // After the base cancel, a request that is idle but ended in error loads again; one still
        // loading or without an error is left alone.
        if (request != null && !request.loading && request.hasError) {
            request.load();
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        super.onBindItem(holder, position);
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        if (view instanceof GlobalNewsView) {
            LifecycleOwner owner = getLifecycleOwner();
            // Without a lifecycle owner the header view is never registered as an observer.
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    // The header view must be a LifecycleObserver or this cast throws. Later binds
                    // add the same observer again, which Lifecycle ignores.
                    lifecycle.addObserver((LifecycleObserver) view);
                }
            }
        }
    }

    @Override
    public void onBindFooter(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        if (view instanceof LoginStatusView) {
            ((LoginStatusView) view).updateVisibility();
            ((LoginStatusView) view).setOnClickListener(new ClickRouter(1, this));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_multi_chart;
    }

}
