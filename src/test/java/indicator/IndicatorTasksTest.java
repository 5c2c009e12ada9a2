/*
 * Runs indicator tasks through TaskManager on hand-built daily bars and checks the values they
 * write into each item. Settings are either put on the chart data directly or copied from the
 * store with StockChartUtils.applyTechConfig. Each run polls the main looper until the data's flag
 * for that indicator turns true. The tests cover hand-computed MA, MACD, KDJ, BOLL and RSI values,
 * the invalid marker on bars too early for a window, completion of every other K-line indicator,
 * and an EMA line added after the first run.
 */
package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import task.TaskManager;

@RunWith(RobolectricTestRunner.class)
public class IndicatorTasksTest {
    /**
     * This is the marker the tasks leave where a window has too few bars, and tests compare
     * against it exactly.
     */
    private static final double INVALID = ChartDataHelper.invalidValue;

    /** Daily bars with the given closes; each bar's high is close + 1, low close - 1, open close - 0.5. */
    private static SFStockChartData bars(double... closes) {
        List<SFStockChartItemProperty> items = new ArrayList<>();
        for (int i = 0; i < closes.length; i++) {
            SFStockChartKLineItemProperty item = new SFStockChartKLineItemProperty();
            item.setDate(String.format("2024-05-%02d", i + 1));
            item.setOpen(closes[i] - 0.5);
            item.setHigh(closes[i] + 1);
            item.setLow(closes[i] - 1);
            item.setClose(closes[i]);
            item.setVolume(1000);
            items.add(item);
        }
        SFStockChartData data = new SFStockChartData();
        data.setDataItems(items);
        return data;
    }

    /** The default settings of MA, MACD, KDJ, BOLL and RSI, as the chart's settings store gives them. */
    private static void defaultSettings(SFStockChartData data) {
        // These settings go straight onto the data rather than through the store. That matters
        // because show in this file applies no stored settings.
        data.setMaTechConfig(new ArrayList<>(Arrays.asList(5, 10, 20, 30)));
        data.setMacdTechConfig(new SFStockChartTechModel.TechQuintGValues(12, 26, 9));
        data.setKdjTechConfig(new SFStockChartTechModel.TechQuintGValues(9, 3, 3));
        data.setBollTechConfig(new SFStockChartTechModel.TechQuintGValues(20, 2));
        data.setRsiTechConfig(new SFStockChartTechModel.TechQuintGValues(6, 12, 24));
    }

    /** What the chart does for an indicator: the dispatcher's task for the type and period. */
    private static void show(IndicatorType type, KlinePeriod period, SFStockChartData data, BooleanSupplier done) {
        // No stored settings are applied here. Callers must put them on data first, through
        // defaultSettings or applyTechConfig, or the task computes with whatever data already
        // holds.
        ChartTaskManager task = new ChartTaskManager(RuntimeEnvironment.getApplication());
        task.renderer = type;
        task.chartConfig = period;
        task.chartData = data;
        TaskManager.instance.startTask(task);
        // Waits at most ten seconds, running main-looper work and yielding each round. The
        // assertion names the indicator if its flag never turns true.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue(type + " not computed", done.getAsBoolean());
    }

    private static SFStockChartKLineItemProperty item(SFStockChartData data, int index) {
        return (SFStockChartKLineItemProperty) data.getDataItems().get(index);
    }

