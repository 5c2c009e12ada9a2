/*
 * Finds price gaps between consecutive K-line items inside the visible window of the chart data,
 * and on each item where a gap appeared it marks the range if that range is still open at the end.
 * A tick size chosen by market is the tolerance in every comparison. During the walk it keeps a
 * list of open ranges, adds one when a pair of items qualifies, and shrinks or closes older ones
 * as later items trade into them. It also clears stale gap values on the items; only after the
 * walk are the surviving ranges written back and the hasGap flag set.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import app.chart2.ChartDataHelper;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import stockcache.StockObjectCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

// 跳空缺口类
public final class GapIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GapIndicator(Context context) {
        super(context);
    }

    /**
     * One tracked range; index is the item at which it was found, and isUp records which branch
     * created it, which decides whether low or high moves as later items reach into it. It counts
     * as open while low is at or above high.
     */
    public final class GapRange {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double low;
        public double high;
        public int index;
        public boolean isUp;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ece11f78f0d407b2520b79a52778c90b", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = this.chartData;
        // Cleared first so the flag ends true only if a range survives the walk.
        sFStockChartData.setHasGap(false);
        List<SFStockChartItemProperty> dataItems = sFStockChartData.getDataItems();
        if (dataItems.size() > 0) {
            ArrayList<GapRange> arrayList = new ArrayList<>();
            // Price tick of the market, used as tolerance between prices
            double tick;
            PatchProxyResult tickResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2a60b0720c16f2c1ef5291cfcbddce6e", new Class[0], Double.TYPE);
            if (tickResult.isSupported) {
                tick = (Double) tickResult.result;
            } else {
                MarketType market = this.dataModel;
                // The tick depends on the market and, for cn, on the format type of the cached
                // stock object; when no object is found, 0.01 is used.
                SFStockObject stockObject = StockObjectCache.instance.find(market, name);
                float step;
                if (stockObject instanceof SFStockObject) {
                    String fmtType = stockObject.fmtType();
                    // hk, uk, us, cff and globalbd use 0.001; wh and gpop 0.0001; cn with a format
                    // type starting with Z, R or fund_stock 0.001; all others 0.01.
                    if (market != MarketType.hk && market != MarketType.uk && market != MarketType.us && market != MarketType.cff && market != MarketType.globalbd) {
                        if (market == MarketType.wh || market == MarketType.gpop) {
                            step = 0.0001F;
                        } else if (market != MarketType.cn || !ObjectPathUtils.isNotEmptyString(fmtType)
                                || !fmtType.startsWith("Z") && !fmtType.startsWith("R") && !fmtType.startsWith("fund_stock")) {
                            step = 0.01F;
                        } else {
                            step = 0.001F;
                        }
                    } else {
                        step = 0.001F;
                    }
                } else {
                    step = 0.01F;
                }
                tick = step;
            }
            int location = sFStockChartData.getLocation();
            // Starting at 1 or higher guarantees an item before i exists.
            int i = location < 1 ? 1 : location;
            // Item 0 is never the current item of a pair, so its stale gap is cleared here.
            if (((SFStockChartKLineItemProperty) dataItems.get(0)).getGap() != null) {
                ((SFStockChartKLineItemProperty) dataItems.get(0)).setGap(null);
            }
            while (true) {
                int location2 = sFStockChartData.getLocation();
                // The walk ends at location + length or at the list end, whichever comes first;
                // location is re-read on each step.
                if (i >= sFStockChartData.getLength() + location2 || i >= dataItems.size()) {
                    break;
                }
                SFStockChartKLineItemProperty previous = (SFStockChartKLineItemProperty) dataItems.get(i - 1);
                SFStockChartKLineItemProperty current = (SFStockChartKLineItemProperty) dataItems.get(i);
                double close = previous.getClose();
                double close2 = current.getClose();
                // Pairs with an invalid close add and close no ranges but still get their gap
                // values cleared below.
                if (ChartDataHelper.isValidValue(close) && ChartDataHelper.isValidValue(close2)) {
                    double previousLow = previous.getLow();
                    double previousHigh = previous.getHigh();
                    double previousClose = previous.getClose();
                    double previousOpen = previous.getOpen();
                    double previousMax = ChartDataHelper.max(ChartDataHelper.max(ChartDataHelper.max(previousLow, previousHigh), previousClose), previousOpen);
                    double previousMin = ChartDataHelper.min(ChartDataHelper.min(ChartDataHelper.min(previousLow, previousHigh), previousClose), previousOpen);
                    double currentLow = current.getLow();
                    double currentHigh = current.getHigh();
                    double currentClose = current.getClose();
                    double currentOpen = current.getOpen();
                    double currentMax = ChartDataHelper.max(ChartDataHelper.max(ChartDataHelper.max(currentLow, currentHigh), currentClose), currentOpen);
                    double currentMin = ChartDataHelper.min(ChartDataHelper.min(ChartDataHelper.min(currentLow, currentHigh), currentClose), currentOpen);
                    Integer invalidValue = ChartDataHelper.invalidValue;
                    double gapLow = invalidValue.intValue();
                    double invalidHigh = invalidValue.intValue();
                    // threshold is the current minimum plus one tick; the closing checks reuse it
                    // for every older range in this step.
                    double threshold = currentMin + tick;
                    boolean isUp;
                    boolean hasNewGap;
                    double gapHigh;
                    // First case: the previous maximum exceeds the current minimum by more than a
                    // tick, with isSameScaledValue treating values within the tick as equal. With
                    // tick 0.01, previous max 10.00 and current min 9.50 give high 9.51 and low
                    // 9.99.
                    if (previousMax > threshold && !ChartDataHelper.isSameScaledValue(previousMax, threshold, tick)) {
                        gapHigh = threshold;
                        gapLow = previousMax - tick;
                        isUp = false;
                        hasNewGap = true;
                    } else {
                        // Otherwise a range is recorded when the current maximum clears the
                        // previous minimum plus a tick: previous min 10.00 and current max 10.50
                        // give high 10.01 and low 10.49.
                        gapHigh = previousMin + tick;
                        if (!(currentMax > gapHigh) || ChartDataHelper.isSameScaledValue(currentMax, gapHigh, tick)) {
                            gapHigh = invalidHigh;
                            isUp = false;
                            hasNewGap = false;
                        } else {
                            gapLow = currentMax - tick;
                            isUp = true;
                            hasNewGap = true;
                        }
                    }
                    if (hasNewGap) {
                        GapRange gapRange = new GapRange();
                        gapRange.low = gapLow;
                        gapRange.high = gapHigh;
                        gapRange.index = i;
                        gapRange.isUp = isUp;
                        arrayList.add(gapRange);
                    }
                    if (arrayList.size() > 0) {
                        // Ranges filled by the current item are removed below
                        ArrayList<GapRange> closedRanges = new ArrayList<>();
                        for (GapRange range : arrayList) {
                            // The range added in this step is the last element and is not tested
                            // against the item that created it.
                            if (hasNewGap && arrayList.indexOf(range) == arrayList.size() - 1) {
                                continue;
                            }
                            double rangeLow = range.low;
                            double rangeHigh = range.high;
                            boolean rangeUp = range.isUp;
                            boolean closed;
                            // If the current item lies between rangeLow and rangeHigh, with tick
                            // tolerance at both ends, the range closes outright; otherwise the
                            // checks below may move one bound.
                            if (!(currentMax <= rangeHigh) && !ChartDataHelper.isSameScaledValue(currentMax, rangeHigh, tick)
                                    || !(currentMin >= rangeLow) && !ChartDataHelper.isSameScaledValue(currentMin, rangeLow, tick)) {
                                double savedThreshold;
                                // When the current maximum falls between high and low, a down
                                // range gets high set to threshold, while an up range gets low set
                                // to current max minus a tick.
                                if ((currentMax < rangeLow || ChartDataHelper.isSameScaledValue(currentMax, rangeLow, tick))
                                        && (currentMax >= rangeHigh || ChartDataHelper.isSameScaledValue(currentMax, rangeHigh, tick))) {
                                    if (!rangeUp) {
                                        savedThreshold = threshold;
                                        range.high = savedThreshold;
                                    } else {
                                        rangeLow = currentMax - tick;
                                        range.low = rangeLow;
                                        savedThreshold = threshold;
                                        threshold = rangeHigh;
                                    }
                                } else {
                                    // threshold is borrowed as the range's high here and restored
                                    // afterwards, so the next range in this loop again sees
                                    // current min plus a tick.
                                    savedThreshold = threshold;
                                    threshold = rangeHigh;
                                }
                                double bound;
                                // Same adjustment for the current minimum: down ranges take high =
                                // savedThreshold, up ranges take low = current min minus a tick.
                                if ((currentMin >= threshold || ChartDataHelper.isSameScaledValue(currentMin, threshold, tick))
                                        && (currentMin <= rangeLow || ChartDataHelper.isSameScaledValue(currentMin, rangeLow, tick))) {
                                    if (!rangeUp) {
                                        range.high = savedThreshold;
                                        bound = savedThreshold;
                                    } else {
                                        rangeLow = currentMin - tick;
                                        range.low = rangeLow;
                                        bound = threshold;
                                    }
                                } else {
                                    bound = threshold;
                                }
                                double updatedLow = range.low;
                                threshold = savedThreshold;
                                // A range whose low has dropped below its high is closed; it also
                                // closes when the current item now fits between rangeLow and
                                // bound.
                                closed = updatedLow < range.high;
                                if ((currentMax <= bound || ChartDataHelper.isSameScaledValue(currentMax, bound, tick))
                                        && (currentMin >= rangeLow || ChartDataHelper.isSameScaledValue(currentMin, rangeLow, tick))) {
                                    closed = true;
                                }
                            } else {
                                closed = true;
                            }
                            if (closed) {
                                closedRanges.add(range);
                            }
                        }
                        // With no new range in this step, the newest open range becomes the
                        // reference for the containment check.
                        if (!hasNewGap && ObjectPathUtils.isListNotEmpty(arrayList)) {
                            gapLow = arrayList.get(arrayList.size() - 1).low;
                            gapHigh = arrayList.get(arrayList.size() - 1).high;
                        }
                        for (GapRange range : arrayList) {
                            double rangeLow = range.low;
                            double rangeHigh = range.high;
                            // Older ranges whose low is at or below the reference low and whose
                            // high is at or above the reference high are closed too; the newest
                            // range is kept.
                            if (arrayList.indexOf(range) != arrayList.size() - 1 && gapLow >= rangeLow && gapHigh <= rangeHigh
                                    && !closedRanges.contains(range)) {
                                closedRanges.add(range);
                            }
                        }
                        // Removal waits until after iteration because removing from arrayList
                        // inside its for-each loop would throw ConcurrentModificationException.
                        if (closedRanges.size() > 0) {
                            for (GapRange range : closedRanges) {
                                arrayList.remove(range);
                            }
                        }
                    }
                }
                // Gap values from earlier runs are cleared on each visited item, so only ranges
                // still open get written after the walk.
                if (current.getGap() != null) {
                    current.setGap(null);
                }
                // On the step after the window start, the item at location is cleared as well.
                if (i == sFStockChartData.getLocation() + 1 && previous.getGap() != null) {
                    previous.setGap(null);
                }
                i++;
            }
            if (arrayList.size() > 0) {
                for (GapRange range : arrayList) {
                    int index = range.index;
                    double low = range.low;
                    double high = range.high;
                    // The values land on the item at which the range was found, the later item of
                    // its pair.
                    SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) dataItems.get(index);
                    SFStockChartTechModel.TechPairDValues gap = item.getGap();
                    if (gap == null) {
                        gap = new SFStockChartTechModel.TechPairDValues();
                        item.setGap(gap);
                    }
                    gap.low = low;
                    gap.high = high;
                }
                sFStockChartData.setHasGap(true);
            }
        }
    }
}
