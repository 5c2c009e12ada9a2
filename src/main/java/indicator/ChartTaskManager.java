/*
 * Turns the renderer's enum ordinal and the current period held in chartConfig into at most one
 * background task for each call to loadChartByType, and submits nothing for a period the matching
 * case does not accept. Indicator cases build a new task every time. Data-loading cases keep one
 * loader of each kind in a field, skip it while it reports Loading, and give it a new listener
 * built around this instance before it is submitted. When a Map result reaches handleResult, each
 * chart item is matched by its time or date and filled with the values the current renderer needs,
 * and then the base class handles the result. Every submit is preceded by copyStateTo, so each
 * task carries this instance's model, period, data and extras references.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.Map;
import task.TaskManager;

/**
 * Dispatcher task: picks one indicator or loader task from the renderer's enum position and the
 * current period, hands it this instance's state through copyStateTo and submits it to
 * TaskManager.instance. It extends BaseIndicator itself, so it carries the same state fields it
 * passes on.
 */
public final class ChartTaskManager extends BaseIndicator {

   /**
    * Static redirect handed to every PatchProxy.proxy call in this class; when the proxy reports a
    * call as supported, the guarded method or case returns before doing any of its own work.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loader cached for ordinal 47; created on first use and reused afterwards, so its loadState
     * can stop the same instance from being queued again while it is still loading.
     */
    public HistoryBsChart tickCache;
    /**
     * Loader cached for ordinal 44 (an HsgtCapitalTask); created on the first Realtime dispatch
     * and resubmitted on later ones unless it reports Loading.
     */
    public HsgtCapitalTask yearKCache;
    /**
     * Loader cached for ordinal 46 (a MinlineVolumeLoader); only a Realtime period creates or
     * submits it.
     */
    public MinlineVolumeLoader historyCache;
    /**
     * Loader cached for ordinal 48 (a SymbolListLoader); it is created and submitted only when the
     * period equals DayK.
     */
    public SymbolListLoader dayKBBICache;
    /**
     * Loader cached for ordinal 21 (a KLineDataLoader); it is used for Realtime, special and
     * minute periods.
     */
    public KLineDataLoader dayKCache;
    /**
     * Loader cached for ordinal 25 (a DailyKDataLoader); only minute-type periods reach it.
     */
    public DailyKDataLoader monthKCache;
    /**
     * Loader cached for ordinal 23 (a MinuteLineLoader); only a Realtime period reaches it.
     */
    public MinuteLineLoader weekKCache;
    /**
     * Loader cached for ordinal 24 (a ShareholdingLoader); it uses the same week/day exclusion as
     * the indicator cases.
     */
    public ShareholdingLoader realtimeCache;
    /**
     * Loader cached for ordinal 27 (a MajorEventsLoader); only minute-type periods reach it.
     */
    public MajorEventsLoader minuteCache;

