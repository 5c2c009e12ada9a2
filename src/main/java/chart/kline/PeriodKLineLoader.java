/*
 * Merges a list of shorter K-line bars into bars of a longer period, and subclasses decide through
 * isSamePeriod whether two dates fall in the same period. execute runs mergeByPeriod through the
 * settings dispatcher when sourceItems is non-empty and publishes the merged list; for empty input
 * it publishes an empty list at once. mergeByPeriod folds each source bar into one running bar
 * with accumulate. When the period changes, it copies that running bar with copyFrom into a pooled
 * or new bar. The last source bar's volume, amount, large net volume and date are kept in current,
 * which patchLast later treats as already counted when it adds only the growth of the latest
 * source bar.
 */
package chart.kline;

import android.content.Context;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 按周期合并K线数据
 */
public abstract class PeriodKLineLoader extends ChartLoader {
    /**
     * Hook read by every PatchProxy.proxy call in this class; when a call reports isSupported, its
     * result is used and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Baseline cursor that records the last source bar's volume, amount, large net volume and
     * date. mergeByPeriod fills it and patchLast reads and advances it; access it through
     * getCurrent, which creates it lazily.
     */
    public SFStockChartKLineItemProperty current;
    /**
     * sourceItems is the input that is merged, and its elements are cast to
     * SFStockChartKLineItemProperty. reusePool supplies output bar objects by position: output bar
     * n reuses pool entry n when the pool is long enough.
     */
    public List<SFStockChartItemProperty> sourceItems, reusePool;

