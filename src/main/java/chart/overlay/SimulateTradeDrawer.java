/*
 * Draws a panel of simulated trade records for the K-line item under the cross line when the chart
 * data has any. onDrawSimulateBS reads the "list" entry from the item's simulateBS extras and
 * inflates a detached layout with one row per record. It measures and lays out that view by hand,
 * then draws it onto the chart canvas at layoutCursor.offsetY. This handler does not change
 * offsetY, so a handler after it in the chain starts from the same top.
 */
package chart.overlay;

import androidx.annotation.NonNull;

import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import skin.SkinManager;
import app.stockchart.StockChartProvider;
import app.util2.ObjectPathUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import geom.pool.PooledPoint;

import java.util.List;

/**
 * 模拟交易已买卖
 */
public final class SimulateTradeDrawer extends DrawHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reinflated on every draw that has records, and keeps the view drawn last.
     */
    public LinearLayout simulateLayout;

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull StockChartProvider chartProvider, @NonNull LayoutCursor layoutCursor, @NonNull DrawChain chain) {
        if (PatchProxy.proxy(new Object[]{canvas, chartProvider, layoutCursor, chain}, this, changeQuickRedirect, false, "1e5e9194444b402733761cbea0dd5044", new Class[]{Canvas.class, StockChartProvider.class, LayoutCursor.class, DrawChain.class}, Void.TYPE).isSupported) {
            return;
        }
        final SFStockChartData stockChartData = chartProvider.getStockChartData();
        // When the data has no simulated trades nothing is drawn, and the chain continues below.
        if (stockChartData.hasSimulateBS()) {
            final StockChartView stockChartView = chartProvider.getMainChartView();
            final PooledPoint crossLinePoint = chartProvider.getCrossLineFPointF();
            final List<SFStockChartItemProperty> visibleDataItems = stockChartData.getVisibleDataItems();
            final SFStockChartItemProperty item = StockChartUtils.getItemOrNew((List) visibleDataItems, SFStockChartKLineItemProperty.class, crossLinePoint.tag);
            onDrawSimulateBS(canvas, item, layoutCursor, stockChartView);
        }
        super.draw(canvas, chartProvider, layoutCursor, chain);

    }

    private void onDrawSimulateBS(Canvas canvas, SFStockChartItemProperty item, LayoutCursor layoutCursor, StockChartView stockChartView) {
        if (PatchProxy.proxy(new Object[]{canvas, item, layoutCursor, stockChartView}, this, changeQuickRedirect, false, "4f32db65aaee212da09dbf59841d7cf1", new Class[]{Canvas.class, SFStockChartItemProperty.class, LayoutCursor.class, StockChartView.class}, Void.TYPE).isSupported) {
            return;
        }
        final SFStockChartTechModel.TechPointWithExtras simulateBS = item.getSimulateBS();
        // Either a missing simulateBS or missing extras ends the drawing with nothing shown.
        if (simulateBS == null || simulateBS.extras == null) {
            return;
        }
        List simulateList = ObjectPathUtils.getList(simulateBS.extras, "list");
        if (simulateList == null || simulateList.isEmpty()) {
            return;
        }
        // Inflated with no parent, so the view is never attached to a window and has to be
        // measured, laid out and drawn by hand below.
        simulateLayout = (LinearLayout) LayoutInflater.from(stockChartView.getContext()).inflate(R.layout.layout_simulate_trade_info, null);
        // Skin colors are applied to the freshly inflated view before it is drawn.
        SkinManager.applySkin(simulateLayout);
        TextView simulateNum = simulateLayout.findViewById(R.id.trade_info_num);
        // The header shows how many records the list holds.
        simulateNum.setText(String.valueOf(simulateList.size()));
        Context context = simulateLayout.getContext();
        for (int i = 0; i < simulateList.size(); i++) {
            // Inflated against simulateLayout with attachToRoot false, so the row gets its layout
            // params from the parent; addView attaches it at the end of the loop.
            LinearLayout simulateItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_simulate_trade_info_item, simulateLayout, false);
            SkinManager.applySkin(simulateItem);
            Object simulateInfo = simulateList.get(i);
            TextView itemType = simulateItem.findViewById(R.id.trade_info_item_type);
            // Records whose account_market is "ft" use hold_op_type; all others use op.
            boolean isFuture = TextUtils.equals(ObjectPathUtils.getString(simulateInfo, "account_market"), "ft");
            String typeText = null;
            if (isFuture) {
                int type = ObjectPathUtils.getInt(simulateInfo, "hold_op_type");
                // Types 1 and 2 share one color and 3 and 4 the other; the odd value shows "开" and
                // the even one "平". Any other type leaves the row's type view with its inflated
                // text and color.
                if (type == 1 || type == 2) {
                    itemType.setTextColor(context.getResources().getColor(R.color.color_fd4331));
                    if (type == 1) {
                        typeText = "开";
                    } else {
                        typeText = "平";
                    }
                    itemType.setText(typeText);
                } else if (type == 3 || type == 4) {
                    itemType.setTextColor(context.getResources().getColor(R.color.color_508cee));
                    if (type == 3) {
                        typeText = "开";
                    } else {
                        typeText = "平";
                    }
                    itemType.setText(typeText);
                }
            } else {
                String type = ObjectPathUtils.getString(simulateInfo, "op");
                // "1" shows "买" and "2" shows "卖" in the two colors; other values leave the view
                // as inflated.
                if ("1".equals(type)) {
                    itemType.setTextColor(context.getResources().getColor(R.color.color_fd4331));
                    typeText = "买";
                    itemType.setText(typeText);
                } else if ("2".equals(type)) {
                    itemType.setTextColor(context.getResources().getColor(R.color.color_508cee));
                    typeText = "卖";
                    itemType.setText(typeText);
                }
            }
            String priceText = ObjectPathUtils.getString(simulateInfo, "deal_price");
            TextView itemPrice = simulateItem.findViewById(R.id.trade_info_item_price);
            itemPrice.setText(priceText);
            String amountText = ObjectPathUtils.getString(simulateInfo, "deal_amount");
            TextView itemDealAmount = simulateItem.findViewById(R.id.trade_info_item_deal_amount);
            itemDealAmount.setText(amountText);
            String timeText = ObjectPathUtils.getString(simulateInfo, "ctime");
            TextView itemTime = simulateItem.findViewById(R.id.trade_info_item_time);
            // Shows only the part after the first space; a ctime with no space, or a null ctime,
            // sets the text to null.
            itemTime.setText(timeText != null && (timeText.split(" ").length > 1) ?
                    timeText.split(" ")[1] : null);
            this.simulateLayout.addView(simulateItem);
        }
        // AT_MOST with the screen size lets wrap_content children size themselves within the
        // screen bounds.
        simulateLayout.measure(View.MeasureSpec.makeMeasureSpec(UnitUtils.getScreenWidth(context), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(UnitUtils.getScreenHeight(context), View.MeasureSpec.AT_MOST));
        // Layout must run before draw so that the child rows have positions inside the panel.
        simulateLayout.layout(0, 0, simulateLayout.getMeasuredWidth(), simulateLayout.getMeasuredHeight());
        simulateLayout.invalidate();
        // The canvas is moved down to the cursor offset and restored afterwards, so the panel is
        // drawn at offsetY with its left edge at x 0.
        canvas.save();
        canvas.translate(0, layoutCursor.offsetY);
        simulateLayout.draw(canvas);
        canvas.restore();
    }
}
