/*
 * Gives the indicator code one way to read any stored value from a chart item by PriceField, and
 * the window maths built on it: running sums carried in an Accumulator, look-back means, lagged
 * values, highest and lowest, and the exponential and smoothed averages. Every windowed helper
 * reads through valueAt, so an item lacking a field yields the invalid marker and is skipped
 * rather than counted as zero. calculateIndicators hands one period and data set to each indicator
 * task in a fixed order. The update...Range methods fold single items into the max/min pairs
 * stored on the data, and those pairs only ever grow.
 */
package indicator;

import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared maths of the indicator tasks: reads a value of an item by field, running averages and
 * sums over the items of a chart, look-back, highest and lowest, and the max/min ranges of each
 * indicator over the visible items.
 */
public final class IndicatorMath {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constant names one value getValue can read; whether the item is a K-line bar or a
     * realtime point decides if getValue finds it or returns the invalid marker.
     */
    public enum PriceField {
        open, high, low, close, price, volume, amount, open_interest,
        volume_ma5, volume_ma10, volume_ma20, volume_ma30, amount_ma5, amount_ma10, amount_ma20, amount_ma30,
        macd_dif, macd_dea, macd_bar, kdj_k, kdj_d, kdj_j, kd_k, kd_d, skdj_k, skdj_d,
        rsi_rsi1, rsi_rsi2, rsi_rsi3, bias_bias1, bias_bias2, bias_bias3,
        boll_attach_upper, boll_attach_boll, boll_attach_lower, bbiboll_temp_boll,
        ene_attach_upper, ene_attach_ene, ene_attach_lower,
        psy, psy_ma, cci, cci_tp, roc_roc, roc_rocma, wr, wvad, wvad_ma, obv, obv_ma,
        dmi_pdi, dmi_mdi, dmi_adx, dmi_adxr, dx, adx, hd, ld, mtr,
        trix_tr, trix_trix, trix_trixma, atr_tr, atr_atr, mtm_mtm, mtm_ma, vr_vr, vr_ma, dma_ddd, dma_ama,
        cr_cr, cr_mid, cr_crm1, cr_crm2, cr_crm3, cr_crm4, cr_ma1_calc, cr_ma2_calc, cr_ma3_calc, cr_ma4_calc,
        arbr_ar, arbr_br, asi_si, asi_asi, asi_asit, dpo_dpo, dpo_dpo_ma, dpo_dpo_ma1,
        lon_lon, lon_lonma, lon_diff, lon_dea,
        vol_rate, large_net_vol, ai_realtime, volumeCompare_today, volumeCompare_yesterday,
        money_flow_extraLarge, money_flow_large, money_flow_middle, money_flow_little,
        callauction_mat, callauction_unmat, total_netIn, sh_netIn, sz_netIn,
        shareHolding_netIn, shareHolding_total, rzrq_netIn, rzrq_total
    }

    /**
     * Picks which per-period map getMaValue reads: the amount averages for amount_ma, otherwise
     * the volume averages.
     */
    public enum MaType {
        volume_ma, amount_ma
    }

    /**
     * The running sum a moving average carries from one item to the next.
     */
    public static final class Accumulator {
        /**
         * Starts at 0; one instance belongs to one series and field and is passed for every index
         * in turn, since each call adds and drops items against the sum left by the call before.
         */
        public double value;
    }