    @Test
    public void defaultSettingsGiveTheHandComputedValues() {
        // Twenty-one closes give BOLL(20) a full window at bar 19 and leave one bar after it.
        double[] closes = {10, 11, 12, 11, 13, 14, 13, 15, 16, 15, 17, 18, 17, 19, 20, 19, 18, 17, 18, 19, 21};
        SFStockChartData data = bars(closes);
        defaultSettings(data);
        show(IndicatorType.Ma, KlinePeriod.DayK, data, data::hasMA);
        show(IndicatorType.Macd, KlinePeriod.DayK, data, data::hasMACD);
        show(IndicatorType.Kdj, KlinePeriod.DayK, data, data::hasKDJ);
        show(IndicatorType.Boll, KlinePeriod.DayK, data, data::hasBOLL);
        show(IndicatorType.Rsi, KlinePeriod.DayK, data, data::hasRSI);

        // MA5 of bars 0-4
        assertEquals((10 + 11 + 12 + 11 + 13) / 5.0, item(data, 4).getMa_value().get(5), 1e-9);
        // MACD(12, 26, 9) on bar 1: EMAs seeded with the first close
        double dif = (2 * 11 + 11 * 10) / 13.0 - (2 * 11 + 25 * 10) / 27.0;
        // Bar 0's DIF is 0, so DEA starts at 0 and takes 2 / (9 + 1) of bar 1's DIF. EMA12 is
        // 132/13 ≈ 10.154 and EMA26 is 272/27 ≈ 10.074, so DIF ≈ 0.0798, DEA ≈ 0.0160 and the bar
        // 2 × (DIF − DEA) ≈ 0.1276.
        double dea = 2 * dif / 10;
        assertEquals(dif, item(data, 1).getMacd().a, 1e-9);
        assertEquals(dea, item(data, 1).getMacd().b, 1e-9);
        assertEquals(2 * (dif - dea), item(data, 1).getMacd().c, 1e-9);
        // KDJ(9, 3, 3) on bar 1: RSV over bars 0-1 (low 9, high 12), K and D start at bar 0's RSV 50
        double rsv = (11 - 9) * 100.0 / (12 - 9);
        // K and D each weigh the new value by 1/3 and the previous one by 2/3. An RSV of 66.67
        // gives K 55.56, D 51.85 and J = 3K − 2D = 62.96.
        double k = rsv / 3 + 2 * 50 / 3.0;
        double d = k / 3 + 2 * 50 / 3.0;
        assertEquals(k, item(data, 1).getKdj().first, 1e-9);
        assertEquals(d, item(data, 1).getKdj().second, 1e-9);
        assertEquals(3 * k - 2 * d, item(data, 1).getKdj().third, 1e-9);
        // BOLL(20, 2) on bar 19: mean and population deviation of bars 0-19
        double sum = 0;
        for (int i = 0; i < 20; i++) sum += closes[i];
        // The first 20 closes sum to 312, so the middle band is 15.6. The squared deviations sum
        // to 180.8, giving a deviation of √9.04 ≈ 3.007 and bands near 21.61 and 9.59.
        double mid = sum / 20;
        double squares = 0;
        for (int i = 0; i < 20; i++) squares += (closes[i] - mid) * (closes[i] - mid);
        double std = Math.sqrt(squares / 20);
        assertEquals(mid, item(data, 19).getBoll().mid, 1e-9);
        assertEquals(mid + 2 * std, item(data, 19).getBoll().upper, 1e-9);
        assertEquals(mid - 2 * std, item(data, 19).getBoll().lower, 1e-9);
        // RSI6 on bar 3: SMA(up, 6, 1) / SMA(|change|, 6, 1) after +1, +1, -1
        double up = ((5 * (5 / 6.0 + 1) / 6) + 0) / 6;
        // Each average starts at 0 on bar 0 and then takes (value + 5 × previous) / 6. After +1,
        // +1, −1 the rise average is about 0.2546 and the move average 0.4213, so RSI6 is about
        // 60.44.
        double move = (5 * (5 / 6.0 + 1) / 6 + 1) / 6;
        assertEquals(up / move * 100, item(data, 3).getRsi().rsi1, 1e-9);
    }

    @Test
    public void tooFewBarsLeaveTheEarlyItemsEmpty() {
        // Four bars are fewer than the five of MA5 and the twenty of BOLL, so no bar can hold
        // either value.
        SFStockChartData data = bars(10, 11, 12, 11);
        defaultSettings(data);
        show(IndicatorType.Ma, KlinePeriod.DayK, data, data::hasMA);
        show(IndicatorType.Boll, KlinePeriod.DayK, data, data::hasBOLL);
        for (int i = 0; i < 4; i++) {
            // Delta 0 works because the marker is a fixed value, not the result of arithmetic.
            assertEquals(INVALID, item(data, i).getMa_value().get(5), 0);
            assertEquals(INVALID, item(data, i).getBoll().mid, 0);
        }
    }