    public ChartTaskManager(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // If the patch proxy takes over the call, nothing is dispatched; the same guard opens
        // loadChartByType, copyStateTo and nearly every switch case.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7a33f72cc5e75222f3732f3c83f51d32", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception thrown while choosing, building or submitting a task is printed and
        // swallowed here, so execute always returns normally and no partial dispatch raises an
        // error to its caller.
        try {
            loadChartByType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadChartByType() {
        // Without both a period and a renderer there is nothing to choose from, so the call
        // submits nothing; the null check on renderer also keeps ordinal() below from throwing
        // NullPointerException.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ea90b29245cf63649d18cc6f95e4fd47", new Class[0], Void.TYPE).isSupported || this.chartConfig == null || this.renderer == null) {
            return;
        }

        // Fixed reference period, compared only in ordinals 47 and 48; it is never reassigned.
        KlinePeriod tempType = KlinePeriod.DayK;

        // Each ordinal of the indicator type builds its task, copies this state into it and submits it
        switch (this.renderer.ordinal()) {
            // Ordinal 1: any period that ChartDataHelper reports as week or day type submits
            // nothing. Because || evaluates left to right, the patch proxy is only consulted once
            // the period passes. Most indicator cases below repeat this exact gate.
            case 1:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f6dca9b5e7e0df3d359e9cc3ef88c0d9", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A new indicator is built on each dispatch, so no state carries over between runs
                // of this case, unlike the cached loaders further down.
                VolumeMaIndicator volumeIndicator = new VolumeMaIndicator(getContext3());
                copyStateTo(volumeIndicator);
                // Submitting only queues the task; its work happens inside TaskManager, not within
                // this call.
                TaskManager.instance.submit(volumeIndicator);
                return;
            case 2:
                // Ordinal 2 has no period gate, so a MacdIndicator is queued for every period,
                // including week and day types.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "47454f36875afe1bb82b4788990278bf", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MacdIndicator macdIndicator = new MacdIndicator(getContext3());
                copyStateTo(macdIndicator);
                TaskManager.instance.submit(macdIndicator);
                return;
            case 3:
                // Ordinal 3 uses the standard week/day exclusion before building a KdjCalculator.
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bf07028e9014dfcab82ee5c6ab80c33e", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                KdjCalculator kdjCalculator = new KdjCalculator(getContext3());
                copyStateTo(kdjCalculator);
                TaskManager.instance.submit(kdjCalculator);
                return;
            case 4:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3f98dfe2ae5794decdfabfc4a2bcf889", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BollIndicator bollIndicator = new BollIndicator(getContext3());
                copyStateTo(bollIndicator);
                TaskManager.instance.submit(bollIndicator);
                return;
            case 5:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "73478013524537bcd03c259e55ff1abd", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PsyCalculator psyCalculator = new PsyCalculator(getContext3());
                copyStateTo(psyCalculator);
                TaskManager.instance.submit(psyCalculator);
                return;
            case 6:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f1fa56cb21ed3739ff1059d64b245554", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ObvIndicator obvIndicator = new ObvIndicator(getContext3());
                copyStateTo(obvIndicator);
                TaskManager.instance.submit(obvIndicator);
                return;
            case 7:
                // Ordinal 7 differs from the standard gate: week types are rejected, but a
                // day-type period is rejected only when it is not Realtime. So if Realtime counts
                // as a day type, RSI still runs for it while every other day-type period is
                // skipped.
                if (ChartDataHelper.isWeekType(chartConfig) || (ChartDataHelper.isDayType(chartConfig) && this.chartConfig != KlinePeriod.Realtime) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f04c2bac4d3ced9812bd964776322f91", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RsiCalculator rsiCalculator = new RsiCalculator(getContext3());
                copyStateTo(rsiCalculator);
                TaskManager.instance.submit(rsiCalculator);
                return;
            case 8:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "724ebe0a1fbd8018333716cab005b9d9", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                WvadIndicator wvadIndicator = new WvadIndicator(getContext3());
                copyStateTo(wvadIndicator);
                TaskManager.instance.submit(wvadIndicator);
                return;
            case 9:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e149f63b748be5708a496e04993744fa", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CciIndicator cciIndicator = new CciIndicator(getContext3());
                copyStateTo(cciIndicator);
                TaskManager.instance.submit(cciIndicator);
                return;
            case 10:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3eda7d9c20f1380fcf1e9ac2aa3c6c5f", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RocCalculator rocCalculator = new RocCalculator(getContext3());
                copyStateTo(rocCalculator);
                TaskManager.instance.submit(rocCalculator);
                return;
            case 11:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "87a4e8b60d07279a85334530a1a2e592", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                WilliamsRIndicator williamsRIndicator = new WilliamsRIndicator(getContext3());
                copyStateTo(williamsRIndicator);
                TaskManager.instance.submit(williamsRIndicator);
                return;
            case 12:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e2f7ca8de82609249a1277298f97a75f", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BiasCalculator biasCalculator = new BiasCalculator(getContext3());
                copyStateTo(biasCalculator);
                TaskManager.instance.submit(biasCalculator);
                return;
            case 13:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e5007417b9de9577e705e7c92c49c4e7", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DmiIndicator dmiIndicator = new DmiIndicator(getContext3());
                copyStateTo(dmiIndicator);
                TaskManager.instance.submit(dmiIndicator);
                return;
            case 14:
                // Ordinal 14 runs only when the period is exactly Realtime; minute and special
                // periods are rejected here.
                if (this.chartConfig != KlinePeriod.Realtime || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "625fd3d52507be02c137ce307254e0ec", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                VolumeRateCalculator volumeRateCalculator = new VolumeRateCalculator(getContext3());
                copyStateTo(volumeRateCalculator);
                TaskManager.instance.submit(volumeRateCalculator);
                return;
            case 15:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3299f85d8c1e2b5960768e7ac1c20b37", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SarIndicator sarIndicator = new SarIndicator(getContext3());
                copyStateTo(sarIndicator);
                TaskManager.instance.submit(sarIndicator);
                return;
            case 16:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78abedc91924fee363f31ee39f04a2c9", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BollBbiIndicator bollBbiIndicator = new BollBbiIndicator(getContext3());
                copyStateTo(bollBbiIndicator);
                TaskManager.instance.submit(bollBbiIndicator);
                return;
            case 17:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "10a9110b14a5fbd7a3881a97ed76f814", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EmaIndicator emaIndicator = new EmaIndicator(getContext3());
                copyStateTo(emaIndicator);
                TaskManager.instance.submit(emaIndicator);
                return;
            case 18:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "94cf45bad4e3b64a16a095849c8d3fb2", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MaIndicator maIndicator = new MaIndicator(getContext3());
                copyStateTo(maIndicator);
                TaskManager.instance.submit(maIndicator);
                return;
            case 19:
                // Ordinal 19 is also limited to the Realtime period.
                if (this.chartConfig != KlinePeriod.Realtime || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5910e49974ab3853858f503a621620f2", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RealtimeAiChart realtimeAiChart = new RealtimeAiChart(getContext3());
                copyStateTo(realtimeAiChart);
                TaskManager.instance.submit(realtimeAiChart);
                return;
            case 21:
                // Ordinal 21 accepts three kinds of period: Realtime, any period isSpecialPeriod
                // accepts, and any minute type. All others return before the patch proxy is asked.
                if ((this.chartConfig != KlinePeriod.Realtime && !ChartDataHelper.isSpecialPeriod(this.chartConfig) && !ChartDataHelper.isMinuteType(this.chartConfig)) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b04e17ebbe2bd256141712e359ad35f2", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The loader is created lazily and kept, so later dispatches reuse the same
                // instance instead of allocating a new one.
                if (this.dayKCache == null) {
                    this.dayKCache = new KLineDataLoader(getContext3());
                }
                // While this loader reports Loading, the call does nothing at all: no state copy,
                // no new listener and no second submit. Any other state, including a finished one,
                // sends the same instance again with fresh state.
                if (this.dayKCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.dayKCache);
                    // A new listener wrapping this dispatcher replaces the previous one on every
                    // submit, so results are routed through the latest wrapper.
                    this.dayKCache.listener = new ChartEventHandler(this);
                    TaskManager.instance.submit(this.dayKCache);
                    return;
                }
                return;
            case 22:
                // Ordinal 22 has no period gate; an OpenInterestFlagSetter is queued for every
                // period.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "282c0a797a9a5049711ba174636dc050", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                OpenInterestFlagSetter openInterestFlagSetter = new OpenInterestFlagSetter(getContext3());
                copyStateTo(openInterestFlagSetter);
                TaskManager.instance.submit(openInterestFlagSetter);
                return;
            case 23:
                // Ordinal 23 runs only for Realtime. It follows the same lazy-create,
                // skip-while-Loading and new-listener pattern as ordinal 21, using weekKCache.
                if (this.chartConfig != KlinePeriod.Realtime || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "23e1808720957df7fda6588865cab048", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.weekKCache == null) {
                    this.weekKCache = new MinuteLineLoader(getContext3());
                }
                if (this.weekKCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.weekKCache);
                    this.weekKCache.listener = new TaskResultForwarder(this);
                    TaskManager.instance.submit(this.weekKCache);
                    return;
                }
                return;
            case 24:
                // Ordinal 24 uses the indicator week/day exclusion but, unlike the indicators,
                // reuses a cached ShareholdingLoader.
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e51c11e0731b4f8b6718d618ff600613", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.realtimeCache == null) {
                    this.realtimeCache = new ShareholdingLoader(getContext3());
                }
                if (this.realtimeCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.realtimeCache);
                    this.realtimeCache.listener = new ChartEventDispatcher(this);
                    TaskManager.instance.submit(this.realtimeCache);
                    return;
                }
                return;
            case 25:
                // Ordinal 25 runs only for minute-type periods; every other period, Realtime
                // included unless isMinuteType accepts it, returns here.
                if (!ChartDataHelper.isMinuteType(this.chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ff88f63ad443e0f49f5ed346814ee8dd", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.monthKCache == null) {
                    this.monthKCache = new DailyKDataLoader(getContext3());
                }
                if (this.monthKCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.monthKCache);
                    this.monthKCache.listener = new TaskResultRelay(this);
                    TaskManager.instance.submit(this.monthKCache);
                    return;
                }
                return;
            case 26:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4b771ff9873fddb6ce5fc09164c5c27f", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                GapIndicator gapIndicator = new GapIndicator(getContext3());
                copyStateTo(gapIndicator);
                TaskManager.instance.submit(gapIndicator);
                return;
            case 27:
                // Ordinal 27 is limited to minute-type periods as well.
                if (!ChartDataHelper.isMinuteType(this.chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9b203e794baad7e74811bbb66b65288e", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.minuteCache == null) {
                    this.minuteCache = new MajorEventsLoader(getContext3());
                    // The period is set once at creation; copyStateTo below writes chartConfig
                    // again before every submit, so the value the loader runs with is always the
                    // current one.
                    this.minuteCache.chartConfig = this.chartConfig;
                }
                if (this.minuteCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.minuteCache);
                    this.minuteCache.listener = new TaskResultBridge(this);
                    TaskManager.instance.submit(this.minuteCache);
                    return;
                }
                return;
            case 28:
                // Ordinal 28 builds a KdCalculator under the standard week/day exclusion; the
                // local variable name does not match the type.
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5e5884b4a2246ebb9900db38417785d4", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                KdCalculator trendIndicator = new KdCalculator(getContext3());
                copyStateTo(trendIndicator);
                TaskManager.instance.submit(trendIndicator);
                return;
            case 29:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8854edf26adf6b4e66feb2fed38e5c9b", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                TrixIndicator trixIndicator = new TrixIndicator(getContext3());
                copyStateTo(trixIndicator);
                TaskManager.instance.submit(trixIndicator);
                return;
            case 30:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "59c0fb6f4d7d310efc44c386d800b27e", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AtrTask atrTask = new AtrTask(getContext3());
                copyStateTo(atrTask);
                TaskManager.instance.submit(atrTask);
                return;
            case 31:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "64bc8fbef7624af64e062a95081168b9", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EneCalculator eneCalculator = new EneCalculator(getContext3());
                copyStateTo(eneCalculator);
                TaskManager.instance.submit(eneCalculator);
                return;
            case 32:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4cf7e5c0a177e071608a82ccd907145f", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                MtmIndicator mtmIndicator = new MtmIndicator(getContext3());
                copyStateTo(mtmIndicator);
                TaskManager.instance.submit(mtmIndicator);
                return;
            case 33:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1cd0bc68a3f76ff9e16847f0424335fa", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                VrTask vrTask = new VrTask(getContext3());
                copyStateTo(vrTask);
                TaskManager.instance.submit(vrTask);
                return;
            case 34:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3ac193594ee0c669469a68db2ff31a4a", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DmaIndicator dmaIndicator = new DmaIndicator(getContext3());
                copyStateTo(dmaIndicator);
                TaskManager.instance.submit(dmaIndicator);
                return;
            case 35:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d44c25dee09015487a4da686f406c3f8", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The local name differs from the SkdjCalculator type; the case follows the
                // standard gate.
                SkdjCalculator oscillatorIndicator = new SkdjCalculator(getContext3());
                copyStateTo(oscillatorIndicator);
                TaskManager.instance.submit(oscillatorIndicator);
                return;
            case 36:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bfd174bfc9019dc540247895e00bf41e", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EnvCalculator envCalculator = new EnvCalculator(getContext3());
                copyStateTo(envCalculator);
                TaskManager.instance.submit(envCalculator);
                return;
            case 37:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4422cc46e5c569bd87b8e99b72114837", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CrIndicator crIndicator = new CrIndicator(getContext3());
                copyStateTo(crIndicator);
                TaskManager.instance.submit(crIndicator);
                return;
            case 38:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "df1abebf655374da0871f1e514ef472d", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ArbrIndicator arbrIndicator = new ArbrIndicator(getContext3());
                copyStateTo(arbrIndicator);
                TaskManager.instance.submit(arbrIndicator);
                return;
            case 39:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6d4a70a6fef98246825786a169bd1dee", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AsiIndicator asiIndicator = new AsiIndicator(getContext3());
                copyStateTo(asiIndicator);
                TaskManager.instance.submit(asiIndicator);
                return;
            case 40:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "85bc345803cbe83897d1f4ad79da40d3", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DpoIndicator dpoIndicator = new DpoIndicator(getContext3());
                copyStateTo(dpoIndicator);
                TaskManager.instance.submit(dpoIndicator);
                return;
            case 41:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "df2f4c086bcd0e86ef05d7ae56d94bf7", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LonTechIndicator lonTechIndicator = new LonTechIndicator(getContext3());
                copyStateTo(lonTechIndicator);
                TaskManager.instance.submit(lonTechIndicator);
                return;
            case 42:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cc9e8f466cfe08345dc1c151b3e3805e", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BbiBollTask bbiBollTask = new BbiBollTask(getContext3());
                copyStateTo(bbiBollTask);
                TaskManager.instance.submit(bbiBollTask);
                return;
            case 43:
                // DayKBBI is turned away before the next test, even if ChartDataHelper counts it
                // as a minute or special period there.
                if (this.chartConfig == KlinePeriod.DayKBBI) {
                    return;
                }
                // After that, only Realtime, minute-type or special periods reach the patch check
                // and the submit.
                if ((this.chartConfig != KlinePeriod.Realtime && !ChartDataHelper.isMinuteType(this.chartConfig) && !ChartDataHelper.isSpecialPeriod(this.chartConfig)) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "66ffe477aa1c311a8707057e9827ccbd", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RealtimeExtraIndicator realtimeExtraIndicator = new RealtimeExtraIndicator(getContext3());
                copyStateTo(realtimeExtraIndicator);
                TaskManager.instance.submit(realtimeExtraIndicator);
                return;
            case 44:
                // Ordinal 44 runs only for Realtime and reuses yearKCache under the
                // skip-while-Loading rule.
                if (this.chartConfig != KlinePeriod.Realtime || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "00d4a7d2c51849fad1d201aa72d0aca1", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.yearKCache == null) {
                    this.yearKCache = new HsgtCapitalTask(getContext3());
                }
                if (this.yearKCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.yearKCache);
                    this.yearKCache.listener = new ResultRelay(this);
                    TaskManager.instance.submit(this.yearKCache);
                    return;
                }
                return;
            case 45:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f74112ce1d5f4dce81affba3a4afe2b1", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AmountMaTask amountMaTask = new AmountMaTask(getContext3());
                copyStateTo(amountMaTask);
                TaskManager.instance.submit(amountMaTask);
                return;
            case 46:
                // Ordinal 46 runs only for Realtime and reuses historyCache in the same way.
                if (this.chartConfig != KlinePeriod.Realtime || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c127ef700298f681c923a2fcd175ba9a", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.historyCache == null) {
                    this.historyCache = new MinlineVolumeLoader(getContext3());
                }
                if (this.historyCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.historyCache);
                    this.historyCache.listener = new ResultRelayAlt(this);
                    TaskManager.instance.submit(this.historyCache);
                    return;
                }
                return;
            case 47:
                // Ordinal 47 accepts exactly three periods: Realtime, HistoryRealtime and DayK
                // (tempType). Every other period returns without creating tickCache.
                if ((this.chartConfig != KlinePeriod.Realtime && this.chartConfig != KlinePeriod.HistoryRealtime && this.chartConfig != tempType) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4e090e71bd9245d491f26f7bb0d96286", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (this.tickCache == null) {
                    this.tickCache = new HistoryBsChart(getContext3());
                }
                if (this.tickCache.loadState != ChartLoader.LoadState.Loading) {
                    copyStateTo(this.tickCache);
                    this.tickCache.listener = new PresenterResultListener(this);
                    TaskManager.instance.submit(this.tickCache);
                    return;
                }
                return;
            case 48:
                // Ordinal 48 inverts the usual shape: work happens only when the period equals
                // DayK and the patch proxy declines. Any other period falls through to the return
                // below without touching dayKBBICache.
                if (this.chartConfig == tempType && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "51bb06932964adf77428820772e6bbdf", new Class[0], Void.TYPE).isSupported) {
                    if (this.dayKBBICache == null) {
                        this.dayKBBICache = new SymbolListLoader(getContext3());
                    }
                    // As with the other loaders, a run still reporting Loading leaves this call
                    // with nothing to do.
                    if (this.dayKBBICache.loadState != ChartLoader.LoadState.Loading) {
                        copyStateTo(this.dayKBBICache);
                        this.dayKBBICache.listener = new PresenterResultCallback(this);
                        TaskManager.instance.submit(this.dayKBBICache);
                        return;
                    }
                    return;
                }
                return;
            case 49:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "80487c4bb39d5f814a31e69c1d4f5677", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The local name differs from the BollAttachIndicator type; the case follows the
                // standard gate.
                BollAttachIndicator channelIndicator = new BollAttachIndicator(getContext3());
                copyStateTo(channelIndicator);
                TaskManager.instance.submit(channelIndicator);
                return;
            case 50:
                if (ChartDataHelper.isWeekType(chartConfig) || ChartDataHelper.isDayType(chartConfig) || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2dbab0d404575b8a94240a3db556bf24", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EneAttachCalculator eneAttachCalculator = new EneAttachCalculator(getContext3());
                copyStateTo(eneAttachCalculator);
                TaskManager.instance.submit(eneAttachCalculator);
                return;
            // Ordinals with no case here, such as 0, 20 or anything above 50, submit nothing.
            default:
                return;
        }
    }

