/*
 * Computes parabolic SAR values and two compounded return series for the K-line items in
 * chartData, and writes them into each visible item's SAR model. execute reads the period, step
 * and maximum from the SAR config. It reuses the cached SAR prices when their data list matches
 * the item count; otherwise it runs SarTrendCalculator from the period index and caches the new
 * lists. It then walks the visible window, filling value, direction, strategyReturn and
 * holdReturn. setValueAt is the index-based list writer that the calculator uses.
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
import stockcache.StockObjectCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SAR 抛物线指标指标数据提供者
 */
public final class SarIndicator extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets the value at index, padding the list with zeros when it is too short.
     */
    public static void setValueAt(SarIndicator ownerRef, ArrayList<Double> values, Double value, int index) {
        // Two patch guards run, one static and one on ownerRef; ownerRef plays no other part in
        // the write.
        if (PatchProxy.proxy(new Object[]{ownerRef, values, value, new Integer(index)}, null, changeQuickRedirect, true, "8e57b9259d6c5fa55d8e4a9caa10d110", new Class[]{SarIndicator.class, ArrayList.class, Double.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{values, value, new Integer(index)}, ownerRef, changeQuickRedirect, false, "6795ce61ca9d6112cc698324d9c140d0", new Class[]{ArrayList.class, Double.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, with size 2 and index 4 the loop appends 0.0, 0.0 and then value, which
        // leaves size 5; an index below size overwrites in place.
        if (index == values.size()) {
            values.add(value);
        } else if (values.size() < index) {
            for (int p = values.size(); p <= index; p++) {
                if (p == index) {
                    values.add(value);
                } else {
                    values.add(Double.valueOf(0.0d));
                }
            }
        } else {
            values.set(index, value);
        }
    }

	@Override
	public final void execute() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8f7e85cd8fca4010d78af5a26b2c0a15", new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// This work runs only when both chart data and a SAR config exist; in that case
		// setHasSAR(true) is set even when there are no items.
		if (this.chartData != null && this.chartData.getSarTechConfig() != null) {
			List items;
			int count;
			Map sarResult;
			List flags;
			List values;
			int source;
			SFStockChartItemProperty itemRef;
			SFStockChartKLineItemProperty klineRef;
			SFStockObject objectRef;
			double baseline;
			SFStockChartTechModel.TechQuadEValues sarRef;
			double openRef;
			double closeRef;
			double delta;
			double sarValue;
			items = this.chartData.getDataItems();
			count = items.size();
			if (count > 0) {
				SFStockChartTechModel.TechQuintGValues sarConfig = this.chartData.getSarTechConfig();
				double period = sarConfig.param1;
				double step = sarConfig.param2;
				double maxStep = sarConfig.param3;
				// The period is truncated to an int, so 4.9 gives a start index of 4.
				int i = (int) period;
				PatchProxyResult result = PatchProxy.proxy(new Object[]{this.chartData, new Integer(i), new Double(step), new Double(maxStep)}, this, changeQuickRedirect, false, "2727d6324e7e2925e60e4d45108145c0", new Class[]{SFStockChartData.class, Integer.TYPE, Double.TYPE, Double.TYPE}, Map.class);
				if (result.isSupported) {
					sarResult = (Map) result.result;
				} else {
					sarResult = this.chartData.getSarPrices();
					// Recompute when no cached SAR prices match the current items
					if (ObjectPathUtils.isMapEmpty(sarResult) || ObjectPathUtils.isListEmpty(ObjectPathUtils.getList(sarResult, "data")) || ObjectPathUtils.getList(sarResult, "data").size() != this.chartData.getDataItems().size()) {
						int size = this.chartData.getDataItems().size();
						ArrayList<Double> sarValues = new ArrayList(size);
						ArrayList<Double> accelerations = new ArrayList(size);
						ArrayList<Double> directions = new ArrayList(size);
						ArrayList<Double> trendFlags = new ArrayList(size);
						// The calculator fills these lists by index. Below, sarValues is stored
						// under data, and trendFlags, which holds 1.0 for rising and 0.0 for
						// falling, is stored under direction. The list named directions holds the
						// tracked extreme prices.
						SarTrendCalculator sarTrendCalculator = new SarTrendCalculator(this, size, sarValues, this.chartData, i, trendFlags, this.chartData.getDataItems(), directions, accelerations, step, maxStep);
						sarResult = new HashMap();
						// When there are no more items than the period index, an empty map is
						// cached, and the window loop below is skipped.
						if (items.size() > i) {
							itemRef = (SFStockChartItemProperty) items.get(i);
							IndicatorMath.PriceField priceField = IndicatorMath.PriceField.high;
							// The trend starts rising if the high at the period index is above the
							// first bar's high. Failing that, it starts rising if that bar's low
							// is above the first bar's low. Otherwise it starts falling.
							if (IndicatorMath.priceOf(itemRef, priceField, ChartDataHelper.invalidValue.intValue()) > IndicatorMath.priceOf((SFStockChartItemProperty) items.get(0), priceField, ChartDataHelper.invalidValue.intValue())) {
								sarTrendCalculator.runBullishTrend(i);
							} else if (IndicatorMath.priceOf((SFStockChartItemProperty) items.get(i), IndicatorMath.PriceField.low, ChartDataHelper.invalidValue.intValue()) > IndicatorMath.priceOf((SFStockChartItemProperty) items.get(0), IndicatorMath.PriceField.low, ChartDataHelper.invalidValue.intValue())) {
								sarTrendCalculator.runBullishTrend(i);
							} else {
								sarTrendCalculator.runBearishTrend(i);
							}
							sarResult.put("data", sarValues);
							sarResult.put("direction", trendFlags);
						}
						this.chartData.setSarPrices(sarResult);
					}
				}
				flags = ObjectPathUtils.getList(sarResult, "direction");
				values = ObjectPathUtils.getList(sarResult, "data");
				if (ObjectPathUtils.isListNotEmpty(flags) && ObjectPathUtils.isListNotEmpty(values)) {
					// trendUp is seeded from the first visible bar's own flag, with location
					// clamped to 0, so that bar never counts as a flag change.
					boolean trendUp = ((Double) flags.get(Math.max(this.chartData.getLocation(), 0))).doubleValue() > 0.0d;
					objectRef = StockObjectCache.instance.find(this.dataModel, this.name);
					source = this.chartData.getLocation() >= 0 ? this.chartData.getLocation() : 0;
					double risingTotal = 0.0d;
					double fallingTotal = 0.0d;
					int i2 = source;
					while (true) {
						int location = this.chartData.getLocation();
						// The window ends at location plus length or at the item count, whichever
						// comes first.
						if (i2 < this.chartData.getLength() + location && i2 < count) {
							klineRef = (SFStockChartKLineItemProperty) items.get(i2);
							sarRef = klineRef.getSar();
							if (sarRef == null) {
								sarRef = new SFStockChartTechModel.TechQuadEValues();
								klineRef.setSar(sarRef);
							}
							openRef = klineRef.getOpen();
							// The first item has no previous close. It uses the publish price from
							// chartData, then the one from the cached stock object, and keeps its
							// own open only when both are zero. Later items use the previous
							// close.
							if (i2 == 0) {
								double publishPrice = this.chartData.getPublishPrice();
								if (publishPrice == 0.0d && (objectRef instanceof SFStockObject)) {
									publishPrice = objectRef.publish_price;
								}
								if (publishPrice != 0.0d) {
									openRef = publishPrice;
								}
							} else {
								openRef = ((SFStockChartKLineItemProperty) items.get(i2 - 1)).getClose();
							}
							closeRef = klineRef.getClose();
							delta = closeRef - openRef;
							// baseline is the bar's fractional change, or 0 when the reference is
							// 0; for example, a previous close of 10 and a close of 11 give 0.1.
							if (openRef == 0.0d) {
								baseline = 0.0d;
							} else {
								baseline = delta / Math.abs(openRef);
							}
							sarValue = ((Double) values.get(i2)).doubleValue();
							// A zero here marks a slot that setValueAt padded before the period
							// index, and it is shown as the invalid value.
							if (sarValue == 0.0d) {
								sarValue = (double) ChartDataHelper.invalidValue.intValue();
							}
							sarRef.value = sarValue;
							sarRef.direction = ((Double) flags.get(i2)).doubleValue();
							boolean trendUpNow = ((Double) flags.get(i2)).doubleValue() > 0.0d;
							// On later bars, risingTotal compounds the bar's change while the flag
							// stays rising, and compounds delta/openRef on a switch to falling. On
							// a switch to rising, and on the location bar, the factor is 1 for a
							// nonzero close, so the total is unchanged.
							if (i2 != this.chartData.getLocation()) {
								if (trendUpNow == trendUp) {
									if (trendUpNow) {
										sarValue = (risingTotal + 1.0d) * (baseline + 1.0d);
										risingTotal = sarValue - 1.0d;
									}
								} else if (trendUpNow) {
									sarValue = (risingTotal + 1.0d) * ((closeRef - closeRef) / closeRef + 1.0d);
									risingTotal = sarValue - 1.0d;
								} else {
									sarValue = (risingTotal + 1.0d) * (delta / openRef + 1.0d);
									risingTotal = sarValue - 1.0d;
								}
							} else if (trendUpNow) {
								sarValue = (risingTotal + 1.0d) * ((closeRef - closeRef) / closeRef + 1.0d);
								risingTotal = sarValue - 1.0d;
							}
							// holdReturn compounds every bar after the location bar; for example,
							// +10% then -10% gives 1.1 times 0.9 minus 1, which is -0.01.
							if (i2 != this.chartData.getLocation()) {
								sarValue = (fallingTotal + 1.0d) * (baseline + 1.0d);
								fallingTotal = sarValue - 1.0d;
							}
							sarRef.strategyReturn = risingTotal;
							sarRef.holdReturn = fallingTotal;
							i2++;
							// The flag is carried forward only after both totals are updated, so
							// the next bar compares against this bar's flag.
							trendUp = trendUpNow;
						} else {
							break;
						}
					}
				}
			}
			this.chartData.setHasSAR(true);
		}
	}

    public SarIndicator(Context context) {
        super(context);
    }
}
