/*
 * Handles a tap on one row of the recently used drawing-type list. It first marks that row's item
 * selected, then asks the adapter's mode listener whether the chosen type can take effect now. If
 * it can, the whole list is redrawn; if not, the item's flag is reset. Finally it sends a tracking
 * event whose type label depends on the chosen DrawLineType. It reads and changes the adapter's
 * shared items list, so the captured position must still index that list when the click arrives.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel;

import android.annotation.SuppressLint;
import android.view.View;

import app.chart.drawline.DrawLineType;
import callback.DrawLineModeChangedListener;
import app.hq.chartstat.ChartTracker;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class DrawLineExpandClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared with the panel; both items and selectListener are read from it at click time, not at
     * bind time.
     */
    public final DrawLineRightPanelView.DrawLineExpandAdapter adapter;
    /**
     * Index into adapter.items captured when the row was bound; it must be in range of that list
     * when onClick runs.
     */
    public final int position;

    public DrawLineExpandClickListener(DrawLineRightPanelView.DrawLineExpandAdapter expandAdapter, int position) {
        this.adapter = expandAdapter;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onClick(View v) {
        // When the patch proxy reports isSupported, the replacement has already run and the body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "14c28de80d7040a38293fb6061708c00", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 不管调用方如何做去处理新的线的选中状态，这里先给它选中
        adapter.items.get(position).changeSelectState(adapter.items, true);
        // 拿到选中的实体类
        DrawLineRightPanelExpandItem item = adapter.items.get(position);
        // 选中的绘图样式枚举类型
        DrawLineType selectedDrawLine = DrawLineType.valueOf(item.getDrawLineType());
        // 判断本次选中绘图 是否能立即生效
        DrawLineModeChangedListener listener = adapter.selectListener;
        // Stays false when no listener is set, so without a listener every tap ends up deselecting
        // the item again.
        boolean nowSelected = false;
        if (listener != null) {
            item.isSelect();
            nowSelected = listener.onDrawLineSelected();
        }

        if (nowSelected) {
            // Accepted: rebinding every row shows the selection state that changeSelectState set
            // across the list.
            adapter.notifyDataSetChanged();
        } else {
            // Rejected: only this item's flag is reset, and no redraw is requested here.
            item.setSelect(false);
        }

        // The tracker's patch proxy is static (null target), and the label mapping below runs only
        // when no patch handles it.
        if (!PatchProxy.proxy(new Object[]{selectedDrawLine}, null, ChartTracker.changeQuickRedirect, true, "3f4a4a9f7e4bbc467964efe3ca20d743", new Class[]{DrawLineType.class}, Void.TYPE).isSupported) {
            String typeName;
            if (selectedDrawLine == DrawLineType.LINE) {
                typeName = "zx";
            } else if (selectedDrawLine == DrawLineType.PARALLEL) {
                typeName = "tdx";
            } else if (selectedDrawLine == DrawLineType.RECT) {
                typeName = "jx";
            } else if (selectedDrawLine == DrawLineType.GOLDEN) {
                typeName = "gold";
            } else if (selectedDrawLine == DrawLineType.HORIZONTAL_LINE) {
                typeName = "spx";
            } else if (selectedDrawLine == DrawLineType.VERTICAL_LINE) {
                typeName = "czx";
            } else if (selectedDrawLine == DrawLineType.ARROW) {
                typeName = "jtx";
            } else if (selectedDrawLine == DrawLineType.CHANNEL) {
                typeName = "stdx";
            } else if (selectedDrawLine == DrawLineType.PRICE_ALERT) {
                typeName = "warn";
            } else if (selectedDrawLine == DrawLineType.PRICE) {
                typeName = "price";
            } else if (selectedDrawLine == DrawLineType.LINE_RADIAL) {
                typeName = "ray";
            } else if (selectedDrawLine == DrawLineType.LINE_SEGMENT) {
                typeName = "seg";
            } else if (selectedDrawLine == DrawLineType.TRIANGLE) {
                typeName = "san";
            } else if (selectedDrawLine == DrawLineType.CIRCLE) {
                typeName = "yuan";
            } else {
                typeName = null;
            }
            // A null label means no event is sent at all, rather than an event with an empty type.
            if (typeName != null) {
                HashMap map = new HashMap();
                map.put("type", typeName);
                ChartTracker.trackEvent("hq_chart_set", map);
            }
        }
    }
}
