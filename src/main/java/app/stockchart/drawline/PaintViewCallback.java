/*
 * Connects an AlertManager completion to a DrawLinePaintView. When onComplete fires, the held view
 * reloads its data, unless a PatchProxy redirect takes the call.
 */
package app.stockchart.drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import app.pricealert.AlertManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 画线的回调
 */
public final class PaintViewCallback implements AlertManager.CompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLinePaintView paintView;

    public PaintViewCallback(DrawLinePaintView paintView) {
        this.paintView = paintView;
    }

    @Override
    public final void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7cd8ff649ae07be96c60f0b2f0f2def5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // loadDataFor is static, so the stored view is passed to it explicitly.
        DrawLinePaintView.loadDataFor(paintView);
    }
}