    public PeriodKLineLoader(Context context) {
        super(context);
        this.loadState = LoadState.Waiting;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2da3096ec0f7795c5650c16f9115573f", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        loadState = LoadState.Loading;

        if (ObjectPathUtils.isListNotEmpty(sourceItems)) {
            // Non-empty input is merged on the executor. If merging throws, the trace is printed
            // and the exception is delivered as the error.
            getSettings().dispatch(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05f335950157809f5e31746f638a6aaa", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        // Clearing current makes getCurrent create a fresh cursor for this merge,
                        // so patchLast's baseline always comes from the latest merge.
                        current = null;
                        setResult(PeriodKLineLoader.mergeByPeriod(PeriodKLineLoader.this));
                        loadState = LoadState.Loaded;
                    } catch (Exception e) {
                        e.printStackTrace();
                        setException(e);
                    }
                }
            });
        } else {
            setResult(new ArrayList<SFStockChartItemProperty>());
            loadState = LoadState.Loaded;
        }
    }

    public static ArrayList mergeByPeriod(PeriodKLineLoader loader) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loader}, null, changeQuickRedirect, true, "67f5d6c030b0a6c4ff3b5f4d3f805364", new Class[]{PeriodKLineLoader.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        PatchProxyResult mergeResult = PatchProxy.proxy(new Object[0], loader, changeQuickRedirect, false, "2fd646538e531cb3bf024b240eb6f259", new Class[0], ArrayList.class);
        if (mergeResult.isSupported) {
            return (ArrayList) mergeResult.result;
        }
        ArrayList<SFStockChartItemProperty> models = new ArrayList<>();

        List<SFStockChartItemProperty> sourceItems = loader.sourceItems;
        // Running bar for the period in progress. The same object is reused for every period and
        // is never added itself; each finished period is copied out of it.
        SFStockChartKLineItemProperty calender = new SFStockChartKLineItemProperty();

        int size = sourceItems.size();
        SFStockChartKLineItemProperty item;
        Calendar validDateTime, itemDateTime;

        boolean isReusable = ObjectPathUtils.isListNotEmpty(loader.reusePool);

        for (int i = 0; i < size; i++) {
            item = (SFStockChartKLineItemProperty) sourceItems.get(i);
            // accumulate and copyFrom both write the date, so this is the date of the last bar
            // folded into the running bar. isSamePeriod compares it with the next bar.
            validDateTime = calender.getDateCalendar();
            itemDateTime = item.getDateCalendar();
            if (i == 0) {
                //第一个
                if (!PatchProxy.proxy(new Object[]{item, calender}, loader, changeQuickRedirect, false, "6149a0904303dafaf50101b8a2e9684c", new Class[]{SFStockChartKLineItemProperty.class, SFStockChartKLineItemProperty.class}, Void.TYPE).isSupported) {
                    // The open is set only here and by copyFrom at the start of each later period,
                    // and accumulate never touches it. A period's open is therefore its first
                    // bar's open.
                    calender.setOpen(item.getOpen());
                    loader.accumulate(item, calender);
                }
            } else if (loader.isSamePeriod(validDateTime, itemDateTime)) {
                //同一周期内
                loader.accumulate(item, calender);
            } else {
                // The pool index is models.size(), the position the copy will take in the output;
                // an empty or short pool falls back to a new bar.
                SFStockChartKLineItemProperty model = isReusable && loader.reusePool.size() > models.size() ? (SFStockChartKLineItemProperty) loader.reusePool.get(models.size()) : null;
                if (model == null)
                    model = new SFStockChartKLineItemProperty();

                // copyFrom takes the target first, unlike accumulate, which takes the source
                // first.
                loader.copyFrom(model, calender);
                models.add(model);

                // 清除大单等附加指标
                calender.setLargeNetVol(null);
                calender.setShareHolding(null);
                calender.setRzrq(null);

                // copyFrom writes large net volume, holding and rzrq only when the source bar has
                // them. The clearing above keeps the previous period's values from carrying into a
                // new period whose first bar lacks them.
                loader.copyFrom(calender, item);
            }

            // 处理最后一项的数值
            if (i == size - 1) {
                // Runs on the last source bar, including when it is also the first (size 1), and
                // records its raw values in current as the baseline for patchLast.
                if (!PatchProxy.proxy(new Object[]{item}, loader, changeQuickRedirect, false, "b99a81ca59fa1afb349aa11ff2c13d35", new Class[]{SFStockChartKLineItemProperty.class}, Void.TYPE).isSupported) {
                    // 无效值按 0 处理
                    double volume = item.getVolume();
                    // Compared with invalidValue as an int, so a volume equal to that marker
                    // counts as 0 in the baseline.
                    if (volume == ChartDataHelper.invalidValue.intValue()) {
                        volume = 0;
                    }
                    double Amount = item.getAmount();
                    if (Amount == ChartDataHelper.invalidValue.intValue()) {
                        Amount = 0;
                    }

                    double largeNetVol = 0;
                    if (item.getLargeNetVol() != null) {
                        largeNetVol = item.getLargeNetVol().value;
                        if (largeNetVol == ChartDataHelper.invalidValue.intValue()) {
                            largeNetVol = 0;
                        }

                        // current gets a large net volume object only when the last bar has one;
                        // otherwise it stays null and patchLast skips large net volume.
                        if (loader.getCurrent().getLargeNetVol() == null) {
                            loader.getCurrent().setLargeNetVol(new SFStockChartTechModel.TechSingleCValue());
                        }
                    }

                    String date = item.getDate();

                    // 给 current 赋值
                    loader.getCurrent().setVolume(volume);
                    loader.getCurrent().setAmount(Amount);
                    if (loader.getCurrent().getLargeNetVol() != null) {
                        loader.getCurrent().getLargeNetVol().value = largeNetVol;
                    }
                    loader.getCurrent().setDate(date);
                }
            }
        }

        // Adds the final, still-open period, which the loop never flushes; it is skipped if its
        // open is the invalid value. Example: Mon and Tue of week A, then Mon of week B. Week A is
        // copied out at week B's Monday, and week B is added here, giving 2 bars.
        if (!ChartDataHelper.isInvalidValue(calender.getOpen())) {
            // 添加最后一个周期
            SFStockChartKLineItemProperty model = isReusable && loader.reusePool.size() > models.size() ? (SFStockChartKLineItemProperty) loader.reusePool.get(models.size()) : null;
            if (model == null)
                model = new SFStockChartKLineItemProperty();
            loader.copyFrom(model, calender);
            models.add(model);
        }

        return models;
    }

    /**
     * prev is the running bar's date and curr is the next source bar's date. Returning true folds
     * curr into the current period, and false closes it and starts a new one.
     */
    public abstract boolean isSamePeriod(Calendar prev, Calendar curr);

    /**
     * Folds src into the period bar target. Close, date, open interest and settle take src's
     * values, low and high keep the extremes, and volume, amount and large net volume are summed.
     */
    public final void accumulate(SFStockChartKLineItemProperty src, SFStockChartKLineItemProperty target) {
        if (PatchProxy.proxy(new Object[]{src, target}, this, changeQuickRedirect, false, "6e3c9e7a4500e9bb5030364b08e12101", new Class[]{SFStockChartKLineItemProperty.class, SFStockChartKLineItemProperty.class}, Void.TYPE).isSupported) {
            return;
        }
        // close、date使用源数据
        double close = src.getClose();
        target.setClose(close);

        String date = src.getDate();
        target.setDate(date);

        // low high 对比，如果比目标数值小，则使用该值
        double low = src.getLow();
        // An invalid low or high in target is replaced outright, so the first folded bar sets the
        // range.
        if (ChartDataHelper.isInvalidValue(target.getLow()) || low < target.getLow()) {
            target.setLow(low);
        }

        double high = src.getHigh();
        if (ChartDataHelper.isInvalidValue(target.getHigh()) || high > target.getHigh()) {
            target.setHigh(high);
        }

        // volume Amount 、特殊指标直接累加
        double volume = src.getVolume();
        // An invalid target volume is replaced by src's, and an invalid src volume is not added.
        // Example: 100 then 200 gives 300.
        if (ChartDataHelper.isInvalidValue(target.getVolume())) {
            target.setVolume(volume);
        } else if (!ChartDataHelper.isInvalidValue(volume)) {
            target.setVolume(target.getVolume() + volume);
        }

        double Amount = src.getAmount();
        if (ChartDataHelper.isInvalidValue(target.getAmount())) {
            target.setAmount(Amount);
        } else if (!ChartDataHelper.isInvalidValue(Amount)) {
            target.setAmount(target.getAmount() + Amount);
        }

        if (src.getLargeNetVol() != null) {
            double largeNetVol = src.getLargeNetVol().value;

            if (target.getLargeNetVol() == null) {
                target.setLargeNetVol(new SFStockChartTechModel.TechSingleCValue());
            }

            // An invalid running large net volume is replaced rather than summed.
            if (ChartDataHelper.isInvalidValue(target.getLargeNetVol().value)) {
                target.getLargeNetVol().value = largeNetVol;
            } else {
                target.getLargeNetVol().value = target.getLargeNetVol().value + largeNetVol;
            }
        }

        target.setOpenInterest(src.getOpenInterest());

        target.setSettle(src.getSettle());

        if (src.getShareHolding() != null) {

            if (target.getShareHolding() == null) {
                target.setShareHolding(new SFStockChartTechModel.TechTripleFValues());
            }

            double a = src.getShareHolding().a;
            double b = src.getShareHolding().b;
            double c = src.getShareHolding().c;

            // For holding and rzrq, component a is summed over the period, while b and c keep the
            // latest valid value.
            if (!ChartDataHelper.isInvalidValue(a)) {
                target.getShareHolding().a = target.getShareHolding().a + a;
            }
            if (!ChartDataHelper.isInvalidValue(b)) {
                target.getShareHolding().b = b;
            }
            if (!ChartDataHelper.isInvalidValue(c)) {
                target.getShareHolding().c = c;
            }
        }

        // 融资融券特有
        if (src.getRzrq() != null) {

            if (target.getRzrq() == null) {
                target.setRzrq(new SFStockChartTechModel.TechTripleEValues());
            }

            double a = src.getRzrq().a;
            double b = src.getRzrq().b;
            double c = src.getRzrq().c;

            if (!ChartDataHelper.isInvalidValue(a)) {
                target.getRzrq().a = target.getRzrq().a + a;
            }
            if (!ChartDataHelper.isInvalidValue(b)) {
                target.getRzrq().b = b;
            }
            if (!ChartDataHelper.isInvalidValue(c)) {
                target.getRzrq().c = c;
            }
        }
    }

    /**
     * Overwrites target's price, volume, amount, date, open interest and settle with src's.
     * Sub-value objects on target are reused and filled in place, and are left untouched when src
     * has none.
     */
    public final void copyFrom(SFStockChartKLineItemProperty target, SFStockChartKLineItemProperty src) {
        if (PatchProxy.proxy(new Object[]{target, src}, this, changeQuickRedirect, false, "ef52d61ce3dadf9921727cf92dced8c2", new Class[]{SFStockChartKLineItemProperty.class, SFStockChartKLineItemProperty.class}, Void.TYPE).isSupported) {
            return;
        }

        target.setClose(src.getClose());

        target.setOpen(src.getOpen());

        target.setLow(src.getLow());

        target.setHigh(src.getHigh());

        target.setVolume(src.getVolume());

        target.setAmount(src.getAmount());

        target.setDate(src.getDate());

        if (src.getLargeNetVol() != null) {
            SFStockChartTechModel.TechSingleCValue c = target.getLargeNetVol();

            if (c == null) {
                c = new SFStockChartTechModel.TechSingleCValue();
                target.setLargeNetVol(c);
            }

            c.value = src.getLargeNetVol().value;
        }

        target.setOpenInterest(src.getOpenInterest());

        target.setSettle(src.getSettle());

        if (src.getShareHolding() != null) {
            SFStockChartTechModel.TechTripleFValues values = target.getShareHolding();

            if (values == null) {
                values = new SFStockChartTechModel.TechTripleFValues();
                target.setShareHolding(values);
            }

            values.a = src.getShareHolding().a;
            values.b = src.getShareHolding().b;
            values.c = src.getShareHolding().c;
        }

        if (src.getRzrq() != null) {
            SFStockChartTechModel.TechTripleEValues values = target.getRzrq();

            if (values == null) {
                values = new SFStockChartTechModel.TechTripleEValues();
                target.setRzrq(values);
            }

            values.a = src.getRzrq().a;
            values.b = src.getRzrq().b;
            values.c = src.getRzrq().c;
        }
    }

    /**
     * 用非周期数据的最后一项更新合并周期数据的最后一项
     *
     * @param mergedPeriodItems  合并周期数据
     * @param srcItems           非周期数据
     */
    public final void patchLast(List<SFStockChartItemProperty> mergedPeriodItems, List<SFStockChartItemProperty> srcItems) {
        if (PatchProxy.proxy(new Object[]{mergedPeriodItems, srcItems}, this, changeQuickRedirect, false, "1e3a9500445cfa051461588cb886b19a", new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            SFStockChartItemProperty temporaryCursor = getCurrent();
            // Leaves the bar unchanged when either list is empty or there is no cursor.
            if (!ObjectPathUtils.isListNotEmpty(mergedPeriodItems) || !ObjectPathUtils.isListNotEmpty(srcItems) || temporaryCursor == null)
                return;

            SFStockChartKLineItemProperty meringued = (SFStockChartKLineItemProperty) mergedPeriodItems.get(mergedPeriodItems.size() - 1);
            SFStockChartKLineItemProperty delivery = (SFStockChartKLineItemProperty) srcItems.get(srcItems.size() - 1);

            // close、date使用源数据
            meringued.setClose(delivery.getClose());

            meringued.setDate(delivery.getDate());

            // low high 对比，如果比目标数值小，则使用该值
            if (delivery.getLow() < meringued.getLow()) {
                meringued.setLow(delivery.getLow());
            }

            // Unlike accumulate, low and high here are compared directly, with no invalid-value
            // checks.
            if (delivery.getHigh() > meringued.getHigh()) {
                meringued.setHigh(delivery.getHigh());
            }

            // volume Amount 、特殊指标按增量累加
            double dstVol = meringued.getVolume();
            double srcVol = delivery.getVolume();
            double lastVal = temporaryCursor.getVolume();
            // Adds only the growth since the cursor, then moves the cursor, so repeated calls with
            // the same source bar do not double count. Example: cursor 500, merged 1500, source
            // 520 gives merged 1520 and cursor 520. A source value that is not larger changes
            // nothing.
            if (lastVal != ChartDataHelper.invalidValue.intValue()) {
                if (srcVol > lastVal) {
                    meringued.setVolume(srcVol - lastVal + dstVol);

                    temporaryCursor.setVolume(srcVol);
                }
            }

            double dstAmount = meringued.getAmount();
            double srcAmount = delivery.getAmount();
            double lastAmount = temporaryCursor.getAmount();
            if (lastAmount != ChartDataHelper.invalidValue.intValue()) {
                if (srcAmount > lastAmount) {
                    meringued.setAmount(srcAmount - lastAmount + dstAmount);

                    temporaryCursor.setAmount(srcAmount);
                }
            }

            // 大单净量
            if (delivery.getLargeNetVol() != null && meringued.getLargeNetVol() != null && temporaryCursor.getLargeNetVol() != null) {
                // Patched only when the source bar, the merged bar and the cursor all carry large
                // net volume, using the same delta rule as volume.
                double dstLargeNetVol = meringued.getLargeNetVol().value;
                double srcLargeNetVol = delivery.getLargeNetVol().value;
                double lastLargeNetVol = temporaryCursor.getLargeNetVol().value;
                if (lastLargeNetVol != ChartDataHelper.invalidValue.intValue()) {
                    if (srcLargeNetVol > lastLargeNetVol) {
                        meringued.getLargeNetVol().value = srcLargeNetVol - lastLargeNetVol + dstLargeNetVol;

                        temporaryCursor.getLargeNetVol().value = srcLargeNetVol;
                    }
                }
            }

            // Open interest and settle are replaced only by valid source values.
            if (!ChartDataHelper.isInvalidValue(delivery.getOpenInterest())) {
                meringued.setOpenInterest(delivery.getOpenInterest());
            }

            if (!ChartDataHelper.isInvalidValue(delivery.getSettle())) {
                meringued.setSettle(delivery.getSettle());
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so fields set before the failure stay changed.
            e.printStackTrace();
        }
    }

    /**
     * Creates current on first use, so once merging has reset it, each merge starts from a blank
     * cursor.
     */
    public final SFStockChartKLineItemProperty getCurrent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "11afbdbbc9b6fa9f2d1c5fb035ad745d", new Class[0], SFStockChartKLineItemProperty.class);
        if (proxyResult.isSupported) {
            return (SFStockChartKLineItemProperty) proxyResult.result;
        }
        if (current == null)
            current = new SFStockChartKLineItemProperty();

        return current;
    }
}
