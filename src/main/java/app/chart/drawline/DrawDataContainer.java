/*
 * Holds the shapes drawn on a chart, the current editing, pending and selected shapes, and the
 * action history. refresh maps each stored point back to screen coordinates through the chart
 * view, then asks the paint view's shape helper to rebuild that shape's path.
 */
package app.chart.drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;

import drawline.shape.BaseShape;

import geom.pool.PooledPoint;

public final class DrawDataContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseShape editingLine;
    public BaseShape pendingLine;
    public BaseShape selectedLine;
    public ArrayList<BaseShape> items = new ArrayList<>();
    /**
     * Filled by ActionRecorder.record, which adds only non-null actions; final, so the list object
     * itself is never replaced.
     */
    public final ArrayList<DrawAction> history = new ArrayList<>();

    /**
     * Never returns null: a null items field yields a fresh empty list, which is not stored, so
     * adding to it does not change the container.
     */
    public final ArrayList<BaseShape> getItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "871e4091165c8fb918d857b36aff80f3", new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<BaseShape> arrayList = this.items;
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final void refresh(DrawLinePaintView drawLinePaintView) {
        if (PatchProxy.proxy(new Object[]{drawLinePaintView}, this, changeQuickRedirect, false, "a2bde3fd9541df0dd2390b58397983e9", new Class[]{DrawLinePaintView.class}, Void.TYPE).isSupported) {
            return;
        }
        // All points of a shape are updated first and its path is built after, so buildPath sees
        // the new screen position of every point in that shape.
        Iterator<BaseShape> it = getItems().iterator();
        while (it.hasNext()) {
            BaseShape next = it.next();
            Iterator<PooledPoint> it2 = next.points.iterator();
            while (it2.hasNext()) {
                PooledPoint next2 = it2.next();
                StockChartView stockChartView = drawLinePaintView.getStockChartView();
                int tag = next2.tag;
                // Recompute the screen position from the stored chart coordinates
                PooledPoint crosshairInfoAt = stockChartView.getCrosshairInfoAt(next2.weight, tag, next2.label);
                next2.pointX = crosshairInfoAt.pointX;
                next2.pointY = crosshairInfoAt.pointY;
            }
            drawLinePaintView.getDrawLineShape().buildPath(drawLinePaintView, next);
        }
    }
}