    /**
     * The value of field on item; invalid when the item lacks it.
     */
    public static double getValue(Object object, PriceField field, double invalid) {
        // A non-item object or a null field returns the marker at once; the null check also keeps
        // the switch below from failing on a null enum.
        if (!(object instanceof SFStockChartItemProperty) || field == null) {
            return invalid;
        }
        SFStockChartItemProperty item = (SFStockChartItemProperty) object;
        SFStockChartKLineItemProperty k = item instanceof SFStockChartKLineItemProperty ? (SFStockChartKLineItemProperty) item : null;
        SFStockChartRealtimeItemProperty r = item instanceof SFStockChartRealtimeItemProperty ? (SFStockChartRealtimeItemProperty) item : null;
        // Fields every item type carries are read first; all other fields break out to the
        // type-specific switches.
        switch (field) {
            case open: return item.getOpen();
            case high: return item.getHigh();
            case low: return item.getLow();
            case close: return item.getClose();
            // Realtime points have a price of their own; K-line bars fall back to their close.
            case price: return r != null ? r.getPrice() : item.getClose();
            case volume: return item.getVolume();
            case amount: return item.getAmount();
            case open_interest: return item.getOpenInterest();
            // These go through getMaValue, which answers only for K-line bars, so on a realtime
            // point they give the marker.
            case volume_ma5: return getMaValue(item, MaType.volume_ma, 5, invalid);
            case volume_ma10: return getMaValue(item, MaType.volume_ma, 10, invalid);
            case volume_ma20: return getMaValue(item, MaType.volume_ma, 20, invalid);
            case volume_ma30: return getMaValue(item, MaType.volume_ma, 30, invalid);
            case amount_ma5: return getMaValue(item, MaType.amount_ma, 5, invalid);
            case amount_ma10: return getMaValue(item, MaType.amount_ma, 10, invalid);
            case amount_ma20: return getMaValue(item, MaType.amount_ma, 20, invalid);
            case amount_ma30: return getMaValue(item, MaType.amount_ma, 30, invalid);
            case macd_dif: return item.getMacd() == null ? invalid : item.getMacd().a;
            case macd_dea: return item.getMacd() == null ? invalid : item.getMacd().b;
            case macd_bar: return item.getMacd() == null ? invalid : item.getMacd().c;
            case rsi_rsi1: return item.getRsi() == null ? invalid : item.getRsi().rsi1;
            case rsi_rsi2: return item.getRsi() == null ? invalid : item.getRsi().rsi2;
            case rsi_rsi3: return item.getRsi() == null ? invalid : item.getRsi().rsi3;
            case large_net_vol: return item.getLargeNetVol() == null ? invalid : item.getLargeNetVol().value;
            default: break;
        }
        // A realtime point ends here: any field outside this list, the K-line indicators included,
        // gives the marker.
        if (r != null) {
            switch (field) {
                case ai_realtime: return r.getAiRealtime() == null ? invalid : r.getAiRealtime().value;
                case vol_rate: return r.getVolRate() == null ? invalid : r.getVolRate().value;
                case volumeCompare_today: return r.getVolumeCompare() == null ? invalid : r.getVolumeCompare().today;
                case volumeCompare_yesterday: return r.getVolumeCompare() == null ? invalid : r.getVolumeCompare().yesterday;
                case money_flow_extraLarge: return r.getMoneyFlow() == null ? invalid : r.getMoneyFlow().mostNetIn;
                case money_flow_large: return r.getMoneyFlow() == null ? invalid : r.getMoneyFlow().bigNetIn;
                case money_flow_middle: return r.getMoneyFlow() == null ? invalid : r.getMoneyFlow().middleNetIn;
                case money_flow_little: return r.getMoneyFlow() == null ? invalid : r.getMoneyFlow().littleNetIn;
                case callauction_mat: return r.getMat() == null ? invalid : r.getMat().mat;
                case callauction_unmat: return r.getMat() == null ? invalid : r.getMat().unmat;
                case total_netIn: return r.getHsgtCapital() == null ? invalid : r.getHsgtCapital().total;
                case sh_netIn: return r.getHsgtCapital() == null ? invalid : r.getHsgtCapital().shanghai;
                case sz_netIn: return r.getHsgtCapital() == null ? invalid : r.getHsgtCapital().shenzhen;
                default: return invalid;
            }
        }
        // An item of neither subtype has nothing beyond the common fields.
        if (k == null) {
            return invalid;
        }
        switch (field) {
            case kdj_k: return k.getKdj() == null ? invalid : k.getKdj().first;
            case kdj_d: return k.getKdj() == null ? invalid : k.getKdj().second;
            case kdj_j: return k.getKdj() == null ? invalid : k.getKdj().third;
            case kd_k: return k.getKd() == null ? invalid : k.getKd().first;
            case kd_d: return k.getKd() == null ? invalid : k.getKd().second;
            case skdj_k: return k.getSkdj() == null ? invalid : k.getSkdj().kValue;
            case skdj_d: return k.getSkdj() == null ? invalid : k.getSkdj().dValue;
            case bias_bias1: return k.getBias() == null ? invalid : k.getBias().first;
            case bias_bias2: return k.getBias() == null ? invalid : k.getBias().second;
            case bias_bias3: return k.getBias() == null ? invalid : k.getBias().third;
            case boll_attach_upper: return k.getBoll_attach() == null ? invalid : k.getBoll_attach().upper;
            case boll_attach_boll: return k.getBoll_attach() == null ? invalid : k.getBoll_attach().mid;
            case boll_attach_lower: return k.getBoll_attach() == null ? invalid : k.getBoll_attach().lower;
            case bbiboll_temp_boll: return k.getBbiboll() == null ? invalid : k.getBbiboll().bbi;
            case ene_attach_upper: return k.getEne_attach() == null ? invalid : k.getEne_attach().upper;
            case ene_attach_ene: return k.getEne_attach() == null ? invalid : k.getEne_attach().middle;
            case ene_attach_lower: return k.getEne_attach() == null ? invalid : k.getEne_attach().lower;
            case psy: return k.getPsy() == null ? invalid : k.getPsy().psyValue;
            case psy_ma: return k.getPsy() == null ? invalid : k.getPsy().psyMa;
            case cci: return k.getCci() == null ? invalid : k.getCci().a;
            case cci_tp: return k.getCci() == null ? invalid : k.getCci().c;
            case roc_roc: return k.getRoc() == null ? invalid : k.getRoc().roc;
            case roc_rocma: return k.getRoc() == null ? invalid : k.getRoc().rocMa;
            case wr: return k.getWr() == null ? invalid : k.getWr().a;
            case wvad: return k.getWvad() == null ? invalid : k.getWvad().c;
            case wvad_ma: return k.getWvad() == null ? invalid : k.getWvad().d;
            case obv: return k.getObv() == null ? invalid : k.getObv().obv;
            case obv_ma: return k.getObv() == null ? invalid : k.getObv().obvMa;
            case dmi_pdi: return k.getDmi() == null ? invalid : k.getDmi().plusDi;
            case dmi_mdi: return k.getDmi() == null ? invalid : k.getDmi().minusDi;
            // dmi_adx and adx are two names for the same stored avgDx.
            case dmi_adx: case adx: return k.getDmi() == null ? invalid : k.getDmi().avgDx;
            case dmi_adxr: return k.getDmi() == null ? invalid : k.getDmi().adxr;
            case dx: return k.getDmi() == null ? invalid : k.getDmi().dx;
            case hd: return k.getDmi() == null ? invalid : k.getDmi().plusDm;
            case ld: return k.getDmi() == null ? invalid : k.getDmi().minusDm;
            case mtr: return k.getDmi() == null ? invalid : k.getDmi().trueRange;
            case trix_tr: return k.getTrix() == null ? invalid : k.getTrix().tr;
            case trix_trix: return k.getTrix() == null ? invalid : k.getTrix().trix;
            case trix_trixma: return k.getTrix() == null ? invalid : k.getTrix().maTrix;
            case atr_tr: return k.getAtr() == null ? invalid : k.getAtr().tr;
            case atr_atr: return k.getAtr() == null ? invalid : k.getAtr().atr;
            case mtm_mtm: return k.getMtm() == null ? invalid : k.getMtm().value;
            case mtm_ma: return k.getMtm() == null ? invalid : k.getMtm().average;
            case vr_vr: return k.getVr() == null ? invalid : k.getVr().vr;
            case vr_ma: return k.getVr() == null ? invalid : k.getVr().maVr;
            case dma_ddd: return k.getDma() == null ? invalid : k.getDma().value;
            case dma_ama: return k.getDma() == null ? invalid : k.getDma().average;
            case cr_cr: return k.getCr() == null ? invalid : k.getCr().value;
            case cr_mid: return k.getCr() == null ? invalid : k.getCr().mid;
            case cr_crm1: return k.getCr() == null ? invalid : k.getCr().ma1;
            case cr_crm2: return k.getCr() == null ? invalid : k.getCr().ma2;
            case cr_crm3: return k.getCr() == null ? invalid : k.getCr().ma3;
            case cr_crm4: return k.getCr() == null ? invalid : k.getCr().ma4;
            case cr_ma1_calc: return k.getCr() == null ? invalid : k.getCr().average1;
            case cr_ma2_calc: return k.getCr() == null ? invalid : k.getCr().average2;
            case cr_ma3_calc: return k.getCr() == null ? invalid : k.getCr().average3;
            case cr_ma4_calc: return k.getCr() == null ? invalid : k.getCr().average4;
            case arbr_ar: return k.getArbr() == null ? invalid : k.getArbr().ar;
            case arbr_br: return k.getArbr() == null ? invalid : k.getArbr().br;
            case asi_si: return k.getAsi() == null ? invalid : k.getAsi().si;
            case asi_asi: return k.getAsi() == null ? invalid : k.getAsi().asi;
            case asi_asit: return k.getAsi() == null ? invalid : k.getAsi().maAsi;
            case dpo_dpo: return k.getDpo() == null ? invalid : k.getDpo().dpo;
            case dpo_dpo_ma: return k.getDpo() == null ? invalid : k.getDpo().dpoMa;
            case dpo_dpo_ma1: return k.getDpo() == null ? invalid : k.getDpo().closeMa;
            case lon_lon: return k.getLon() == null ? invalid : k.getLon().a;
            case lon_lonma: return k.getLon() == null ? invalid : k.getLon().b;
            case lon_diff: return k.getLon() == null ? invalid : k.getLon().e;
            case lon_dea: return k.getLon() == null ? invalid : k.getLon().f;
            case shareHolding_netIn: return k.getShareHolding() == null ? invalid : k.getShareHolding().a;
            case shareHolding_total: return k.getShareHolding() == null ? invalid : k.getShareHolding().b;
            case rzrq_netIn: return k.getRzrq() == null ? invalid : k.getRzrq().a;
            case rzrq_total: return k.getRzrq() == null ? invalid : k.getRzrq().b;
            default: return invalid;
        }
    }