    /**
     * Hands this dispatcher's state to a task before it is submitted. Every case calls it before
     * TaskManager.instance.submit, so the task sees the state as it was at dispatch time.
     */
    public final void copyStateTo(BaseIndicator baseIndicator) {
        if (PatchProxy.proxy(new Object[]{baseIndicator}, this, changeQuickRedirect, false, "e163cef547e8c89126b26d9dc2ea3021", new Class[]{BaseIndicator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only references are assigned, so the task and this dispatcher share the same dataModel,
        // chartData and extras objects; anything the task changes in them is visible through this
        // instance too.
        baseIndicator.dataModel = this.dataModel;
        baseIndicator.name = this.name;
        baseIndicator.chartConfig = this.chartConfig;
        baseIndicator.renderer = this.renderer;
        baseIndicator.chartData = this.chartData;
        baseIndicator.hasFlag = this.hasFlag;
        // The loader is taken from getLoader() rather than copied from a field, so the task gets
        // whatever that getter returns at dispatch time.
        baseIndicator.loader = getLoader();
        // period is copied along with chartConfig. The switch above tests only chartConfig, so the
        // task receives both values unchanged.
        baseIndicator.period = this.period;
        baseIndicator.extras = this.extras;
    }

    /**
     * A loader's map, keyed by the item's time (realtime) or date (K-line), is written into the
     * items of chartData for the requested type before the listener hears of it.
     */
    @Override
    public void handleResult(Object result) {
        // Merging needs a Map result plus chart data to fill and a renderer to choose the target
        // field. A non-Map result, or a missing chartData or renderer, skips merging but still
        // reaches super.handleResult below.
        if (result instanceof Map && this.chartData != null && this.renderer != null) {
            Map map = (Map) result;
            for (Object object : this.chartData.getDataItems()) {
                // Every element is treated as an SFStockChartItemProperty; an element of any other
                // type would throw ClassCastException here and stop the loop.
                SFStockChartItemProperty item = (SFStockChartItemProperty) object;
                // Realtime items are matched by their time string and all others by their date
                // string. A minute bar therefore looks up map.get(its time), while a daily K-line
                // bar looks up map.get(its date).
                String key = item instanceof SFStockChartRealtimeItemProperty ? item.getTime() : item.getDate();
                mergeItem(item, map, key);
            }
        }
        // This runs after the items are updated, whether or not anything was merged, so the base
        // class always sees the result.
        super.handleResult(result);
    }

    /**
     * Called once per chart item. The renderer decides which field of the item is written and
     * which has-flag on chartData is raised; an item without a matching entry keeps its previous
     * value.
     */
    private void mergeItem(SFStockChartItemProperty item, Map map, String key) {
        switch (this.renderer) {
            case LargeNetVol:
                // The value under key is read as a single number.
                if (map.get(key) != null) {
                    SFStockChartTechModel.TechSingleCValue value = new SFStockChartTechModel.TechSingleCValue();
                    value.value = ObjectPathUtils.getDouble(map, key);
                    item.setLargeNetVol(value);
                }
                // The has-flag is set for every visited item, matched or not. With at least one
                // item in chartData it ends up true even if the map held no matching keys; with no
                // items the flag is left unchanged.
                this.chartData.setHasLargeNetVol(true);
                return;
            case MoneyFlow:
                // Only realtime items are filled. The row holds four net-inflow buckets read from
                // extraLarge, large, middle and little, and this type raises no has-flag on
                // chartData.
                if (item instanceof SFStockChartRealtimeItemProperty && map.get(key) != null) {
                    Object row = map.get(key);
                    SFStockChartTechModel.TechQuadDValues value = new SFStockChartTechModel.TechQuadDValues();
                    value.mostNetIn = ObjectPathUtils.getDouble(row, "extraLarge");
                    value.bigNetIn = ObjectPathUtils.getDouble(row, "large");
                    value.middleNetIn = ObjectPathUtils.getDouble(row, "middle");
                    value.littleNetIn = ObjectPathUtils.getDouble(row, "little");
                    ((SFStockChartRealtimeItemProperty) item).setMoneyFlow(value);
                }
                return;
            case ShareHolding:
                // Only K-line items are filled. net_in, total and ratio are read from the row into
                // fields a, b and c.
                if (item instanceof SFStockChartKLineItemProperty && map.get(key) != null) {
                    SFStockChartTechModel.TechTripleFValues value = new SFStockChartTechModel.TechTripleFValues();
                    value.a = ObjectPathUtils.getDouble(map.get(key), "net_in");
                    value.b = ObjectPathUtils.getDouble(map.get(key), "total");
                    value.c = ObjectPathUtils.getDouble(map.get(key), "ratio");
                    ((SFStockChartKLineItemProperty) item).setShareHolding(value);
                }
                // As with LargeNetVol, the flag is raised for every visited item, whether or not a
                // row matched.
                this.chartData.setHasShareHolding(true);
                return;
            case RZRQ:
                // Same row layout and K-line-only rule as ShareHolding, but stored in a
                // TechTripleEValues through setRzrq.
                if (item instanceof SFStockChartKLineItemProperty && map.get(key) != null) {
                    SFStockChartTechModel.TechTripleEValues value = new SFStockChartTechModel.TechTripleEValues();
                    value.a = ObjectPathUtils.getDouble(map.get(key), "net_in");
                    value.b = ObjectPathUtils.getDouble(map.get(key), "total");
                    value.c = ObjectPathUtils.getDouble(map.get(key), "ratio");
                    ((SFStockChartKLineItemProperty) item).setRzrq(value);
                }
                this.chartData.setHasRZRQ(true);
                return;
            case MajorEvent:
                // The value must itself be a Map. It is stored whole, and the count is the size of
                // its data list, or 0 when isListNotEmpty rejects that list. For example, a value
                // whose data list holds two events gives a count of 2.
                if (item instanceof SFStockChartKLineItemProperty && map.get(key) instanceof Map) {
                    Map<String, Object> events = (Map<String, Object>) map.get(key);
                    ((SFStockChartKLineItemProperty) item).setMajorEvent(events);
                    ((SFStockChartKLineItemProperty) item).setMajorEvent_count(ObjectPathUtils.isListNotEmpty(ObjectPathUtils.getList(events, "data")) ? ObjectPathUtils.getList(events, "data").size() : 0);
                }
                // The flag is raised for every visited item, even when no value was a Map.
                this.chartData.setHasMajorEvent(true);
                return;
            case HSGTCapital:
                // Unlike the other types, the map is nested: SH_NB and SZ_NB each map a realtime
                // item's time to a row holding net_in. Only realtime items are considered, and no
                // has-flag is set.
                if (item instanceof SFStockChartRealtimeItemProperty) {
                    Object sh = ObjectPathUtils.getMap(map, "SH_NB") == null ? null : ((Map) map.get("SH_NB")).get(key);
                    Object sz = ObjectPathUtils.getMap(map, "SZ_NB") == null ? null : ((Map) map.get("SZ_NB")).get(key);
                    // An item is filled when at least one side has a row, and a missing side
                    // counts as 0. For example, an SH row with net_in 3.0 and no SZ row gives
                    // shanghai 3.0, shenzhen 0 and total 3.0; with neither row the item is left
                    // untouched.
                    if (sh != null || sz != null) {
                        SFStockChartTechModel.TechTripleValues value = new SFStockChartTechModel.TechTripleValues();
                        value.shanghai = sh == null ? 0 : ObjectPathUtils.getDouble(sh, "net_in");
                        value.shenzhen = sz == null ? 0 : ObjectPathUtils.getDouble(sz, "net_in");
                        value.total = value.shanghai + value.shenzhen;
                        ((SFStockChartRealtimeItemProperty) item).setHsgtCapital(value);
                    }
                }
                return;
            case VolumeCompare:
                // Here the map values are whole chart items keyed by time. today is this item's
                // volume and yesterday is the matched item's, so volumes of 1200 and 900 at the
                // same time give today 1200 and yesterday 900. Values of any other type are
                // ignored.
                if (item instanceof SFStockChartRealtimeItemProperty && map.get(key) instanceof SFStockChartItemProperty) {
                    SFStockChartTechModel.TechPairValues value = new SFStockChartTechModel.TechPairValues();
                    value.today = item.getVolume();
                    value.yesterday = ((SFStockChartItemProperty) map.get(key)).getVolume();
                    ((SFStockChartRealtimeItemProperty) item).setVolumeCompare(value);
                }
                return;
            // Any other renderer leaves the item and chartData unchanged, so a Map result for it
            // only reaches the base class.
            default:
        }
    }
}
