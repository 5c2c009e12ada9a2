/*
 * Exposes a DrawLineView as a ViewMarker by holding it in a final field that is set once at
 * construction. It adds no behaviour of its own.
 */
package app.stockchart.drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLineView;

import com.meituan.robust.ChangeQuickRedirect;

import app.callback.ViewMarker;

/**
 * DrawLineView 包装类
 */
public final class LineViewHolder implements ViewMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLineView lineView;

    public LineViewHolder(DrawLineView drawLineView) {
        this.lineView = drawLineView;
    }
}