    /**
     * fieldValue and the four methods after it only forward to getValue with the same arguments.
     */
    public static double fieldValue(Object item, PriceField field, double invalid) {
        return getValue(item, field, invalid);
    }

    public static double priceOf(Object item, PriceField field, double invalid) {
        return getValue(item, field, invalid);
    }

    public static double itemValue(Object item, PriceField field, double invalid) {
        return getValue(item, field, invalid);
    }

    public static double getFieldValue(Object item, PriceField field, double invalid) {
        return getValue(item, field, invalid);
    }

    public static double getPriceValue(Object item, PriceField field, double invalid) {
        return getValue(item, field, invalid);
    }

    /**
     * The volume or amount average of the given period stored on a K-line item.
     */
    public static double getMaValue(Object item, MaType type, int period, double invalid) {
        // Realtime points and non-items give the marker. The map lookup uses the period as key, so
        // period 5 reads values.get(5), and a missing map or key also gives the marker.
        if (!(item instanceof SFStockChartKLineItemProperty)) {
            return invalid;
        }
        SFStockChartKLineItemProperty k = (SFStockChartKLineItemProperty) item;
        Map<Integer, Double> values = type == MaType.amount_ma ? k.getAmount_ma_value() : k.getVolume_ma_value();
        Double value = values == null ? null : values.get(period);
        return value == null ? invalid : value;
    }

    /**
     * The marker passed is ChartDataHelper.invalidValue cut to an int; index must lie inside the
     * item list, since nothing here checks it.
     */
    private static double valueAt(SFStockChartData data, int index, PriceField field) {
        return getValue(data.getDataItems().get(index), field, ChartDataHelper.invalidValue.intValue());
    }

