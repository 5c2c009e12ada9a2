/*
 * Configures the X, left Y and right Y axes of a stock chart view: ranges, label counts, value
 * formatters, and LimitLine objects used as reference and separator lines. setupAxes prepares the
 * main price chart by kline period: it clears limit lines, resets the left range, pins the X range
 * to the data indices, then fits the left range and adds time or date separators. For period
 * ordinals 1, 5, 10 and 11 it ends with setupRightPercentAxis, which derives the right axis from
 * the finished left-axis price range. applyIndicatorAxes prepares a sub chart for one indicator,
 * picking a Y range and either axis labels or dashed reference lines, then sets X label counts by
 * period without drawing label text. The smaller helpers only add LimitLine objects to axes of the
 * passed view, so the view's axes are the only state shared between calls.
 */
package app.chart.axis;

import app.chart2.AdjustMode;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart3.AxisBase;
import app.chart3.LimitLine;
import app.chart3.XAxis;
import app.chart3.YAxis;
import app.chartutil.ChartColors;
import app.chartutil.DateFormatUtils;
import app.chartutil.KLineTypeChecks;
import app.chartutil.StockChartUtils;
import app.chartutil.StockTypeUtils;
import app.chartutil.UnitUtils;
import app.money.DecimalAmountFormatter;
import app.resource.ViewUtils;
import app.util2.ObjectPathUtils;
import skin.SkinManager;
import finance.stock.MarketType;
import stockcache.StockObjectCache;
import stockchart2.BaseStockChartView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.List;

/**
 * 图表坐标轴辅助类
 *
 * 职责：根据指标类型和图表类型，设置 X/Y 轴的范围、标签和参考线
 */
public final class IndicatorAxisHelper {

    /**
     * Robust patch redirect for this class. Each public method first passes its arguments to
     * PatchProxy.proxy with this field, and returns early when a loaded patch reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置指标图的坐标轴
     *
     * @param chartView 图表视图
     * @param chartDataSource 图表数据
     * @param indicatorType 指标类型
     */
    public final void applyIndicatorAxes(
            BaseStockChartView chartView,
            SFStockChartData chartDataSource,
            IndicatorType indicatorType
    ) {
        // When a patch handles the call, none of the axis resets below run.
        if (PatchProxy.proxy(new Object[]{chartView, chartDataSource, indicatorType}, this, changeQuickRedirect, false, "80a96285dfde2003fa0edaa08a79b680", new Class[]{BaseStockChartView.class, SFStockChartData.class, IndicatorType.class}, Void.TYPE).isSupported) {
            return;
        }
        //region 统一预处理
        // 重置左轴的上下间距、参考线和反转状态
        chartView.getLeftAxis().spaceMax = 0;
        // Each indicator case sets only the axis properties it needs. Clearing spacing, limit
        // lines and inversion first stops reference lines or a flipped axis left by the previously
        // shown indicator from carrying over on a reused view.
        chartView.getLeftAxis().spaceMin = 0;
        chartView.getLeftAxis().removeAllLimitLines();
        chartView.getLeftAxis().inverted = false;
        //endregion

        //region 按指标类型设置 Y 轴
        switch (indicatorType.ordinal()) {

            // 成交量
            case 1: {
                // Volume: the X axis is hidden, and its range runs over indices 0 to length − 1.
                // For example, 240 items give 0 to 239. Most indicator cases below open with these
                // same two lines.
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // The Y range runs from 0 up to the largest volume, with a single label.
                // drawLabels is not touched in this case, so the left axis keeps whatever value it
                // already had.
                ViewUtils.configureLeftAxis(
                        chartView,
                        0,
                        chartDataSource.getMax_volume()
                ).setLabelCount(1);
                chartView.getLeftAxis().setValueFormatter(new NumberFormatter(0));
                break;
            }

            // MACD
            case 2: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin;
                double leftAxisMax;

                // MACD uses the raw minimum and maximum with no padding and no floor at zero.
                leftAxisMin = chartDataSource.getMin_macd();
                leftAxisMax = chartDataSource.getMax_macd();

                chartView.getLeftAxis().spaceMax = 0;
                // The left axis is flipped for MACD. The reset at the top of the method turns
                // inversion off again for the next indicator.
                chartView.getLeftAxis().inverted = true;

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);

                chartView.getLeftAxis().drawLabels = true;
                // Labels are shown here with a two-argument PercentFormatter. The value range
                // itself comes straight from the MACD extremes.
                chartView.getLeftAxis().setValueFormatter(new PercentFormatter(2));
                break;
            }

            // KDJ
            case 3: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 至少 0 - 100
                double leftAxisMin = Math.min(0, chartDataSource.getMin_kdj());
                // Worked example: with KDJ values from −5 to 112 the axis becomes −5 to 112. With
                // values from 10 to 90 it stays 0 to 100, so the 20, 50 and 80 reference lines
                // always lie inside the range.
                double leftAxisMax = Math.max(100, chartDataSource.getMax_kdj());
                // 三条辅助线
                addCenteredLabel(chartView, 20, "20.00");
                // addCenteredLabel draws a dashed line with its text vertically centered on the
                // line. The label text is fixed, not formatted from the value.
                addCenteredLabel(chartView, 50, "50.00");
                addCenteredLabel(chartView, 80, "80.00");