    @Test
    public void everyKLineIndicatorIsComputedIntoTheItems() {
        double[] closes = new double[40];
        // A sine wave with a slight upward drift gives 40 bars with both rises and falls.
        for (int i = 0; i < closes.length; i++) closes[i] = 10 + 2 * Math.sin(i / 3.0) + i * 0.05;
        SFStockChartData data = bars(closes);
        // The LinkedHashMap fixes the run order. Every indicator is computed on the same data in
        // turn, and only its flag is checked, not its values.
        Map<IndicatorType, BooleanSupplier> flags = new LinkedHashMap<>();
        flags.put(IndicatorType.Volume, data::hasVolumeMA);
        flags.put(IndicatorType.Amount, data::hasAmountMA);
        flags.put(IndicatorType.Ema, data::hasEMA);
        flags.put(IndicatorType.BollBbi, data::hasBOLLBBI);
        flags.put(IndicatorType.Boll_Attach, data::hasBOLL_attach);
        flags.put(IndicatorType.Ene_Attach, data::hasENE_attach);
        flags.put(IndicatorType.Sar, data::hasSAR);
        flags.put(IndicatorType.Psy, data::hasPSY);
        flags.put(IndicatorType.Obv, data::hasOBV);
        flags.put(IndicatorType.Wvad, data::hasWVAD);
        flags.put(IndicatorType.Cci, data::hasCCI);
        flags.put(IndicatorType.Roc, data::hasROC);
        flags.put(IndicatorType.Wr, data::hasWR);
        flags.put(IndicatorType.Bias, data::hasBIAS);
        flags.put(IndicatorType.Dmi, data::hasDMI);
        flags.put(IndicatorType.Kd, data::hasKD);
        flags.put(IndicatorType.Skdj, data::hasSKDJ);
        flags.put(IndicatorType.Trix, data::hasTRIX);
        flags.put(IndicatorType.Atr, data::hasATR);
        flags.put(IndicatorType.Ene, data::hasENE);
        flags.put(IndicatorType.Mtm, data::hasMTM);
        flags.put(IndicatorType.Vr, data::hasVR);
        flags.put(IndicatorType.Dma, data::hasDMA);
        flags.put(IndicatorType.Env, data::hasENV);
        flags.put(IndicatorType.Cr, data::hasCR);
        flags.put(IndicatorType.ArBr, data::hasARBR);
        flags.put(IndicatorType.Asi, data::hasASI);
        flags.put(IndicatorType.Dpo, data::hasDPO);
        flags.put(IndicatorType.Lon, data::hasLON);
        flags.put(IndicatorType.BbiBoll, data::hasBBIBOLL);
        flags.put(IndicatorType.Nts, data::hasNTS);
        for (Map.Entry<IndicatorType, BooleanSupplier> entry : flags.entrySet()) {
            // as the chart does: the stored settings of the type, then the dispatcher's task
            StockChartUtils.applyTechConfig(entry.getKey(), KlinePeriod.DayK, data);
            show(entry.getKey(), KlinePeriod.DayK, data, entry.getValue());
        }
    }

    @Test
    public void anEmaLineSwitchedOnLaterIsComputedOnTheSameBars() {
        SFStockChartData data = bars(10, 11, 12, 11, 13, 14, 13, 15);
        // The first EMA run uses the stored lines with the fifth line switched off.
        StockChartUtils.applyTechConfig(IndicatorType.Ema, KlinePeriod.DayK, data);
        show(IndicatorType.Ema, KlinePeriod.DayK, data, data::hasEMA);
        // the user switches the fifth EMA line on in the settings, and the chart computes its bars again
        MmkvCache.putBoolean(StockChartConfig.KEY_SHOW_EMA5, true);
        StockChartUtils.applyTechConfig(IndicatorType.Ema, KlinePeriod.DayK, data);
        MmkvCache.putBoolean(StockChartConfig.KEY_SHOW_EMA5, false);
        Integer added = data.getEmaTechConfig().get(4);
        // The wait ends only when the last bar holds the added period, so the second run must add
        // the new line to bars that already carry the others.
        show(IndicatorType.Ema, KlinePeriod.DayK, data, () -> item(data, 7).getEma_value().containsKey(added));
    }
}