    /**
     * Moving average of field over the period items ending at index. The accumulator carries the
     * sum: the item at index is added and the one period items back is dropped, so the items
     * must be passed in order (or the sum seeded with the period items before index).
     */
    public static double movingAverage(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        // Always divides by the full period, even before period items have been added: with period
        // 5 and closes 10 and 12 at indexes 0 and 1, index 1 gives 22 / 5 = 4.4. Invalid items add
        // nothing but still count in the divisor. Math.max keeps a period of 0 from dividing by
        // zero.
        return runningSum(data, period, index, sum, field) / Math.max(period, 1);
    }

    /**
     * calculateMa, movingAverageOf, smoothed and emaValue all return this same simple moving
     * average with the same carried sum.
     */
    public static double calculateMa(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        return movingAverage(data, period, index, sum, field);
    }

    public static double movingAverageOf(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        return movingAverage(data, period, index, sum, field);
    }

    public static double smoothed(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        return movingAverage(data, period, index, sum, field);
    }

    public static double emaValue(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        return movingAverage(data, period, index, sum, field);
    }

    /**
     * Sum of field over the period items ending at index, carried in the accumulator as for
     * movingAverage.
     */
    public static double smoothedSum(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        // Same carried sum as movingAverage but not divided: period 3 over closes 2, 3, 4 gives 9.
        return runningSum(data, period, index, sum, field);
    }

    private static double runningSum(SFStockChartData data, int period, int index, Accumulator sum, PriceField field) {
        // Adds the newest item, then once the window is full drops the item that left it. With
        // period 3 and closes 1, 2, 3, 4 the sum runs 1, 3, 6, then 10 - 1 = 9 at index 3, the sum
        // of indexes 1 to 3.
        double value = valueAt(data, index, field);
        if (ChartDataHelper.isValidValue(value)) {
            sum.value += value;
        }
        // Before index reaches period nothing has left the window yet. An invalid dropped item is
        // skipped just as it was skipped when added, so the sum stays matched.
        if (index - period >= 0) {
            double dropped = valueAt(data, index - period, field);
            if (ChartDataHelper.isValidValue(dropped)) {
                sum.value -= dropped;
            }
        }
        // Returns the updated sum, which also stays in the caller's accumulator for the next
        // index.
        return sum.value;
    }

    /**
     * The close sum of the period items before start, which seeds a moving average that resumes
     * at start.
     */
    public static double initialSum(SFStockChartData data, int period, int start) {
        // A fresh accumulator, so calls never share state. With period 5 and start 3 the loop
        // clamps at 0 and sums closes 0 to 2; with start 7 it sums closes 2 to 6, and the first
        // runningSum call at 7 then adds item 7 and drops item 2, keeping exactly five items.
        // Always reads close, whatever field the resumed average uses.
        Accumulator sum = new Accumulator();
        for (int i = Math.max(start - period, 0); i < start; i++) {
            double value = valueAt(data, i, PriceField.close);
            if (ChartDataHelper.isValidValue(value)) {
                sum.value += value;
            }
        }
        return sum.value;
    }

    /**
     * Another name for initialSum.
     */
    public static double closeSum(SFStockChartData data, int period, int start) {
        return initialSum(data, period, start);
    }