                // The range is set with computeMinMax directly rather than through
                // ViewUtils.configureLeftAxis. Axis labels are hidden because the dashed reference
                // lines carry the text.
                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // PSY
            case 5: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 至少 0 - 100
                double leftAxisMin = Math.min(0, chartDataSource.getMin_psy());
                // Same 0 to 100 floor and 20/50/80 reference lines as KDJ, applied to the PSY
                // extremes.
                double leftAxisMax = Math.max(100, chartDataSource.getMax_psy());
                // 三条辅助线
                addCenteredLabel(chartView, 20, "20.00");
                addCenteredLabel(chartView, 50, "50.00");
                addCenteredLabel(chartView, 80, "80.00");

                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // OBV
            case 6: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                ViewUtils.configureLeftAxis(
                        chartView,
                        chartDataSource.getMin_obv(),
                        chartDataSource.getMax_obv()
                ).setLabelCount(3);
                // OBV shows three axis labels formatted with NumberFormatter(3). There are no
                // reference lines and no floor on the range.
                chartView.getLeftAxis().setValueFormatter(new NumberFormatter(3));
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // RSI
            case 7: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 至少 0 - 100
                double leftAxisMin = Math.min(0, chartDataSource.getMin_rsi());
                // RSI follows the same 0 to 100 floor and the same three reference lines as KDJ
                // and PSY.
                double leftAxisMax = Math.max(100, chartDataSource.getMax_rsi());
                // 三条辅助线
                addCenteredLabel(chartView, 20, "20.00");
                addCenteredLabel(chartView, 50, "50.00");
                addCenteredLabel(chartView, 80, "80.00");

                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // WVAD
            case 8: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 上下各留 10% 的范围，保证 0 轴可见
                double factor = (chartDataSource.getMax_wvad() - chartDataSource.getMin_wvad()) * 0.1;
                // factor is 10% of the data span, and the axis is widened so that it reaches at
                // least ±factor. Example: min 5, max 25 gives factor 2 and an axis of −2 to 25, so
                // the zero line below stays visible. Min −20, max 80 gives factor 10 and leaves
                // the axis at −20 to 80.
                double leftAxisMin = Math.min(-factor, chartDataSource.getMin_wvad());
                double leftAxisMax = Math.max(factor, chartDataSource.getMax_wvad());
                // The zero line is drawn as a dashed, centered reference line labelled "0.00", and
                // axis labels are hidden.
                addCenteredLabel(chartView, 0, "0.00");
                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // CCI
            case 9: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 至少 -150 - 150
                double leftAxisMin = Math.min(-150, chartDataSource.getMin_cci());
                // Example: CCI values from −90 to 210 give an axis of −150 to 210, so both the 100
                // and −100 lines fall inside it.
                double leftAxisMax = Math.max(150, chartDataSource.getMax_cci());
                // 两条辅助线 100，-100
                addCenteredLabel(chartView, 100, "100.00");
                addCenteredLabel(chartView, -100, "-100.00");

                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // ROC
            case 10: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // ROC uses its raw extremes with three labels, formatted by
                // DecimalAmountFormatter.
                ViewUtils.configureLeftAxis(
                        chartView,
                        chartDataSource.getMin_roc(),
                        chartDataSource.getMax_roc()
                ).setLabelCount(3);
                chartView.getLeftAxis().setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // WR
            case 11: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 至少 0 - 100
                double leftAxisMin = Math.min(0, chartDataSource.getMin_wr());
                // WR uses the same 0 to 100 floor and 20/50/80 reference lines as KDJ.
                double leftAxisMax = Math.max(100, chartDataSource.getMax_wr());
                // 三条辅助线
                addCenteredLabel(chartView, 20, "20.00");
                addCenteredLabel(chartView, 50, "50.00");
                addCenteredLabel(chartView, 80, "80.00");

                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // BIAS
            case 12: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // BIAS chains the formatter onto configureLeftAxis, then sets the label count on
                // the left axis separately. The end state matches ROC: raw range, three labels,
                // DecimalAmountFormatter.
                ViewUtils.configureLeftAxis(
                        chartView,
                        chartDataSource.getMin_bias(),
                        chartDataSource.getMax_bias()
                ).setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // DMI
            case 13: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // DMI is configured exactly like BIAS, but over the DMI extremes.
                ViewUtils.configureLeftAxis(
                        chartView,
                        chartDataSource.getMin_dmi(),
                        chartDataSource.getMax_dmi()
                ).setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // 量比
            case 14: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // The volume-ratio range is pinned to start at 0, whatever the minimum volume
                // ratio in the data.
                double leftAxisMin = 0;
                double leftAxisMax = chartDataSource.getMax_volRate();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                chartView.getLeftAxis().setValueFormatter(new PercentFormatter(3));
                break;
            }

            // AI 实时线
            case 19: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double min = 0;
                // The AI line axis always starts at 0 and reaches at least 100. Zone lines at 20
                // and 80 replace the axis labels.
                double max = Math.max(100, chartDataSource.getMax_aiRealtime());
                // 低位区、高位区分界线
                addZoneLabel(chartView, 20);
                // addZoneLabel treats only the value 80 as the high zone. Any other value,
                // including 20 here, gets the low-zone text, color and placement.
                addZoneLabel(chartView, 80);
                chartView.getLeftAxis().computeMinMax(min, max);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // MAT
            case 20: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // MAT also hides X-axis label text and explicitly enables the left axis, which the
                // other cases leave unchanged.
                chartView.getXAxis().drawLabels = false;
                chartView.getLeftAxis().setLabelCount(1);
                double rawMax = Math.abs(chartDataSource.getMax_mat());
                double rawMin = Math.abs(chartDataSource.getMin_mat());
                // The span is the sum of the absolute extremes, and the top adds 10% of it.
                // Example: max 40 and min −10 give a range of 50 and a top of about 55. The 0.1f
                // float literal makes the product slightly off from an exact 10%. The axis then
                // runs from 0.
                double range = rawMax + rawMin;
                // 顶部留 10% 边距
                double max = 0.1f * range + range;
                double min = 0;
                chartView.getLeftAxis().enabled = true;
                chartView.getLeftAxis().computeMinMax(min, max);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // 大单净量
            case 21: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin = chartDataSource.getMin_largeNetVol();
                double leftAxisMax = chartDataSource.getMax_largeNetVol();

                // The stock chart type decides the layout. Realtime and RealtimeDay5 get an
                // upright axis without labels. Every other type, including null, gets an inverted
                // axis with three labels.
                KlinePeriod period = chartView.getStockChartType();
                if (period != KlinePeriod.Realtime && period != KlinePeriod.RealtimeDay5) {
                    chartView.getLeftAxis().drawLabels = true;
                    chartView.getLeftAxis().setLabelCount(3);
                    chartView.getLeftAxis().inverted = true;
                } else {
                    // 分时图和五日图不显示 Y 轴标签
                    chartView.getLeftAxis().inverted = false;
                    chartView.getLeftAxis().drawLabels = false;
                }
                // The formatter and range are set after the branch, so both branches share them.
                chartView.getLeftAxis().setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                break;
            }

            // 持仓量
            case 22: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // Open interest uses raw extremes with PercentFormatter(4) and three labels.
                double leftAxisMin = chartDataSource.getMin_openInterest();
                double leftAxisMax = chartDataSource.getMax_openInterest();
                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setValueFormatter(new PercentFormatter(4));
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // 资金流向
            case 23: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // Money flow uses raw extremes, three labels and NumberFormatter(4).
                ViewUtils.configureLeftAxis(
                        chartView,
                        chartDataSource.getMin_moneyFlow(),
                        chartDataSource.getMax_moneyFlow()
                ).setValueFormatter(new NumberFormatter(4));
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // 持股量
            case 24: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin = chartDataSource.getMin_shareHolding();
                double leftAxisMax = chartDataSource.getMax_shareHolding();
                // Inversion is set before configureLeftAxis runs. The formatter also receives the
                // view and the indicator type, so labels can depend on them.
                chartView.getLeftAxis().inverted = true;
                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setValueFormatter(new AxisLabelFormatter(3, chartView, indicatorType));
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // 融资融券
            case 25: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin = chartDataSource.getMin_rzrq();
                double leftAxisMax = chartDataSource.getMax_rzrq();
                // The margin-trading left axis is inverted and uses TwoValueFormatter built from
                // the view and indicator type.
                chartView.getLeftAxis().inverted = true;
                ViewUtils.configureLeftAxis(chartView, leftAxisMin, leftAxisMax)
                        .setValueFormatter(new TwoValueFormatter(0, chartView, indicatorType));
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;

                // 右轴显示融资融券余额
                chartView.getRightAxis().enabled = true;
                // The right axis is enabled and ranged over the rzrq total series, but its labels
                // are hidden. The other indicator cases do not touch the right axis here.
                double rightMin = chartDataSource.getMin_rzrqTotal();
                double rightMax = chartDataSource.getMax_rzrqTotal();
                chartView.getRightAxis().computeMinMax(rightMin, rightMax);
                chartView.getRightAxis().drawLabels = false;
                break;
            }

            // KD
            case 28: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                // 至少 0 - 100
                double leftAxisMin = Math.min(0, chartDataSource.getMin_kd());
                // KD uses the same 0 to 100 floor and the same 20/50/80 lines as KDJ.
                double leftAxisMax = Math.max(100, chartDataSource.getMax_kd());

                // 三条辅助线
                addCenteredLabel(chartView, 20, "20.00");
                addCenteredLabel(chartView, 50, "50.00");
                addCenteredLabel(chartView, 80, "80.00");

                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // TRIX
            case 29: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                // TRIX uses raw extremes with three labels, formatted by DecimalAmountFormatter.
                double leftAxisMin = chartDataSource.getMin_Trix();
                double leftAxisMax = chartDataSource.getMax_Trix();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // ATR
            case 30: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                // ATR uses its raw extremes. The label count is chained onto configureLeftAxis,
                // and the formatter is set afterwards.
                double leftAxisMin = chartDataSource.getMin_Atr();
                double leftAxisMax = chartDataSource.getMax_Atr();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                chartView.getLeftAxis().setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // MTM
            case 32: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 上下各留 10% 的范围，保证 0 轴可见
                double leftAxisMin = chartDataSource.getMin_mtm();
                double leftAxisMax = chartDataSource.getMax_mtm();
                // Same ±10% widening as WVAD. Example: min 3, max 13 gives factor 1 and an axis of
                // −1 to 13, keeping the zero line on screen.
                double factor = (leftAxisMax - leftAxisMin) * 0.1;
                leftAxisMin = Math.min(-factor, chartDataSource.getMin_mtm());
                leftAxisMax = Math.max(factor, chartDataSource.getMax_mtm());
                addCenteredLabel(chartView, 0, "0.00");
                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // VR
            case 33: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin = chartDataSource.getMin_vr();
                double leftAxisMax = chartDataSource.getMax_vr();
                // 两条辅助线 160、70
                addCenteredLabel(chartView, 160, "160.00");
                addCenteredLabel(chartView, 70, "70.00");

                // VR has no floor on its range. The 160 and 70 lines are added whatever the
                // extremes, so they can lie outside the visible range.
                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // DMA
            case 34: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double min = chartDataSource.getMin_dma();
                double max = chartDataSource.getMax_dma();

                // A maximum of −Double.MAX_VALUE or a minimum of Double.MAX_VALUE is the
                // empty-range sentinel, the same pair setupAxes writes when it resets an axis. In
                // that case the zero line is placed at 0.5 instead of 0.
                float zeroLinePos;
                // 无有效数据时 0 轴画在 0.5 处
                if (max == -Double.MAX_VALUE || min == Double.MAX_VALUE) {
                    zeroLinePos = 0.5f;
                }
                else {
                    zeroLinePos = 0f;
                }
                // Labels are shown only when the range lies entirely above or below zero. Example:
                // −2 to 3 straddles zero, so labels are hidden and a dashed "0.00" line is drawn
                // at zeroLinePos. A range of 1 to 4 shows labels instead.
                ViewUtils.configureLeftAxis(
                        chartView,
                        min,
                        max
                ).setLabelCount(3);
                // 0 落在数据范围内时，隐藏标签并画 0 轴
                if (max < 0 || min > 0) {
                    chartView.getLeftAxis().drawLabels = true;
                } else {
                    chartView.getLeftAxis().drawLabels = false;
                    addCenteredLabel(chartView, zeroLinePos, "0.00");
                }
                break;
            }

            // SKDJ
            case 35: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // 至少 0 - 100
                double leftAxisMin = Math.min(0, chartDataSource.getMin_skdj());
                double leftAxisMax = Math.max(100, chartDataSource.getMax_skdj());

                // 三条辅助线
                addCenteredLabel(chartView, 20, "20.00");
                addCenteredLabel(chartView, 50, "50.00");
                addCenteredLabel(chartView, 80, "80.00");

                chartView.getLeftAxis().computeMinMax(leftAxisMin, leftAxisMax);
                chartView.getLeftAxis().drawLabels = false;
                break;
            }

            // CR
            case 37: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                double leftAxisMin = chartDataSource.getMin_cr();
                double leftAxisMax = chartDataSource.getMax_cr();

                // 判断参考值是否落在 Y 轴范围内
                boolean allLevelsOutside = true;
                // A level counts as inside only when it is strictly between the CR minimum and
                // maximum. A level equal to either end does not count.
                int[] refLevels = new int[] {40, 100, 300};
                // Example: CR from 50 to 250 has 100 inside, so all three lines at 40, 100 and 300
                // are drawn, even those outside the range. With CR from 310 to 500 no level is
                // inside, and ordinary labels are shown instead.
                for (int level : refLevels) {
                    if (level > leftAxisMin && level < leftAxisMax) {
                        allLevelsOutside = false;
                        break;
                    }
                }

                if (allLevelsOutside) {
                    chartView.getLeftAxis().drawLabels = true; // 参考值都不在范围内，显示标签
                } else {
                    chartView.getLeftAxis().drawLabels = false; // 画参考线代替标签
                    addDashLine(chartView, 40, "40.00", LimitLine.VerticalAlign.AUTO);
                    addDashLine(chartView, 100, "100.00", LimitLine.VerticalAlign.AUTO);
                    addDashLine(chartView, 300, "300.00", LimitLine.VerticalAlign.AUTO);
                }

                // The range is configured after the dashed lines are added. Three labels with
                // DecimalAmountFormatter apply whenever labels are drawn.
                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                chartView.getLeftAxis().setValueFormatter(new DecimalAmountFormatter());
                break;
            }

            // ARBR
            case 38: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                double leftAxisMin = chartDataSource.getMin_arbr();
                double leftAxisMax = chartDataSource.getMax_arbr();

                // 判断参考值是否落在 Y 轴范围内
                boolean allLevelsOutside = true;
                // ARBR uses the same inside-range test as CR, with levels at 40, 180 and 400.
                int[] refLevels = new int[] {40, 180, 400};
                for (int level : refLevels) {
                    if (level > leftAxisMin && level < leftAxisMax) {
                        allLevelsOutside = false;
                        break;
                    }
                }

                if (allLevelsOutside) {
                    chartView.getLeftAxis().drawLabels = true; // 参考值都不在范围内，显示标签
                } else {
                    chartView.getLeftAxis().drawLabels = false; // 画参考线代替标签
                    addDashLine(chartView, 40, "40.00", LimitLine.VerticalAlign.AUTO);
                    addDashLine(chartView, 180, "180.00", LimitLine.VerticalAlign.AUTO);
                    addDashLine(chartView, 400, "400.00", LimitLine.VerticalAlign.AUTO);
                }

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                chartView.getLeftAxis().setValueFormatter(new DecimalAmountFormatter());
                break;
            }

            // ASI
            case 39: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double min = chartDataSource.getMin_asi();
                double max = chartDataSource.getMax_asi();
                ViewUtils.configureLeftAxis(chartView, min, max)
                        .setLabelCount(3);
                // ASI shows three labels with NumberFormatter(5) over its raw extremes.
                chartView.getLeftAxis().setValueFormatter(new NumberFormatter(5));
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // DPO
            case 40: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                // DPO uses raw extremes with three labels, formatted by DecimalAmountFormatter.
                double leftAxisMin = chartDataSource.getMin_dpo();
                double leftAxisMax = chartDataSource.getMax_dpo();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                chartView.getLeftAxis().setValueFormatter(new DecimalAmountFormatter());
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // LON
            case 41: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin = chartDataSource.getMin_lon();
                double leftAxisMax = chartDataSource.getMax_lon();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                // LON labels use PercentFormatter(0) over the raw LON extremes.
                chartView.getLeftAxis().setValueFormatter(new PercentFormatter(0));
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // 沪深港通资金
            case 44: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                double leftAxisMin = chartDataSource.getMin_HSGTCapital();
                double leftAxisMax = chartDataSource.getMax_HSGTCapital();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                // The HSGT capital range comes straight from its series, with three labels and
                // NumberFormatter(1).
                chartView.getLeftAxis().setValueFormatter(new NumberFormatter(1));
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // 成交额
            case 45: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);
                // Turnover starts at 0 and shows one label. Like volume, it leaves drawLabels
                // untouched.
                double leftAxisMin = 0;
                double leftAxisMax = chartDataSource.getMax_amount();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(1);
                chartView.getLeftAxis().setValueFormatter(new NumberFormatter(2));
                break;
            }

            // 量能对比
            case 46: {
                chartView.getXAxis().enabled = false;
                chartView.getXAxis().computeMinMax(0, chartDataSource.getLength() - 1);

                // Volume comparison uses raw extremes with three labels and PercentFormatter(1).
                double leftAxisMin = chartDataSource.getMin_volumeCompare();
                double leftAxisMax = chartDataSource.getMax_volumeCompare();

                ViewUtils.configureLeftAxis(
                        chartView,
                        leftAxisMin,
                        leftAxisMax
                ).setLabelCount(3);
                chartView.getLeftAxis().setValueFormatter(new PercentFormatter(1));
                chartView.getLeftAxis().drawLabels = true;
                break;
            }

            // BOLL 叠加
            case 49: {
                // BOLL overlay neither disables the X axis nor resets its range. It only hides X
                // label text, clears per-label colors and ranges the left axis over the overlay
                // extremes.
                chartView.getXAxis().drawLabels = false;
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().labelColors = null;
                chartView.getLeftAxis().setValueFormatter(new StockChangeFormatter(chartView));
                chartView.getLeftAxis().computeMinMax(
                        chartDataSource.getMin_boll_attach(),
                        chartDataSource.getMax_boll_attach()
                );
                break;
            }

            // ENE 叠加
            case 50: {
                chartView.getXAxis().drawLabels = false;
                chartView.getLeftAxis().setLabelCount(3);
                chartView.getLeftAxis().labelColors = null;
                // ENE overlay matches BOLL, except that it uses StockValueFormatter(chartView, 1)
                // instead of StockChangeFormatter.
                chartView.getLeftAxis().setValueFormatter(new StockValueFormatter(chartView, 1));
                chartView.getLeftAxis().computeMinMax(
                        chartDataSource.getMin_ene_attach(),
                        chartDataSource.getMax_ene_attach()
                );
                break;
            }

            // Indicator ordinals without a case keep the left axis exactly as the reset above left
            // it.
            default:
                break;
        }
        //endregion

        //region 根据图表类型设置 X 轴
        KlinePeriod klinePeriod = chartView.getStockChartType();

        // A null chart type skips every X-axis change below.
        if (klinePeriod != null) {
            switch (klinePeriod.ordinal()) {
                // Period ordinal 1 enables the X axis and adds time separator lines, with label
                // text off. The lines come from addTimeLabels and depend on the market type.
                case 1:
                    chartView.getXAxis().enabled = true;
                    chartView.getXAxis().drawLabels = false;
                    addTimeLabels(
                            chartView,
                            chartDataSource.getVisibleDataItems(),
                            chartView.getStockType(),
                            chartView.getXAxis()
                    );
                    break;
                // This group uses the same label-count rule as the matching branch in setupAxes
                // but keeps drawLabels false, so no X-axis text is drawn in the indicator chart.
                case 2:
                case 6:
                case 7:
                case 8:
                case 9:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 24:
                case 25:
                case 26:
                case 27: {
                    chartView.getXAxis().enabled = true;
                    StockChartConfig stockChartConfig = chartView.getStockChartConfig();
                    chartView.getXAxis().forceLabels = true;
                    SkinManager.isNightMode();
                    int xAxisLabelCount = stockChartConfig.getXAxisLabelCount();
                    // A configured count of 0 means "choose automatically". Example: with drawing
                    // enabled the count is 2. Otherwise, a period that KLineTypeChecks.isTimeType
                    // accepts gets 3, and any other period gets 4.
                    if (xAxisLabelCount == 0) {
                        if (chartView.isDrawingEnabled()) {
                            xAxisLabelCount = 2;
                        } else {
                            xAxisLabelCount = (KLineTypeChecks.isTimeType(klinePeriod)) ? 3 : 4;
                        }
                    }
                    chartView.getXAxis().setLabelCount(xAxisLabelCount);
                    chartView.getXAxis().drawLabels = false;
                    break;
                }
                // Ordinal 3 forces four X labels, with text off.
                case 3:
                    chartView.getXAxis().enabled = true;
                    SkinManager.isNightMode();
                    chartView.getXAxis().forceLabels = true;
                    chartView.getXAxis().setLabelCount(4);
                    chartView.getXAxis().drawLabels = false;
                    break;
                // Ordinal 5 forces six X labels, matching the six-label setup that setupAxes uses
                // for the same period.
                case 5:
                    chartView.getXAxis().enabled = true;
                    chartView.getXAxis().drawLabels = false;
                    chartView.getXAxis().setLabelCount(6);
                    chartView.getXAxis().forceLabels = true;
                    SkinManager.isNightMode();
                    break;
                // Ordinals 10 and 11 force four X labels, as in setupAxes.
                case 10:
                case 11:
                    chartView.getXAxis().enabled = true;
                    chartView.getXAxis().drawLabels = false;
                    chartView.getXAxis().setLabelCount(4);
                    chartView.getXAxis().forceLabels = true;
                    SkinManager.isNightMode();
                    break;
                // Other periods leave the X axis as the indicator case set it. For most cases that
                // means disabled.
                default:
                    break;
            }
        }
        //endregion
    }

    /**
     * 添加虚线参考线
     */
    public final void addDashLine(BaseStockChartView chartView, float value, String label, LimitLine.VerticalAlign verticalAlign) {
        if (PatchProxy.proxy(new Object[]{chartView, new Float(value), label, verticalAlign}, this, changeQuickRedirect, false, "2e993736c6cfa35bc358749ae0029e57", new Class[]{BaseStockChartView.class, Float.TYPE, String.class, LimitLine.VerticalAlign.class}, Void.TYPE).isSupported) {
            return;
        }
        // The line sits on the left axis at Y = value, dashed and drawn in the configured dash
        // color. verticalAlign controls where its label text sits relative to the line.
        LimitLine limitLine2 = new LimitLine(value, label);
        limitLine2.verticalAlign = verticalAlign;
        limitLine2.enableDashedLine();
        limitLine2.lineColor = StockChartConfig.DASH_LINE_COLOR;
        chartView.getLeftAxis().addLimitLine(limitLine2);
    }

    /**
     * 设置主图坐标轴
     *
     * @param chartView 图表视图
     * @param chartDataSource 图表数据
     * @param klinePeriod 图表类型
     */
    public final void setupAxes(
            BaseStockChartView chartView,
            SFStockChartData chartDataSource,
            KlinePeriod klinePeriod
    ) {
        if (PatchProxy.proxy(new Object[]{chartView, chartDataSource, klinePeriod}, this, changeQuickRedirect, false, "596cc91878c79caa35f32b38d7a2462a", new Class[]{BaseStockChartView.class, SFStockChartData.class, KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        // Everything below dereferences klinePeriod through ordinal(), so a null period leaves the
        // axes untouched.
        if (klinePeriod == null) {
            return;
        }
        List<SFStockChartItemProperty> visibleDataItems = chartDataSource.getVisibleDataItems();
        MarketType marketType = chartView.getStockType();
        String symbol = chartView.getSymbol();
        XAxis xAxis = chartView.getXAxis();
        YAxis leftAxis = chartView.getLeftAxis();
        // This first range of 0 to length is overridden a few lines down, with the maximum pinned
        // to length − 1.
        xAxis.computeMinMax(0, chartDataSource.getLength());
        // 每次都清理参考线，避免复用时残留
        xAxis.removeAllLimitLines();
        // Limit lines on both axes are cleared before any new ones are added, so separators from
        // earlier calls on a reused view do not pile up.
        leftAxis.removeAllLimitLines();
        // 重置左轴范围、参考线和格式化器
        if (!PatchProxy.proxy(new Object[0], leftAxis, AxisBase.changeQuickRedirect, false, "d9e61ccc7c65e083c68ebac8dea93b8a", new Class[0], Void.TYPE).isSupported) {
            // When the axis's own patch redirect does not handle the reset, the range is set to
            // the empty sentinel: maximum −MAX_VALUE, minimum MAX_VALUE. The limit lines are
            // cleared and a DecimalAmountFormatter is installed. Cases that set no formatter of
            // their own, such as ordinal 3, keep that DecimalAmountFormatter.
            leftAxis.maximum = -Double.MAX_VALUE;
            leftAxis.minimum = Double.MAX_VALUE;
            leftAxis.removeAllLimitLines();
            leftAxis.valueFormatter = new DecimalAmountFormatter();
        }
        leftAxis.spaceMax = 0;
        leftAxis.spaceMin = 0;
        // X 轴最小值固定为 0
        if (!PatchProxy.proxy(new Object[]{new Double(0.0)}, xAxis, AxisBase.changeQuickRedirect, false, "e2bd2c44884d82e30beb69e1cc9643a0", new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            // The minimum is pinned to 0, and the range is recomputed from the maximum left by
            // computeMinMax above.
            xAxis.customMin = true;
            xAxis.minimum = 0.0;
            xAxis.range = Math.abs(xAxis.maximum - 0.0);
        }
        // X 轴最大值固定为最后一个数据点
        double axisMaximum = chartDataSource.getLength() - 1;
        // Example: 241 items give a custom maximum of 240 and a range of 240. Because customMin
        // and customMax are both set, later range computations on the X axis keep 0 to length − 1.
        if (!PatchProxy.proxy(new Object[]{new Double(axisMaximum)}, xAxis, AxisBase.changeQuickRedirect, false, "f840439f7c79bb45fe5d189c8a50a669", new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            xAxis.customMax = true;
            xAxis.maximum = axisMaximum;
            xAxis.range = Math.abs(axisMaximum - xAxis.minimum);
        }
        switch (klinePeriod.ordinal()) {
            case 1: {
                // Time separators are added before the formatter is set. Both use the visible
                // items and the market type read at the top of this method.
                addTimeLabels(chartView, visibleDataItems, marketType, xAxis);
                xAxis.drawLabels = true;
                xAxis.setLabelCount(2);
                xAxis.setValueFormatter(AxisLabelFormatterFactory.createFormatter(klinePeriod, marketType, symbol, visibleDataItems));
                // 盘前盘后类型为 All 时，在 X 轴上添加太阳、月亮图标
                if (!PatchProxy.proxy(new Object[]{chartView, xAxis}, this, changeQuickRedirect, false, "185d1a6ead880838fa2a7e9a28ab61f9", new Class[]{BaseStockChartView.class, XAxis.class}, Void.TYPE).isSupported
                        && chartView.getChartUSPremarketType() == AdjustMode.All) {
                    // The icon drawables are chosen by night mode. The icons are shown only when
                    // the US premarket type is AdjustMode.All and the patch redirect does not
                    // handle this step.
                    boolean nightMode = SkinManager.isNightMode();
                    Bitmap sunBitmap = BitmapFactory.decodeResource(chartView.getResources(),
                            nightMode ? R.drawable.icon_allrealtime_sun_black : R.drawable.icon_allrealtime_sun);
                    SFStockChartData stockChartData = chartView.getStockChartData();
                    int itemCount = stockChartData.getDataItems() != null && stockChartData.getDataItems().size() != 0
                            ? stockChartData.getDataItems().size() : 961;
                    // The sun and moon lines sit at fixed fractions of the full data item count.
                    // When the item list is null or empty, a fallback count of 961 is used
                    // instead, so the positions scale with the session length.
                    LimitLine sunLine = new LimitLine(0.3444329F * itemCount, sunBitmap);
                    sunLine.lineColor = StockChartConfig.BORDER_COLOR;
                    sunLine.lineWidth = 1.0F;
                    xAxis.addLimitLine(sunLine);
                    Bitmap moonBitmap = BitmapFactory.decodeResource(chartView.getResources(),
                            nightMode ? R.drawable.icon_allrealtime_moon_black : R.drawable.icon_allrealtime_moon);
                    LimitLine moonLine = new LimitLine(itemCount * 0.74921954F, moonBitmap);
                    moonLine.lineWidth = 1.0F;
                    moonLine.lineColor = StockChartConfig.BORDER_COLOR;
                    xAxis.addLimitLine(moonLine);
                }
                // The left labels are forced, colored with a gradient sized to the configured
                // label count, and given that count.
                leftAxis.forceLabels = true;
                StockChartConfig stockChartConfig = chartView.getStockChartConfig();
                leftAxis.labelColors = ChartColors.buildColorGradient(stockChartConfig.getLeftAxisLabelCount());
                leftAxis.setLabelCount(stockChartConfig.getLeftAxisLabelCount());
                // The blank dashed line is added before fitAxisRange sets the range.
                addBlankLabel(leftAxis, chartView.getStockChartConfig());
                // The range is centered on the previous value, so setupRightPercentAxis can later
                // map it to symmetric percentages.
                fitAxisRange(chartDataSource, leftAxis);
                leftAxis.setValueFormatter(new AxisLabelFormatter(0, marketType, symbol));
                break;
            }
            case 5: {
                // The five-day X axis uses six forced labels formatted by NumberFormatter(6), not
                // the formatter factory.
                xAxis.drawLabels = true;
                xAxis.setValueFormatter(new NumberFormatter(6));
                xAxis.setLabelCount(6);
                xAxis.forceLabels = true;
                SkinManager.isNightMode();
                fitAxisRange(chartDataSource, leftAxis);
                // Unlike ordinal 1, this gradient is built for 5 labels, not from the configured
                // label count.
                leftAxis.labelColors = ChartColors.buildColorGradient(5);
                leftAxis.setValueFormatter(new AxisLabelFormatter(1, marketType, symbol));
                leftAxis.setLabelCount(chartView.getStockChartConfig().getLeftAxisLabelCount());
                leftAxis.forceLabels = true;
                addBlankLabel(leftAxis, chartView.getStockChartConfig());
                // 在每一天的中间位置添加日期标签
                if (PatchProxy.proxy(new Object[]{chartView, chartDataSource}, this, changeQuickRedirect, false, "7fc6b7529bc3eea143d5340ef3d5c016", new Class[]{BaseStockChartView.class, SFStockChartData.class}, Void.TYPE).isSupported) {
                    break;
                }
                // This block is skipped only when the patch redirect handles it, but the break
                // still reaches setupRightPercentAxis below.
                List<String> tradeDates = chartDataSource.getTradeDates();
                // The trade dates are used only when there are exactly five of them. Otherwise the
                // date is read from the visible item at each day's midpoint.
                if (!ObjectPathUtils.isListEmpty(tradeDates) && tradeDates.size() == 5) {
                    List<SFStockChartItemProperty> dayItems = chartDataSource.getVisibleDataItems();
                    // An empty visible list leaves no day lines, and the switch exits toward
                    // setupRightPercentAxis.
                    if (dayItems.isEmpty()) {
                        break;
                    }
                    for (int day = 0; day < 5; day++) {
                        int itemsPerDay = dayItems.size() / 5;
                        // Each day gets an equal share of the visible items, and the line sits at
                        // the middle of that share. Example: 1205 items give 241 per day and lines
                        // at 120, 361, 602, 843 and 1084. With fewer than five items the share is
                        // 0, so all five lines land on index 0.
                        LimitLine dateLine = new LimitLine(itemsPerDay * day + (itemsPerDay >> 1));
                        // A line color of 0 is fully transparent, so only the date label shows.
                        dateLine.lineColor = 0;
                        dateLine.label = DateFormatUtils.normalizeDateSlash(tradeDates.get(day));
                        chartView.getXAxis().addLimitLine(dateLine);
                    }
                    break;
                }
                List<SFStockChartItemProperty> dayItems = chartDataSource.getVisibleDataItems();
                if (dayItems.isEmpty()) {
                    break;
                }
                for (int day = 0; day < 5; day++) {
                    int itemsPerDay = dayItems.size() / 5;
                    int index = itemsPerDay * day + (itemsPerDay >> 1);
                    LimitLine dateLine = new LimitLine(index);
                    dateLine.lineColor = 0;
                    // The index is always less than the item count, because itemsPerDay × day +
                    // itemsPerDay/2 stays below 5 × itemsPerDay. Example: 7 items give a share of
                    // 1 and indices 0 to 4.
                    dateLine.label = DateFormatUtils.normalizeDateSlash(dayItems.get(index).getDate());
                    chartView.getXAxis().addLimitLine(dateLine);
                }
                break;
            }
            case 2:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 24:
            case 25:
            case 26:
            case 27: {
                // Kline-style periods: the X label count follows the same automatic rule as in
                // applyIndicatorAxes, but here the text is drawn.
                StockChartConfig chartConfig = chartView.getStockChartConfig();
                xAxis.forceLabels = true;
                SkinManager.isNightMode();
                int labelCount = chartConfig.getXAxisLabelCount();
                if (labelCount == 0) {
                    if (chartView.isDrawingEnabled()) {
                        labelCount = 2;
                    } else {
                        labelCount = (KLineTypeChecks.isTimeType(klinePeriod)) ? 3 : 4;
                    }
                }
                xAxis.setLabelCount(labelCount);
                xAxis.drawLabels = true;
                xAxis.setValueFormatter(AxisLabelFormatterFactory.createFormatter(klinePeriod, marketType, symbol, visibleDataItems));
                // The right axis is disabled, and the method returns before setupRightPercentAxis,
                // so these periods show no percent axis.
                chartView.getRightAxis().enabled = false;
                leftAxis.setLabelCount(chartConfig.getLeftAxisLabelCount());
                // Top and bottom spacing both come from getAxisLabelSpacing, which leaves more
                // room when marker data is present.
                leftAxis.spaceMin = leftAxis.spaceMax = getAxisLabelSpacing(chartView, chartDataSource);
                leftAxis.labelColors = null;
                leftAxis.forceLabels = true;
                leftAxis.setValueFormatter(new AxisLabelFormatter(2, marketType, symbol));
                // Unlike the realtime periods, the left range uses the raw data min and max, not a
                // range centered on the previous value.
                leftAxis.computeMinMax(chartDataSource.getMin(), chartDataSource.getMax());
                return;
            }
            case 3: {
                // Ordinal 3 matches the kline group but with a fixed count of four X labels. It
                // also leaves the left formatter and label colors as they were.
                StockChartConfig drawChartConfig = chartView.getStockChartConfig();
                xAxis.forceLabels = true;
                SkinManager.isNightMode();
                xAxis.setLabelCount(4);
                xAxis.drawLabels = true;
                xAxis.setValueFormatter(AxisLabelFormatterFactory.createFormatter(klinePeriod, marketType, symbol, visibleDataItems));
                chartView.getRightAxis().enabled = false;
                leftAxis.setLabelCount(drawChartConfig.getLeftAxisLabelCount());
                leftAxis.spaceMin = leftAxis.spaceMax = getAxisLabelSpacing(chartView, chartDataSource);
                leftAxis.forceLabels = true;
                leftAxis.computeMinMax(chartDataSource.getMin(), chartDataSource.getMax());
                return;
            }
            // Ordinals 10 and 11 follow the realtime layout: centered range, gradient label
            // colors, blank line, and afterwards the right percent axis.
            case 10:
            case 11: {
                xAxis.drawLabels = true;
                xAxis.setLabelCount(4);
                xAxis.forceLabels = true;
                SkinManager.isNightMode();
                xAxis.setValueFormatter(AxisLabelFormatterFactory.createFormatter(klinePeriod, marketType, symbol, visibleDataItems));
                leftAxis.forceLabels = true;
                leftAxis.labelColors = ChartColors.buildColorGradient(5);
                addBlankLabel(leftAxis, chartView.getStockChartConfig());
                leftAxis.setLabelCount(chartView.getStockChartConfig().getLeftAxisLabelCount());
                fitAxisRange(chartDataSource, leftAxis);
                // TwoValueFormatter is created in mode 1 with the market type and symbol.
                leftAxis.setValueFormatter(new TwoValueFormatter(1, marketType, symbol));
                break;
            }
            // Ordinal 20 draws one X label and hides the left labels, while still fitting the
            // range around the previous value. It returns before setupRightPercentAxis.
            case 20:
                xAxis.drawLabels = true;
                xAxis.setLabelCount(1);
                xAxis.setValueFormatter(AxisLabelFormatterFactory.createFormatter(klinePeriod, marketType, symbol, visibleDataItems));
                leftAxis.enabled = true;
                leftAxis.drawLabels = false;
                leftAxis.setLabelCount(5);
                addBlankLabel(leftAxis, chartView.getStockChartConfig());
                fitAxisRange(chartDataSource, leftAxis);
                return;
            default:
                return;
        }
        // This line is reached only by the cases that break: ordinals 1, 5, 10 and 11. It must run
        // after the left range is set, because the right axis is derived from it.
        setupRightPercentAxis(chartView, chartDataSource);
    }

    /**
     * 设置右侧涨跌幅 Y 轴
     *
     * @param chartView 图表视图
     * @param chartDataSource 图表数据
     */
    public final void setupRightPercentAxis(BaseStockChartView chartView, SFStockChartData chartDataSource) {
        if (PatchProxy.proxy(new Object[]{chartView, chartDataSource}, this, changeQuickRedirect, false, "7d4a080f16112340bff6bdfb0a74d70b", new Class[]{BaseStockChartView.class, SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        // An invalid previous value is treated as 0. The fixed ±1% range below then applies.
        double preValue = chartDataSource.getPreValue();
        if (StockChartUtils.isInvalidNumber(preValue)) {
            preValue = 0.0;
        }
        // The price range is read back from the view for the left axis, so the left axis must
        // already be configured.
        double leftAxisMax = chartView.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double leftAxisMin = chartView.getPriceMinimum(YAxis.AxisPosition.LEFT);
        // Percent change relative to the previous value. Example: previous 10 with left range 9 to
        // 11 gives a right range of −0.1 to 0.1. With a previous value of 0 the range falls back
        // to −0.01 to 0.01.
        double maximum = (preValue != 0.0) ? (leftAxisMax - preValue) / preValue : .01;
        double minimum = (preValue != 0.0) ? (leftAxisMin - preValue) / preValue : -0.01;
        // The right axis is inverted and given three gradient-colored labels formatted by
        // NumberFormatter(7).
        chartView.getRightAxis().inverted = true;
        chartView.getRightAxis().enabled = true;
        chartView.getRightAxis().computeMinMax(minimum, maximum);
        chartView.getRightAxis().labelColors = ChartColors.buildColorGradient(3);
        chartView.getRightAxis().setLabelCount(3);
        chartView.getRightAxis().setValueFormatter(new NumberFormatter(7));
    }

    /**
     * 添加空白标签
     */
    public final void addBlankLabel(YAxis leftAxis, StockChartConfig chartConfig) {
        if (PatchProxy.proxy(new Object[]{leftAxis, chartConfig}, this, changeQuickRedirect, false, "eb5a4cb2e2335495465fb82aa5f40df6", new Class[]{YAxis.class, StockChartConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The line is placed at a Y value of half the configured left label count, rounded down by
        // the shift. Example: a count of 5 gives a line at 2.
        int labelIndex = chartConfig.getLeftAxisLabelCount() >> 1;
        LimitLine blankLimitLine = new LimitLine(labelIndex, "");
        blankLimitLine.enableDashedLine();
        blankLimitLine.lineColor = Color.parseColor("#747986");
        // The line has an empty label and is dashed in a fixed grey. LabelMode.LABEL is set on it.
        blankLimitLine.labelMode = LimitLine.LabelMode.LABEL;
        leftAxis.addLimitLine(blankLimitLine);
    }

    /**
     * 添加分时图的时间分隔线
     *
     * @param dataItems 可见数据
     * @param xAxis X 轴
     */
    public final void addTimeLabels(BaseStockChartView chartView, List<SFStockChartItemProperty> dataItems, MarketType marketType, XAxis xAxis) {
        if (PatchProxy.proxy(new Object[]{chartView, dataItems, marketType, xAxis}, this, changeQuickRedirect, false, "cb894f8e8b659a0d0658e95303043407", new Class[]{BaseStockChartView.class, List.class, MarketType.class, XAxis.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list returns before any of the index lookups below.
        if (dataItems.isEmpty()) {
            return;
        }
        // Stocks from the science board and the second board are flagged here. They skip the
        // cn/sb/fund branch and are handled by the final else branch instead.
        SFStockObject stockObject = StockChartUtils.getStockObject(chartView.getStockType(), chartView.getSymbol());
        boolean isTechAndNoFixTimeShaLid = false;
        if (stockObject != null) {
            isTechAndNoFixTimeShaLid = stockObject.isScience() || stockObject.isSecondBoard();
        }
        // 是否显示时间文字
        boolean showTimeLabel = chartView.isShowRealTimePriceTipsLabel();
        String label;
        int color;
        // For cn, sb and fund markets outside those boards, non-index symbols whose last point is
        // not exactly 15:00 get a middle time label instead of the lunch-break line. Index
        // symbols, and points without a calendar, go straight to the 11:30 lookup.
        if ((marketType == MarketType.cn || marketType == MarketType.sb || marketType == MarketType.fund) && !isTechAndNoFixTimeShaLid) {
            if (!StockTypeUtils.isIndex(chartView.getStockType(), chartView.getSymbol())) {
                // 最后一个点不是 15:00 时，在中间位置动态添加时间刻度
                Calendar calendar = dataItems.get(dataItems.size() - 1).getTimeCalendar();
                if (calendar != null) {
                    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                    int minuteOfHour = calendar.get(Calendar.MINUTE);
                    if (hourOfDay != 15 || minuteOfHour != 0) {
                        addMiddleTimeLabel(chartView, dataItems, xAxis);
                        return;
                    }
                }
            }
            // indexOfTime returns −1 when no visible item matches. In that case no line is added.
            int index = StockChartUtils.indexOfTime(11, 30, dataItems);
            if (index == -1) {
                return;
            }
            // When the view hides realtime price tip labels, the separator is still drawn but with
            // empty text.
            label = showTimeLabel ? "11:30/13:00" : "";
            color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
            LimitLine limitLine = new LimitLine(index, label);
            limitLine.lineColor = color;
            xAxis.addLimitLine(limitLine);
        } else if (marketType == MarketType.hk) {
            // Hong Kong has a single separator at the 12:00 item.
            int index = StockChartUtils.indexOfTime(12, 0, dataItems);
            if (index == -1) {
                return;
            }
            label = showTimeLabel ? "12:00/13:00" : "";
            LimitLine limitLine = new LimitLine(index, label);
            color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
            limitLine.lineColor = color;
            xAxis.addLimitLine(limitLine);
        } else if (marketType == MarketType.us) {
            String timeString;
            int index;
            int hour;
            int minute;
            // The US separator time depends on the premarket type ordinal, 0 to 3. Any other
            // ordinal searches for 00:00 and labels the line with an empty string.
            switch (chartView.getChartUSPremarketType().ordinal()) {
                case 0:
                    timeString = "12:30";
                    hour = 12;
                    minute = 30;
                    break;
                case 1:
                    timeString = "06:45";
                    hour = 6;
                    minute = 45;
                    break;
                case 2:
                    timeString = "18:00";
                    hour = 18;
                    minute = 0;
                    break;
                case 3:
                    timeString = "12:00";
                    hour = 12;
                    minute = 0;
                    break;
                default:
                    timeString = "";
                    hour = 0;
                    minute = 0;
                    break;
            }
            index = StockChartUtils.indexOfTime(hour, minute, dataItems);
            if (index == -1) {
                return;
            }
            label = showTimeLabel ? timeString : "";
            LimitLine limitLine = new LimitLine(index, label);
            color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
            limitLine.lineColor = color;
            xAxis.addLimitLine(limitLine);
        } else if (marketType == MarketType.gn) {
            // 21:00、09:00、13:30、15:00 时间刻度
            int[][] dateTimes = { {21, 0}, {9, 0}, {13, 30}, {15, 0}};
            // Futures get up to four session markers. Each one is skipped when it matches the time
            // of the first or the last visible point, or when no item has that time.
            int textSize = xAxis.textSize;
            // 非默认图表且文字较小时，去掉 13:30
            if (!chartView.getStockChartConfig().isDefaultChart() && textSize < UnitUtils.spToPx(8.0F)) {
                // Example: a chart that is not the default chart, with X text smaller than 8sp in
                // pixels, drops the 13:30 marker and keeps 21:00, 09:00 and 15:00.
                dateTimes = new int[][]{{21, 0}, {9, 0}, {15, 0}};
            }
            int index;
            for (int[] dateTime : dateTimes) {
                boolean isOpenTimeLabel = true;
                // 第一个数据点与刻度时间重合时不画
                Calendar dateItemCalendar = dataItems.get(0).getTimeCalendar();
                // The first point is checked so that no marker is drawn right at the left edge.
                if (dateItemCalendar != null) {
                    int hour = dateItemCalendar.get(Calendar.HOUR_OF_DAY);
                    int minute = dateItemCalendar.get(Calendar.MINUTE);
                    if (dateTime[0] == hour && dateTime[1] == minute) {
                        isOpenTimeLabel = false;
                    }
                }

                // 最后一个数据点与刻度时间重合时不画
                dateItemCalendar = dataItems.get(dataItems.size() - 1).getTimeCalendar();
                // The last point is checked the same way, for the right edge.
                if (dateItemCalendar != null) {
                    int hour = dateItemCalendar.get(Calendar.HOUR_OF_DAY);
                    int minute = dateItemCalendar.get(Calendar.MINUTE);
                    if (dateTime[0] == hour && dateTime[1] == minute) {
                        isOpenTimeLabel = false;
                    }
                }
                if (!isOpenTimeLabel) {
                    continue;
                }
                index = StockChartUtils.indexOfTime(dateTime[0], dateTime[1], dataItems);
                if (index == -1) {
                    continue;
                }
                // The hour and minute are zero-padded by hand. Example: {9, 0} becomes "09:00" and
                // {13, 30} becomes "13:30".
                label = (dateTime[0] > 9 ? dateTime[0] : "0" + dateTime[0]) + ":" + (dateTime[1] > 9 ? dateTime[1] : "0" + dateTime[1]);
                label = showTimeLabel ? label : "";
                LimitLine limitLine = new LimitLine(index, label);
                color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
                limitLine.lineColor = color;
                xAxis.addLimitLine(limitLine);
            }
        } else if (marketType == MarketType.cff) {
            // For cff, the 11:30 line is drawn only when the very next item is at 13:00. A missing
            // next item or a null calendar suppresses it.
            int index = StockChartUtils.indexOfTime(11, 30, dataItems);
            if (index == -1) {
                return;
            }

            // 显示11:30时间，需要保证下一个点是13:00
            boolean flag = true;
            if (index < dataItems.size() - 1) {
                Calendar calendar = dataItems.get(index + 1).getTimeCalendar();
                if (calendar == null || calendar.get(Calendar.HOUR_OF_DAY) != 13 || calendar.get(Calendar.MINUTE) != 0) {
                    flag = false;
                }
            } else {
                flag = false;
            }

            if (!flag) {
                return;
            }
            label = showTimeLabel ? "11:30/13:00" : "";
            LimitLine limitLine = new LimitLine(index, label);
            color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
            limitLine.lineColor = color;
            xAxis.addLimitLine(limitLine);
        } else if (marketType == MarketType.spot) {
            // Spot markets have a single 09:00 separator.
            int index = StockChartUtils.indexOfTime(9, 0, dataItems);
            if (index == -1) {
                return;
            }
            label = showTimeLabel ? "09:00" : "";
            LimitLine limitLine = new LimitLine(index, label);
            color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
            limitLine.lineColor = color;
            xAxis.addLimitLine(limitLine);
        } else if (marketType == MarketType.wh) {
            // wh markets get no time separator at all.
            return;
        } else {
            // rp, cb, and science or second-board stocks get the lunch-break line only when the
            // last point is 15:00 or 15:30 and an 11:30 item exists. Every other case, including
            // other market types, falls through to a middle time label.
            if (marketType == MarketType.rp || marketType == MarketType.cb || isTechAndNoFixTimeShaLid) {
                // 最后一个点为 15:00 或 15:30 时画 11:30/13:00 分隔线
                Calendar calendar = dataItems.get(dataItems.size() - 1).getTimeCalendar();
                if (calendar != null) {
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    if (hour == 15 && (minute == 0 || minute == 30)) {
                        int index = StockChartUtils.indexOfTime(11, 30, dataItems);
                        if (index != -1) {
                            label = showTimeLabel ? "11:30/13:00" : "";
                            color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
                            LimitLine limitLine = new LimitLine(index, label);
                            limitLine.lineColor = color;
                            xAxis.addLimitLine(limitLine);
                            return;
                        }
                    }
                }
            }
            addMiddleTimeLabel(chartView, dataItems, xAxis);
        }
    }

    /**
     * 添加中间时间标签：在中间位置动态添加时间刻度，分钟取整到 15 分钟
     *
     * @param chartView 图表视图
     * @param dataItems 可见数据
     * @param xAxis X 轴
     */
    public final void addMiddleTimeLabel(BaseStockChartView chartView, List<SFStockChartItemProperty> dataItems, XAxis xAxis) {
        if (PatchProxy.proxy(new Object[]{chartView, dataItems, xAxis}, this, changeQuickRedirect, false, "0b89df2c25e47fa4f4aeb9802b8340a9", new Class[]{BaseStockChartView.class, List.class, XAxis.class}, Void.TYPE).isSupported) {
            return;
        }
        // A list with fewer than two items has a middle index of 0, and no label is added.
        int middleIndex = dataItems.size() >> 1;
        if (middleIndex == 0) {
            return;
        }
        String label = "";
        int hour = 0;
        int minute = 0;

        // When the middle item has no time text, hour and minute stay 0 and the label stays empty,
        // so the lookup below searches for 00:00.
        if (!TextUtils.isEmpty(DateFormatUtils.truncateToTime(dataItems.get(middleIndex).getTime()))) {
            Calendar calendar = dataItems.get(middleIndex).getTimeCalendar();
            if (calendar != null) {
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                // The minute is snapped to a quarter hour and never rounds up into the next hour.
                // Examples: 7→0, 8→15, 22→15, 23→30, 37→30, 38→45, 52→45.
                if (minute != 0 && minute != 15 && minute != 30 && minute != 45) {
                    if (minute < 30) {
                        if (minute < 15) {
                            if (minute < 8) {
                                minute = 0;
                            } else {
                                minute = 15;
                            }
                        } else {
                            if (minute < 23) {
                                minute = 15;
                            } else {
                                minute = 30;
                            }
                        }
                    } else {
                        if (minute < 45) {
                            if (minute < 38) {
                                minute = 30;
                            } else {
                                minute = 45;
                            }
                        } else {
                            minute = 45;
                        }
                    }
                }
                // Hour and minute are zero-padded with ViewUtils.concatInt. Example: 9:05 snapped
                // to 9:00 becomes "09:00".
                label = new StringBuilder().append(hour < 10 ? ViewUtils.concatInt("0", hour) : hour).append(":").append(minute < 10 ? ViewUtils.concatInt("0", minute) : minute).toString();
            }
        }
        // The snapped time only decides whether a line is added. The line itself is placed at
        // middleIndex, not at the index that was found.
        int index = StockChartUtils.indexOfTime(hour, minute, dataItems);
        if (index != -1) {
            label = chartView.isShowRealTimePriceTipsLabel() ? label : "";
            LimitLine blankLimitLine = new LimitLine(middleIndex, label);
            int color = SkinManager.isNightMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR;
            blankLimitLine.lineColor = color;
            xAxis.addLimitLine(blankLimitLine);
        }
    }

    /**
     * Adds a dashed left-axis line at value, with its text centered horizontally. The value 80
     * gets the high-zone text above the line in the negative config color; any other value gets
     * the low-zone text below it in the positive config color.
     */
    public final void addZoneLabel(BaseStockChartView chartView, float value) {
        if (PatchProxy.proxy(new Object[]{chartView, new Float(value)}, this, changeQuickRedirect, false, "9c61818dc4e469daa0ffcf3e09214ff7", new Class[]{BaseStockChartView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float label2Value = value;
        String label2Name;
        int color2;
        LimitLine.VerticalAlign verticalAlign;
        if (value == 80) {
            // 高位区文字在线的上方
            verticalAlign = LimitLine.VerticalAlign.TOP;
            color2 = ChartColors.getNegativeConfigColor();
            label2Name = "高位区";
        }
        else {
            // 低位区文字在线的下方
            color2 = ChartColors.getPositiveConfigColor();
            verticalAlign = LimitLine.VerticalAlign.BOTTOM;
            label2Name = "低位区";
        }
        LimitLine limitLine2 = new LimitLine(label2Value, label2Name);
        limitLine2.horizontalAlign = LimitLine.HorizontalAlign.CENTER;
        limitLine2.textColor2 = color2;
        limitLine2.verticalAlign = verticalAlign;
        limitLine2.enableDashedLine();
        limitLine2.lineColor = color2;
        chartView.getLeftAxis().addLimitLine(limitLine2);
    }

    /**
     * 添加文字居中的虚线参考线
     */
    public final void addCenteredLabel(BaseStockChartView chartView, float value, String label) {
        if (PatchProxy.proxy(new Object[]{chartView, new Float(value), label}, this, changeQuickRedirect, false, "cf6cfe80783fbe1369c26f06fef97eb8", new Class[]{BaseStockChartView.class, Float.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This is addDashLine with the label vertically centered on the line.
        addDashLine(chartView, value, label, LimitLine.VerticalAlign.CENTER);
    }

    /**
     * Fits the {@link AxisBase} to have its highest and lowest label value,
     * aligning the pre close price to the central position as much as possible.
     *
     * @param chartDataSource The chart data source.
     * @param leftAxis The left axis.
     */
    public final void fitAxisRange(SFStockChartData chartDataSource, YAxis leftAxis) {
        if (PatchProxy.proxy(new Object[]{chartDataSource, leftAxis}, this, changeQuickRedirect, false, "24dc8afd7008d6916a44bbe58783a42b", new Class[]{SFStockChartData.class, AxisBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // The previous value is used without a validity check in the first branch. Only the min
        // and max are tested there.
        double preClose = chartDataSource.getPreValue();
        double maxValue = chartDataSource.getMax();
        double minValue = chartDataSource.getMin();

        double axisMinimum;
        double axisMaximum;
        if (StockChartUtils.isValidNumber(maxValue) && StockChartUtils.isValidNumber(minValue)) {
            // The half-range is the larger distance from the previous value to either extreme, so
            // the previous value sits in the middle. Example: previous 10, max 10.5 and min 9.8
            // give a deviation of 0.5 and an axis of 9.5 to 10.5.
            double deviation = Math.max(Math.abs(preClose - maxValue), Math.abs(preClose - minValue));
            if (deviation != 0) {
                axisMaximum = preClose + deviation;
                axisMinimum = preClose - deviation;
            } else {
                // When both extremes equal the previous value, the deviation is 0 and the raw min
                // and max are used as they are.
                axisMaximum = maxValue;
                axisMinimum = minValue;
            }
        }
        else if (!StockChartUtils.isInvalidNumber(preClose) && preClose != 0) {
            // Without valid extremes, a usable non-zero previous value collapses the range to a
            // single value. setupRightPercentAxis then maps this to a right range of 0 to 0.
            axisMaximum = preClose;
            axisMinimum = preClose;
        } else {
            // 无有效数据时取 -1 ~ 1
            axisMinimum = -1;
            axisMaximum = 1;
        }
        // The left range is set only through computeMinMax, so any spacing the caller set stays in
        // effect.
        leftAxis.computeMinMax(axisMinimum, axisMaximum);
    }

    /**
     * Returns the top and bottom spacing for the left axis in the kline period groups. A patch
     * result, when present, is unboxed from Float.
     */
    public final float getAxisLabelSpacing(BaseStockChartView chartView, SFStockChartData chartDataSource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chartView, chartDataSource}, this, changeQuickRedirect, false, "de56113b83e7267441d59e40094b5daf", new Class[]{BaseStockChartView.class, SFStockChartData.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // DayKBBI charts get a fixed spacing of 15, whatever markers are present.
        if (chartView.getStockChartType() == KlinePeriod.DayKBBI) {
            return 15;
        }

        boolean hasNTS = chartDataSource.hasNTS();
        boolean hasSimulateBS = chartDataSource.hasSimulateBS();
        boolean hasLHB = chartDataSource.hasLHB();

        // 有标记点时留出更大的间距
        if (hasNTS || hasSimulateBS || hasLHB) {
            // When the data has NTS, simulated buy/sell or LHB markers, the spacing is 12 for
            // orientation 1 and 20 for any other orientation. Without markers it is 5.
            return (chartView.getStockChartOrientation() == 1) ? 12 : 20;
        }
        else {
            return 5;
        }
    }
}
