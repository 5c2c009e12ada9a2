/*
 * Serves a chart view in two roles. onDone asks the StockChartLayout to refresh its chart
 * settings, and commitFromIme turns content committed by an input method into a value handed to
 * DbCallback.performReceive for the same view. InputContentConnection calls commitFromIme first
 * and falls back to the wrapped connection when it returns false.
 */
package input.content;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.PagedRecyclerAdapter;

import app.stock.pridaren.ChartCallbacks;
import app.ui.accessibility.DbCallback;
import app.ui.accessibility.Value;

import event.ChartRefreshEvent;

import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;

import com.meituan.robust.PatchProxy;

/**
 * 输入法内容调度器
 */
public final class ImeContentDispatcher implements ImeCallback,
        ChartCallbacks.DoneCallback, PagedRecyclerAdapter.Listener2 {

    /**
     * The {@link View} that receives the committed content.
     */
    @NonNull
    public final View v;

    public ImeContentDispatcher(@NonNull View view) {
        v = view;
    }


    @Override
    public final void onDone() {
        // The cast requires v to be a StockChartLayout.
        final StockChartLayout r = ((StockChartLayout) v);
        // The refresh runs only when the proxy does not report the call as supported.
        if (!PatchProxy.proxy(new Object[0], r, StockChartLayout.changeQuickRedirect,
                false, "272504c6fbdec6a432ae6a711d25cf74", new Class[0], Void.TYPE).isSupported)
            r.onChartSettingChanged(new ChartRefreshEvent(30));
    }

    public final boolean commitFromIme(@Nullable final InputContentPayload payload,
                                       final int _flags, @Nullable final Bundle opts) {
        final int flags;
        final Bundle opts2;
        // Bit 1 matches InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION. For example,
        // flags 3 has it set and takes this path, while flags 2 does not and passes opts through
        // unchanged.
        if (Build.VERSION.SDK_INT >= 25 &&
                (flags = _flags) != 0 &&
                (flags & 1) != 0) {
            // 输入法请求授予读取 uri 的权限
            try {
                // 读取内容之前先请求 content Uri 的读取权限
                payload.info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // Returning false makes InputContentConnection hand the content to the wrapped
                // connection instead.
                return false;
            }
            // 复制 extras 并附上 InputContentInfo
            final InputContentInfo source = ((InputContentInfo) payload.info.getInputContentInfo());
            if (opts == null) {
                opts2 = new Bundle();
            } else {
                // Copying leaves the caller's Bundle unchanged when the info entry is added below.
                opts2 = new Bundle(opts);
            }
            opts2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", source);
        } else {
            opts2 = opts;
        }
        final InputContentPayload.Info src = payload.info;
        final ClipData cd = new ClipData(src.getDescription(),
                new ClipData.Item(src.getContentUri()));
        final Value.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new Value.Api31Builder(cd, 2);
        } else {
            builder = new Value.Api25Builder(cd, 2);
        }
        builder.setLinkUri(src.getLinkUri());
        builder.setExtras(opts2);
        final Value p2 = builder.build();
        // Returns true only when performReceive returns null for this view and value.
        return DbCallback.performReceive(v, p2) == null;
    }
}