    /**
     * Mean of field over the n items before index (fewer at the start of the list, 0 for none).
     */
    public static double average(int n, int index, SFStockChartData data, PriceField field) {
        // Unlike movingAverage, divides by the number of valid items found, not by n. With n 3 and
        // index 1 only item 0 is read; with no valid item the result is 0, not the invalid marker.
        double sum = 0;
        int count = 0;
        for (int i = Math.max(index - n, 0); i < index; i++) {
            double value = valueAt(data, i, field);
            if (ChartDataHelper.isValidValue(value)) {
                sum += value;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /**
     * The value of field n items before index; the first item's where there are fewer.
     */
    public static double refValue(int n, int index, SFStockChartData data, PriceField field) {
        // Clamps at the first item: n 5 at index 2 reads item 0. If that item lacks the field the
        // invalid marker comes back unchanged.
        return valueAt(data, Math.max(index - n, 0), field);
    }

    /**
     * lagValue and valueBefore forward to refValue.
     */
    public static double lagValue(int n, int index, SFStockChartData data, PriceField field) {
        return refValue(n, index, data, field);
    }

    public static double valueBefore(int n, int index, SFStockChartData data, PriceField field) {
        return refValue(n, index, data, field);
    }

    /**
     * Highest high of the n items ending at index.
     */
    public static double highest(int n, int index, SFStockChartData data) {
        // Passes index + 1 as the exclusive end so the window includes index itself: n 3 at index
        // 4 covers items 2, 3 and 4. lowest below does the same with the low field.
        return highest(n, index + 1, data, PriceField.high);
    }

    public static double lowest(int n, int index, SFStockChartData data) {
        return lowest(n, index + 1, data, PriceField.low);
    }

    /**
     * Highest value of field over the n items before end (end itself excluded).
     */
    public static double highest(int n, int end, SFStockChartData data, PriceField field) {
        return extreme(n, end, data, field, true);
    }

    public static double lowest(int n, int end, SFStockChartData data, PriceField field) {
        return extreme(n, end, data, field, false);
    }

    /**
     * Highest value of field over the items from start up to end (end itself excluded).
     */
    public static double highestOf(int start, int end, SFStockChartData data, PriceField field) {
        // n is end - start, so the window begins at start. If start is past end, n is negative,
        // the loop start lands beyond end and the sentinel from extreme comes back.
        return extreme(end - start, end, data, field, true);
    }

    public static double lowestOf(int start, int end, SFStockChartData data, PriceField field) {
        return extreme(end - start, end, data, field, false);
    }

    private static double extreme(int n, int end, SFStockChartData data, PriceField field, boolean highest) {
        // The sentinels are -Double.MAX_VALUE and Double.MAX_VALUE, not Double.MIN_VALUE, which is
        // positive. A window with no valid value returns them as they are, so callers see an
        // extreme number rather than the invalid marker.
        double result = highest ? -Double.MAX_VALUE : Double.MAX_VALUE;
        // The start clamps at 0, and the size check stops an end past the last item from reading
        // out of range.
        for (int i = Math.max(end - n, 0); i < end && i < data.getDataItems().size(); i++) {
            double value = valueAt(data, i, field);
            if (ChartDataHelper.isValidValue(value)) {
                result = highest ? Math.max(result, value) : Math.min(result, value);
            }
        }
        return result;
    }

    /**
     * Exponential average: value weighted 2 / (n + 1) against the previous one; the first item is
     * its own average.
     */
    public static double ema(double value, double previous, int n, int index) {
        // Index 0 ignores previous and seeds the series with value. With n 12 a later step is (2 *
        // value + 11 * previous) / 13.
        return index == 0 ? value : (2 * value + (n - 1) * previous) / (n + 1);
    }

    /**
     * Smoothed average SMA(X, n, 1): value weighted 1 / n against the previous one.
     */
    public static double sma(double value, double previous, int n, int index) {
        // With n 3 a step is (value + 2 * previous) / 3. An n of 1 returns value, and an n of 0 or
        // less also returns value instead of dividing by zero.
        return index == 0 || n <= 0 ? value : (value + (n - 1) * previous) / n;
    }

    /**
     * Running mean of field over the n items ending at index (all items so far while fewer than
     * n), carried in the accumulator as for movingAverage.
     */
    public static double smooth(SFStockChartData data, int n, int index, Accumulator sum, PriceField field) {
        // Divides by the items seen so far until the window fills: n 5 at index 1 divides by 2,
        // and from index 4 on by 5. This matches the sum only when accumulation started at index
        // 0; invalid items are still counted in the divisor.
        return runningSum(data, n, index, sum, field) / Math.max(Math.min(index + 1, n), 1);
    }

    /**
     * The exponential average of a whole list.
     */
    public static List<Double> smooth(int n, List<Double> values) {
        // Each step uses the result just produced as previous. The 0 given at index 0 is never
        // used, since ema returns the first value itself. A null element fails on unboxing.
        List<Double> result = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            result.add(ema(values.get(i), i == 0 ? 0 : result.get(i - 1), n, i));
        }
        return result;
    }

    /**
     * Computes every indicator whose settings data holds, for the items it holds now.
     */
    public static void calculateIndicators(KlinePeriod period, SFStockChartData data) {
        // these indicators read K-line bars; intraday points hold none
        if (data == null || !data.getDataItems().isEmpty() && !(data.getDataItems().get(0) instanceof SFStockChartKLineItemProperty)) {
            // By operator precedence only null data, or a non-empty list whose first item is not a
            // K-line bar, stops here; an empty list goes on to the tasks. Only the first item is
            // checked.
            return;
        }
        // The array order is the run order, and every task works on the one shared data object.
        BaseIndicator[] tasks = {new MaIndicator(null), new EmaIndicator(null), new BollIndicator(null),
                new BollBbiIndicator(null), new BbiBollTask(null), new EneCalculator(null), new EnvCalculator(null),
                new SarIndicator(null), new BollAttachIndicator(null), new EneAttachCalculator(null),
                new VolumeMaIndicator(null), new AmountMaTask(null), new MacdIndicator(null), new KdjCalculator(null),
                new KdCalculator(null), new SkdjCalculator(null), new RsiCalculator(null), new PsyCalculator(null),
                new ObvIndicator(null), new WvadIndicator(null), new CciIndicator(null), new RocCalculator(null),
                new WilliamsRIndicator(null), new BiasCalculator(null), new DmiIndicator(null), new TrixIndicator(null),
                new AtrTask(null), new MtmIndicator(null), new VrTask(null), new DmaIndicator(null), new CrIndicator(null),
                new ArbrIndicator(null), new AsiIndicator(null), new DpoIndicator(null), new LonTechIndicator(null)};
        // Each task gets the period and data through its fields before execute, so both must be
        // set first.
        for (BaseIndicator task : tasks) {
            task.chartConfig = period;
            task.chartData = data;
            task.execute();
        }
    }

    /**
     * computeIndicators, recalculate, publish and updateIndicators all forward to
     * calculateIndicators.
     */
    public static void computeIndicators(KlinePeriod period, SFStockChartData data) {
        calculateIndicators(period, data);
    }

    public static void recalculate(KlinePeriod period, SFStockChartData data) {
        calculateIndicators(period, data);
    }

    public static void publish(KlinePeriod period, SFStockChartData data) {
        calculateIndicators(period, data);
    }

    public static void updateIndicators(KlinePeriod period, SFStockChartData data) {
        calculateIndicators(period, data);
    }

    /**
     * {max, min} widened by the valid values.
     */
    private static double[] widen(double max, double min, double... values) {
        // Invalid values are skipped, so an all-invalid call returns max and min unchanged. With
        // max 10, min 2 and values 12, invalid, -1 the result is {12, -1}. The pair only widens,
        // never narrows.
        for (double value : values) {
            if (ChartDataHelper.isValidValue(value)) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        return new double[]{max, min};
    }

    /**
     * Every update...Range method below follows this pattern: a missing indicator leaves the range
     * alone; otherwise the stored max and min are read, widened by the listed values and both
     * written back.
     */
    public static void updateMacdRange(SFStockChartData data, SFStockChartItemProperty item) {
        SFStockChartTechModel.TechSextEValues v = item.getMacd();
        if (v == null) return;
        double[] r = widen(data.getMax_macd(), data.getMin_macd(), v.a, v.b, v.c);
        data.setMax_macd(r[0]);
        data.setMin_macd(r[1]);
    }

    /**
     * updateRealtimeMacdRange, updateRealtimeRsiRange and updateRealtimeKdjRange forward to the
     * plain methods.
     */
    public static void updateRealtimeMacdRange(SFStockChartData data, SFStockChartItemProperty item) {
        updateMacdRange(data, item);
    }

    public static void updateRsiRange(SFStockChartData data, SFStockChartItemProperty item) {
        SFStockChartTechModel.TechFifteenValues v = item.getRsi();
        if (v == null) return;
        double[] r = widen(data.getMax_rsi(), data.getMin_rsi(), v.rsi1, v.rsi2, v.rsi3);
        data.setMax_rsi(r[0]);
        data.setMin_rsi(r[1]);
    }

    public static void updateRealtimeRsiRange(SFStockChartData data, SFStockChartItemProperty item) {
        updateRsiRange(data, item);
    }

    public static void updateKdjRange(SFStockChartData data, SFStockChartItemProperty item) {
        // Only K-line bars hold KDJ, so a realtime point leaves the range as it is.
        SFStockChartTechModel.TechTripleJValues v = item instanceof SFStockChartKLineItemProperty ? ((SFStockChartKLineItemProperty) item).getKdj() : null;
        if (v == null) return;
        double[] r = widen(data.getMax_kdj(), data.getMin_kdj(), v.first, v.second, v.third);
        data.setMax_kdj(r[0]);
        data.setMin_kdj(r[1]);
    }

    public static void updateRealtimeKdjRange(SFStockChartData data, SFStockChartItemProperty item) {
        updateKdjRange(data, item);
    }

    public static void updateLargeNetVolRange(SFStockChartData data, SFStockChartItemProperty item) {
        // The large net volume sits on the base item, so any item type can widen this range.
        SFStockChartTechModel.TechSingleCValue v = item.getLargeNetVol();
        if (v == null) return;
        double[] r = widen(data.getMax_largeNetVol(), data.getMin_largeNetVol(), v.value);
        data.setMax_largeNetVol(r[0]);
        data.setMin_largeNetVol(r[1]);
    }

    public static void updateAiRealtimeRange(SFStockChartData data, SFStockChartRealtimeItemProperty item) {
        SFStockChartTechModel.TechSingleValue v = item.getAiRealtime();
        if (v == null) return;
        // Only a max is kept, and the absolute value widens it, so -3.5 against a stored 2 makes
        // it 3.5. The 0 passed as min is discarded.
        data.setMax_aiRealtime(widen(data.getMax_aiRealtime(), 0, Math.abs(v.value))[0]);
    }

    public static void updateVolumeCompareRange(SFStockChartData data, SFStockChartRealtimeItemProperty item) {
        SFStockChartTechModel.TechPairValues v = item.getVolumeCompare();
        if (v == null) return;
        double[] r = widen(data.getMax_volumeCompare(), data.getMin_volumeCompare(), v.today, v.yesterday);
        data.setMax_volumeCompare(r[0]);
        data.setMin_volumeCompare(r[1]);
    }

    public static void updateRealtimeMoneyFlowRange(SFStockChartData data, SFStockChartRealtimeItemProperty item) {
        SFStockChartTechModel.TechQuadDValues v = item.getMoneyFlow();
        if (v == null) return;
        // All four net inflow sizes widen one shared range.
        double[] r = widen(data.getMax_moneyFlow(), data.getMin_moneyFlow(), v.mostNetIn, v.bigNetIn, v.middleNetIn, v.littleNetIn);
        data.setMax_moneyFlow(r[0]);
        data.setMin_moneyFlow(r[1]);
    }

    public static void updateMoneyFlowRange(SFStockChartData data, SFStockChartItemProperty item) {
        // Items that are not realtime points have no money flow here and are ignored.
        if (item instanceof SFStockChartRealtimeItemProperty) {
            updateRealtimeMoneyFlowRange(data, (SFStockChartRealtimeItemProperty) item);
        }
    }

    public static void updateMatRange(SFStockChartData data, SFStockChartItemProperty item) {
        // Auction match values exist only on realtime points.
        SFStockChartTechModel.TechPairCValues v = item instanceof SFStockChartRealtimeItemProperty ? ((SFStockChartRealtimeItemProperty) item).getMat() : null;
        if (v == null) return;
        double[] r = widen(data.getMax_mat(), data.getMin_mat(), v.mat, v.unmat);
        data.setMax_mat(r[0]);
        data.setMin_mat(r[1]);
    }

    public static void updateHsgtCapitalRange(SFStockChartData data, SFStockChartItemProperty item) {
        SFStockChartTechModel.TechTripleValues v = item instanceof SFStockChartRealtimeItemProperty ? ((SFStockChartRealtimeItemProperty) item).getHsgtCapital() : null;
        if (v == null) return;
        // The total and the two market flows widen one shared range.
        double[] r = widen(data.getMax_HSGTCapital(), data.getMin_HSGTCapital(), v.total, v.shanghai, v.shenzhen);
        data.setMax_HSGTCapital(r[0]);
        data.setMin_HSGTCapital(r[1]);
    }

    public static void updateShareHoldingRange(SFStockChartData data, SFStockChartItemProperty item) {
        SFStockChartTechModel.TechTripleFValues v = item instanceof SFStockChartKLineItemProperty ? ((SFStockChartKLineItemProperty) item).getShareHolding() : null;
        if (v == null) return;
        // Only the a value widens this range; b widens the separate total range below.
        double[] r = widen(data.getMax_shareHolding(), data.getMin_shareHolding(), v.a);
        data.setMax_shareHolding(r[0]);
        data.setMin_shareHolding(r[1]);
    }

    public static void updateShareHoldingTotalRange(SFStockChartData data, SFStockChartItemProperty item) {
        SFStockChartTechModel.TechTripleFValues v = item instanceof SFStockChartKLineItemProperty ? ((SFStockChartKLineItemProperty) item).getShareHolding() : null;
        if (v == null) return;
        double[] r = widen(data.getMax_shareHoldingTotal(), data.getMin_shareHoldingTotal(), v.b);
        data.setMax_shareHoldingTotal(r[0]);
        data.setMin_shareHoldingTotal(r[1]);
    }

    public static void updateRzrqRange(SFStockChartData data, SFStockChartItemProperty item) {
        SFStockChartTechModel.TechTripleEValues v = item instanceof SFStockChartKLineItemProperty ? ((SFStockChartKLineItemProperty) item).getRzrq() : null;
        if (v == null) return;
        // a widens the rzrq range and b the rzrqTotal range, in one call.
        double[] r = widen(data.getMax_rzrq(), data.getMin_rzrq(), v.a);
        data.setMax_rzrq(r[0]);
        data.setMin_rzrq(r[1]);
        double[] total = widen(data.getMax_rzrqTotal(), data.getMin_rzrqTotal(), v.b);
        data.setMax_rzrqTotal(total[0]);
        data.setMin_rzrqTotal(total[1]);
    }

    /**
     * From here on the item parameter is already a K-line bar, so no type check is made.
     */
    public static void updatePsyRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuintEValues v = item.getPsy();
        if (v == null) return;
        double[] r = widen(data.getMax_psy(), data.getMin_psy(), v.psyValue, v.psyMa);
        data.setMax_psy(r[0]);
        data.setMin_psy(r[1]);
    }

    public static void updateCciRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechTripleHValues v = item.getCci();
        if (v == null) return;
        // Only a widens the range; the c value that getValue returns for cci_tp does not.
        double[] r = widen(data.getMax_cci(), data.getMin_cci(), v.a);
        data.setMax_cci(r[0]);
        data.setMin_cci(r[1]);
    }

    public static void updateRocRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechTripleGValues v = item.getRoc();
        if (v == null) return;
        double[] r = widen(data.getMax_roc(), data.getMin_roc(), v.roc, v.rocMa);
        data.setMax_roc(r[0]);
        data.setMin_roc(r[1]);
    }

