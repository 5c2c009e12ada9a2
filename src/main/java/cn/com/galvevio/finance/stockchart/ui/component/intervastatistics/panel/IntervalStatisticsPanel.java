/*
 * Base for interval statistics panels: a FrameLayout that owns a RecyclerView adapter of tag/value
 * rows, plus helpers that turn price and volume numbers into display text or colours. Subclasses
 * inflate their own layout, assign statisticsRecyclerView, and attach adapter to it with a grid
 * layout manager. calcDelta and formatPercent treat ChartDataHelper.invalidValue as a missing
 * number, getScale picks a multiplier from the market type, the cached stock object and the
 * symbol, and formatValue formats volume unless that indicator is unsupported. Every method first
 * offers the call to a Robust patch redirect and returns the redirect's result if it handles the
 * call.
 */
package cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.QuoteFormat;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockFormatUtils;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import statistics.StatisticItem;

import java.util.ArrayList;

import stockcache.StockObjectCache;

import skin.SkinManager;

public abstract class IntervalStatisticsPanel extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This list and the adapter's own items list are separate objects; the rows shown come from
     * the adapter's list.
     */
    public final ArrayList<StatisticItem> items = new ArrayList<>();
    public final StatisticsAdapter adapter = new StatisticsAdapter();
    public RecyclerView statisticsRecyclerView;

    public IntervalStatisticsPanel(Context context) {
        super(context, null, 0);
    }

    /**
     * Returns a colour rather than a number: the change from startV to endV goes to
     * ChartColors.getColorForChange, and a start equal to invalidValue counts as no change, so
     * start 10 and end 12 give the colour for 2.0.
     */
    public final int calcDelta(double startV, double endV) {
        Object[] objArr = {new Double(startV), new Double(endV)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Double.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        // The argument values and their primitive classes are passed so that a redirect can match
        // this signature; its result is unboxed as an Integer.
        PatchProxyResult dispatch = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "3a34a1dd787da28d466b437f2c41d4cf", clsArr, Integer.TYPE);
        if (dispatch.isSupported) {
            return ((Integer) dispatch.result).intValue();
        }
        double delta = startV == ((double) ChartDataHelper.invalidValue.intValue()) ? 0.0d : endV - startV;
        return ChartColors.getColorForChange(delta);
    }

    public final String formatPercent(double endV, double startV, double baseV) {
        Object[] objArr = {new Double(endV), new Double(startV), new Double(baseV)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        Class cls = Double.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        clsArr[2] = cls;
        PatchProxyResult dispatch = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "75ded444d786986ad8d0ed1d1945210c", clsArr, String.class);
        if (dispatch.isSupported) {
            return (String) dispatch.result;
        }
        // A zero or invalid base returns "--", which also avoids an infinite quotient.
        if (baseV == 0.0d || baseV == ((double) ChartDataHelper.invalidValue.intValue())) {
            return "--";
        }
        // The percentage is measured against baseV, which can differ from startV: end 11, start 10
        // and base 8 give 12.5, which is passed to formatChange with 2, true and false.
        return StockFormatUtils.formatChange((endV - startV) / baseV * 100.0d, 2, true, false);
    }

    /**
     * The row count is the size of the adapter's items list, so rows appear only after that list
     * is filled and the adapter is notified.
     */
    public static final class StatisticsAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ArrayList<StatisticItem> items;

        public StatisticsAdapter() {
            this.items = new ArrayList<>();
        }

        @Override
        public final int getItemCount() {
            PatchProxyResult dispatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8d1306dc09fa687d927dcefa057f82df", new Class[0], Integer.TYPE);
            if (dispatch.isSupported) {
                return ((Integer) dispatch.result).intValue();
            }
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, new Integer(viewType)};
            Class[] clsArr = new Class[2];
            clsArr[0] = ViewGroup.class;
            Class cls = clsArr[1] = Integer.TYPE;
            PatchProxyResult dispatch = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "87da3740523d3ce5c4b1b4f9a739385b", clsArr, RecyclerView.ViewHolder.class);
            if (dispatch.isSupported) {
                return (RecyclerView.ViewHolder) dispatch.result;
            }
            // A second redirect, typed to return VH, is checked before the row is inflated.
            PatchProxyResult typedDispatch = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "87da3740523d3ce5c4b1b4f9a739385b", new Class[]{ViewGroup.class, cls}, VH.class);
            if (typedDispatch.isSupported) {
                return (VH) typedDispatch.result;
            }
            // Inflating with the parent but attachToRoot false gives the row its layout params
            // while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_interval_statistics_panel_item, parent, false);
            SkinManager.skin(view);
            VH holder = new VH(view);
            // Marking holders as not recyclable keeps RecyclerView from putting them into its
            // recycle pool.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] objArr = {holder, new Integer(position)};
            Class[] clsArr = new Class[2];
            clsArr[0] = RecyclerView.ViewHolder.class;
            Class cls = clsArr[1] = Integer.TYPE;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "95b5eca66cccb35d7824f618631dafab", clsArr, Void.TYPE).isSupported) {
                return;
            }
            VH vh = (VH) holder;
            if (PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, "5ee82acf591d2d5ff312f0b5bbcb67e5", new Class[]{VH.class, cls}, Void.TYPE).isSupported) {
                return;
            }
            // position indexes the adapter's items list, so that list must not shrink between the
            // count being read and this bind.
            StatisticItem item = items.get(position);
            vh.tagText.setText(item.tag);
            TextView valueText = vh.valueText;
            valueText.setText(item.value);
            int color = item.color;
            // A colour of -1 leaves the value text colour as it already is.
            if (color != -1) {
                valueText.setTextColor(color);
            }
        }
    }

    /**
     * Holds the tag and value TextViews, looked up by id once per inflated row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final TextView tagText;
        public final TextView valueText;

        public VH(View v) {
            super(v);
            tagText = v.findViewById(R.id.interval_statistics_panel_tag_tv);
            valueText = v.findViewById(R.id.interval_statistics_panel_val_tv);
        }
    }

    public final float getScale(MarketType marketType, String symbol) {
        PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{marketType, symbol}, this, changeQuickRedirect, false, "00f0e8fe5c5f04b3eabae0d6a89bdbc1", new Class[]{MarketType.class, String.class}, Float.TYPE);
        if (dispatch.isSupported) {
            return ((Float) dispatch.result).floatValue();
        }
        // If the stock object is not in StockObjectCache, the method falls through and returns 1.
        SFStockObject detail = StockObjectCache.instance.find(marketType, symbol);
        if (detail != null) {
            // For cn or sb markets, or any plate, the result is 100 unless the symbol starts with
            // "si", which gives 1; for other markets, cb and rp give 10 and everything else gives
            // 1.
            if (marketType != MarketType.cn && !detail.isPlate() && marketType != MarketType.sb) {
                if (marketType == MarketType.cb || marketType == MarketType.rp) {
                    return 10.0f;
                }
            } else if (!symbol.startsWith("si")) {
                return 100.0f;
            }
        }
        return 1.0f;
    }

    public final String formatValue(KlinePeriod period, MarketType originMarketType, String symbol, double vol) {
        Object[] objArr = {period, originMarketType, symbol, new Double(vol)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = KlinePeriod.class;
        clsArr[1] = MarketType.class;
        clsArr[2] = String.class;
        Class cls = Double.TYPE;
        clsArr[3] = cls;
        PatchProxyResult dispatch = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "404ee8e37ee43af1a41e55e70a8fb8d3", clsArr, String.class);
        if (dispatch.isSupported) {
            return (String) dispatch.result;
        }
        // Returns "--" when volume is unsupported, and formats the volume otherwise.
        if (ChartGeometry.isIndicatorUnsupported(IndicatorType.Volume, period, originMarketType, symbol)) {
            return "--";
        }
        return QuoteFormat.formatVolume(vol, true);
    }
}