    public static void updateWrRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechSingleDValue v = item.getWr();
        if (v == null) return;
        double[] r = widen(data.getMax_wr(), data.getMin_wr(), v.a);
        data.setMax_wr(r[0]);
        data.setMin_wr(r[1]);
    }

    public static void updateWvadRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuintDValues v = item.getWvad();
        if (v == null) return;
        // The c and d values that getValue maps to wvad and wvad_ma.
        double[] r = widen(data.getMax_wvad(), data.getMin_wvad(), v.c, v.d);
        data.setMax_wvad(r[0]);
        data.setMin_wvad(r[1]);
    }

    public static void updateObvRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuadFValues v = item.getObv();
        if (v == null) return;
        double[] r = widen(data.getMax_obv(), data.getMin_obv(), v.obv, v.obvMa);
        data.setMax_obv(r[0]);
        data.setMin_obv(r[1]);
    }

    public static void updateDmiRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechDozenValues v = item.getDmi();
        if (v == null) return;
        // dx and the plusDm, minusDm and trueRange parts stay out of this range.
        double[] r = widen(data.getMax_dmi(), data.getMin_dmi(), v.plusDi, v.minusDi, v.avgDx, v.adxr);
        data.setMax_dmi(r[0]);
        data.setMin_dmi(r[1]);
    }

    public static void updateBiasRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechSextDValues v = item.getBias();
        if (v == null) return;
        double[] r = widen(data.getMax_bias(), data.getMin_bias(), v.first, v.second, v.third);
        data.setMax_bias(r[0]);
        data.setMin_bias(r[1]);
    }

    public static void updateKdRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechPairBValues v = item.getKd();
        if (v == null) return;
        double[] r = widen(data.getMax_kd(), data.getMin_kd(), v.first, v.second);
        data.setMax_kd(r[0]);
        data.setMin_kd(r[1]);
    }

    public static void updateTrixRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuadCValues v = item.getTrix();
        if (v == null) return;
        // tr is left out; only trix and its average set the range.
        double[] r = widen(data.getMax_Trix(), data.getMin_Trix(), v.trix, v.maTrix);
        data.setMax_Trix(r[0]);
        data.setMin_Trix(r[1]);
    }

    public static void updateAtrRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechTripleDValues v = item.getAtr();
        if (v == null) return;
        // Unlike TRIX, the true range tr does widen this range.
        double[] r = widen(data.getMax_Atr(), data.getMin_Atr(), v.tr, v.atr);
        data.setMax_Atr(r[0]);
        data.setMin_Atr(r[1]);
    }

    public static void updateMtmRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechTripleCValues v = item.getMtm();
        if (v == null) return;
        double[] r = widen(data.getMax_mtm(), data.getMin_mtm(), v.value, v.average);
        data.setMax_mtm(r[0]);
        data.setMin_mtm(r[1]);
    }

    public static void updateVrRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechTripleBValues v = item.getVr();
        if (v == null) return;
        double[] r = widen(data.getMax_vr(), data.getMin_vr(), v.vr, v.maVr);
        data.setMax_vr(r[0]);
        data.setMin_vr(r[1]);
    }

    public static void updateDmaRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuintBValues v = item.getDma();
        if (v == null) return;
        double[] r = widen(data.getMax_dma(), data.getMin_dma(), v.value, v.average);
        data.setMax_dma(r[0]);
        data.setMin_dma(r[1]);
    }

    public static void updateSkdjRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuadBValues v = item.getSkdj();
        if (v == null) return;
        double[] r = widen(data.getMax_skdj(), data.getMin_skdj(), v.kValue, v.dValue);
        data.setMax_skdj(r[0]);
        data.setMin_skdj(r[1]);
    }

    public static void updateCrRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechTetradecaValues v = item.getCr();
        if (v == null) return;
        // The value and its four averages; mid and average1 to average4 do not take part.
        double[] r = widen(data.getMax_cr(), data.getMin_cr(), v.value, v.ma1, v.ma2, v.ma3, v.ma4);
        data.setMax_cr(r[0]);
        data.setMin_cr(r[1]);
    }

    public static void updateArbrRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechPairExValues v = item.getArbr();
        if (v == null) return;
        double[] r = widen(data.getMax_arbr(), data.getMin_arbr(), v.ar, v.br);
        data.setMax_arbr(r[0]);
        data.setMin_arbr(r[1]);
    }

    public static void updateAsiRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuadValues v = item.getAsi();
        if (v == null) return;
        // si is left out; only asi and its average set the range.
        double[] r = widen(data.getMax_asi(), data.getMin_asi(), v.asi, v.maAsi);
        data.setMax_asi(r[0]);
        data.setMin_asi(r[1]);
    }

    public static void updateDpoRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechQuintExValues v = item.getDpo();
        if (v == null) return;
        // closeMa, read as dpo_dpo_ma1, is left out.
        double[] r = widen(data.getMax_dpo(), data.getMin_dpo(), v.dpo, v.dpoMa);
        data.setMax_dpo(r[0]);
        data.setMin_dpo(r[1]);
    }

    public static void updateLonRange(SFStockChartData data, SFStockChartKLineItemProperty item) {
        SFStockChartTechModel.TechSextValues v = item.getLon();
        if (v == null) return;
        // Only a and b, the lon and lonma values; e and f stay out.
        double[] r = widen(data.getMax_lon(), data.getMin_lon(), v.a, v.b);
        data.setMax_lon(r[0]);
        data.setMin_lon(r[1]);
    }

    /**
     * The attached BOLL and ENE panels draw their bands over the prices: their ranges, already
     * stretched to the price range, are widened by the bands of the visible items.
     */
    public static void finishTechRanges(SFStockChartData data) {
        // Only the visible items are scanned, so bands outside the view do not stretch the panels.
        for (Object object : data.getVisibleDataItems()) {
            if (!(object instanceof SFStockChartKLineItemProperty)) {
                continue;
            }
            SFStockChartKLineItemProperty item = (SFStockChartKLineItemProperty) object;
            SFStockChartTechModel.TechTripleIValues boll = item.getBoll_attach();
            // A band widens its range only when the data has that panel on and the bar holds the
            // values.
            if (data.hasBOLL_attach() && boll != null) {
                double[] r = widen(data.getMax_boll_attach(), data.getMin_boll_attach(), boll.upper, boll.mid, boll.lower);
                data.setMax_boll_attach(r[0]);
                data.setMin_boll_attach(r[1]);
            }
            SFStockChartTechModel.TechQuintCValues ene = item.getEne_attach();
            if (data.hasENE_attach() && ene != null) {
                double[] r = widen(data.getMax_ene_attach(), data.getMin_ene_attach(), ene.upper, ene.middle, ene.lower);
                data.setMax_ene_attach(r[0]);
                data.setMin_ene_attach(r[1]);
            }
        }
    }
}
