/*
 * Chart-data helpers. computeRanges scans the visible items of an SFStockChartData and stores axis
 * bounds for quotes, price, volume, amount and each indicator, using isValidValue throughout to
 * skip placeholder numbers. requestChart chooses the market type, configures a TradeTimeLoader and
 * hands it to TaskManager, with CallbackAdapter passing the outcome to a DataCallback. Other
 * methods build windowed chart data, derive a pre/after-market quote, classify KlinePeriod values
 * by ordinal, and compare times or scaled numbers. Most methods first offer their call to
 * PatchProxy with the shared changeQuickRedirect and return the redirect's result when it is
 * supported.
 */
package app.chart2;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stock.db.TradeTimeDbHelper;
import task.dispatch.TaskDispatcher;
import indicator.IndicatorMath;
import finance.stock.MarketType;
import task.TaskManager;
import stock.tradetime.TradeTimeLoader;
import app.util2.DateUtils;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

/**
 * 图表数据相关的辅助方法
 */
public final class ChartDataHelper {

    /**
     * Called by CallbackAdapter with either a result and a null exception, or a null result and
     * the task's exception.
     */
    public interface DataCallback {
        void onResult(Object extra, Exception e);
    }

    /**
     * Marker checked in isInvalidValue: a double equal to Integer.MIN_VALUE counts as invalid.
     */
    public static final Integer invalidValue = Integer.MIN_VALUE;

    /**
     * Shared instance for the non-static methods requestChart, getContext and queryMap.
     */
    public static final ChartDataHelper INSTANCE = new ChartDataHelper();

    /*
     * 上证，深圳指数列表
     */
    public static ArrayList<String> indexCodes;

    /**
     * Read only through getContext. Because the reference is weak, the Context can be collected,
     * after which getContext returns null and requestChart builds its loader with that null.
     */
    public WeakReference<Context> contextRef;

    public TradeTimeDbHelper tradeTimeDb;

    public boolean enabled = true;

    public TaskDispatcher tradeTimeDispatcher;

    public TaskDispatcher realtimeDispatcher;

    public TaskDispatcher day5Dispatcher;

    public TaskDispatcher dayKDispatcher;

    public TaskDispatcher weekKDispatcher;

    public TaskDispatcher monthKDispatcher;

    public TaskDispatcher quarterKDispatcher;

    public TaskDispatcher yearKDispatcher;

    public TaskDispatcher minKDispatcher;

    public TaskDispatcher tradeDateDispatcher;

    public TaskDispatcher techDataDispatcher;

    /**
     * Copies the three availability flags from temp onto data. Both must be non-null, since
     * methods are called on each.
     */
    public static void copyFlags(SFStockChartData data,SFStockChartData temp){
        if(PatchProxy.proxy(new Object[]{data,temp},null, changeQuickRedirect,true, "cc80c3df36ff3df8b55177251bf0ec30", new Class[]{SFStockChartData.class,SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        data.setHasLargeNetVol(temp.hasLargeNetVol());
        data.setHasShareHolding(temp.hasShareHolding());
        data.setHasRZRQ(temp.hasRZRQ());
    }


    /**
     * Recomputes every bound on data for the window given by location and length. Each max starts
     * at -Double.MAX_VALUE and each min at Double.MAX_VALUE, so the first valid value replaces it.
     * If no item supplies a valid value, the bound stays at that extreme, which isInvalidValue
     * reports as invalid. A null data or an empty item list returns before anything is written.
     */
    public static void computeRanges( SFStockChartData data,int location,int length){
        if(PatchProxy.proxy(new Object[]{data,location,length},null, changeQuickRedirect,true, "00c96407a62090d641b8fff7148a3e7c", new Class[]{SFStockChartData.class,Integer.TYPE,Integer.TYPE}, Void.TYPE).isSupported) {
            return ;
        }
        // Any exception ends the scan silently; fields already written to data keep their values.
        try {
            if (data == null || !ObjectPathUtils.isListNotEmpty(data.getDataItems())) {
                return;
            }
            data.setLocation(location);
            data.setLength(length);
            double max_quotes = -Double.MAX_VALUE,min_quotes = Double.MAX_VALUE;
            data.setMax_macd(-Double.MAX_VALUE);
            data.setMin_macd( Double.MAX_VALUE);
            data.setMax_kdj(-Double.MAX_VALUE);
            data.setMin_kdj( Double.MAX_VALUE);
            data.setMax_psy(-Double.MAX_VALUE);
            data.setMin_psy( Double.MAX_VALUE);
            data.setMax_rsi(-Double.MAX_VALUE);
            data.setMin_rsi( Double.MAX_VALUE);
            data.setMax_cci(-Double.MAX_VALUE);
            data.setMin_cci( Double.MAX_VALUE);
            data.setMax_roc(-Double.MAX_VALUE);
            data.setMin_roc( Double.MAX_VALUE);
            data.setMax_wr(-Double.MAX_VALUE);
            data.setMin_wr( Double.MAX_VALUE);
            data.setMax_wvad(-Double.MAX_VALUE);
            data.setMin_wvad( Double.MAX_VALUE);
            data.setMax_obv(-Double.MAX_VALUE);
            data.setMin_obv( Double.MAX_VALUE);
            data.setMax_dmi(-Double.MAX_VALUE);
            data.setMin_dmi( Double.MAX_VALUE);
            data.setMax_largeNetVol(-Double.MAX_VALUE);
            data.setMin_largeNetVol( Double.MAX_VALUE);
            data.setMax_shareHolding(-Double.MAX_VALUE);
            data.setMin_shareHolding( Double.MAX_VALUE);
            data.setMax_shareHoldingTotal(-Double.MAX_VALUE);
            data.setMin_shareHoldingTotal( Double.MAX_VALUE);
            data.setMax_moneyFlow(-Double.MAX_VALUE);
            data.setMin_moneyFlow( Double.MAX_VALUE);
            data.setMax_bias(-Double.MAX_VALUE);
            data.setMin_bias( Double.MAX_VALUE);
            data.setMax_aiRealtime(-Double.MAX_VALUE);
            data.setMin_aiRealtime( Double.MAX_VALUE);
            data.setMax_rzrq(-Double.MAX_VALUE);
            data.setMin_rzrq( Double.MAX_VALUE);
            data.setMax_rzrqTotal(-Double.MAX_VALUE);
            data.setMin_rzrqTotal( Double.MAX_VALUE);



            data.setMax_mat(-Double.MAX_VALUE);
            data.setMin_mat( Double.MAX_VALUE);
            data.setMax_kd(-Double.MAX_VALUE);
            data.setMin_kd( Double.MAX_VALUE);
            data.setMax_Trix(-Double.MAX_VALUE);
            data.setMin_Trix( Double.MAX_VALUE);
            data.setMax_Atr(-Double.MAX_VALUE);
            data.setMin_Atr( Double.MAX_VALUE);
            data.setMax_mtm(-Double.MAX_VALUE);
            data.setMin_mtm( Double.MAX_VALUE);
            data.setMax_vr(-Double.MAX_VALUE);
            data.setMin_vr( Double.MAX_VALUE);
            data.setMax_dma(-Double.MAX_VALUE);
            data.setMin_dma( Double.MAX_VALUE);
            data.setMax_skdj(-Double.MAX_VALUE);
            data.setMin_skdj( Double.MAX_VALUE);
            data.setMax_cr(-Double.MAX_VALUE);
            data.setMin_cr( Double.MAX_VALUE);
            data.setMax_arbr(-Double.MAX_VALUE);
            data.setMin_arbr( Double.MAX_VALUE);
            data.setMax_asi(-Double.MAX_VALUE);
            data.setMin_asi( Double.MAX_VALUE);
            data.setMax_dpo(-Double.MAX_VALUE);
            data.setMin_dpo( Double.MAX_VALUE);
            data.setMax_lon(-Double.MAX_VALUE);
            data.setMin_lon( Double.MAX_VALUE);


            data.setMax_HSGTCapital(-Double.MAX_VALUE);
            data.setMin_HSGTCapital( Double.MAX_VALUE);

            data.setMax_volumeCompare(-Double.MAX_VALUE);
            data.setMin_volumeCompare( Double.MAX_VALUE);

            data.setMax_boll_attach(-Double.MAX_VALUE);
            data.setMin_boll_attach( Double.MAX_VALUE);
            data.setMax_ene_attach(-Double.MAX_VALUE);
            data.setMin_ene_attach( Double.MAX_VALUE);

            // The loop walks its own copy of the visible items.
            List<SFStockChartItemProperty> list = new ArrayList<SFStockChartItemProperty>( data.getVisibleDataItems());

            double max_volume = -Double.MAX_VALUE,min_volume = Double.MAX_VALUE;
            double max_amount = -Double.MAX_VALUE,min_amount = Double.MAX_VALUE;
            double max_price = -Double.MAX_VALUE,min_price = Double.MAX_VALUE;
            // Read once so every realtime item uses the same source for its second quote line.
            boolean hasLeadIndex = data.hasLeadIndex();

            for(SFStockChartItemProperty property : list) {
                // Realtime points: price widens both the price range and the quotes range, while
                // the average (or lead index) price widens only quotes. For example, a single
                // point with price 10.2 and average 10.0 gives quotes 10.0–10.2 but price
                // 10.2–10.2.
                if(property instanceof SFStockChartRealtimeItemProperty){
                    SFStockChartRealtimeItemProperty item =  (SFStockChartRealtimeItemProperty)property;
                    double price = item.getPrice();
                    if(isValidValue(price)){
                        if(price > max_price) {
                            max_price = price;
                        }
                        if(price < min_price) {
                            min_price = price;
                        }
                        max_quotes = max(price,max_quotes);
                        min_quotes = min(price,min_quotes);
                    }

                    double avg_price;
                    // With a lead index, its price takes the place of the average price in the
                    // quotes range.
                    if(hasLeadIndex){
                        avg_price = item.getLeadIndex_price();
                    }else{
                        avg_price = item.getAvg_price();
                    }

                    if(isValidValue(avg_price)){
                        max_quotes = max(avg_price,max_quotes);
                        min_quotes = min(avg_price,min_quotes);
                    }

                    double volume = item.getVolume();
                    if(isValidValue(volume)){
                        max_volume = max(volume,max_volume);
                        min_volume = min(volume,min_volume);
                    }

                    // IndicatorMath widens the indicator bounds directly on data, starting from
                    // the extremes set above.
                    IndicatorMath.updateRealtimeMacdRange(data,item);
                    IndicatorMath.updateRealtimeKdjRange(data,item);
                    IndicatorMath.updateRealtimeRsiRange(data,item);
                    IndicatorMath.updateLargeNetVolRange(data,item);
                    IndicatorMath.updateAiRealtimeRange(data,item);
                    IndicatorMath.updateVolumeCompareRange(data,item);
                    IndicatorMath.updateRealtimeMoneyFlowRange(data,item);
                }else if(property instanceof SFStockChartKLineItemProperty){

                    // K-line items: high can only raise the max bounds and low can only lower the
                    // min bounds. A bar with high 12 and low 9 adds 9–12 to both quotes and price.
                    SFStockChartKLineItemProperty item =  (SFStockChartKLineItemProperty)property;
                    double high = item.getHigh();
                    if(isValidValue(high)){
                        max_quotes = max(high,max_quotes);
                        if(high > max_price) {
                            max_price = high;
                        }
                    }

                    double low = item.getLow();
                    if(isValidValue(low)){
                        min_quotes = min(low,min_quotes);
                        if(low < min_price) {
                            min_price = low;
                        }
                    }


                    // Overlay lines widen only the quotes range, never price. Each one counts only
                    // when main overlays are shown and that overlay is enabled on data.
                    if(!data.isHideMainTech()){
                        if(data.hasMA() && ObjectPathUtils.isMapNotEmpty(item.getMa_value())) {
                            // Map values are boxed Doubles that are unboxed for isValidValue. A
                            // null entry throws, and the outer catch then ends the scan.
                            for(Double v : item.getMa_value().values()){
                                if(isValidValue(v)){
                                    max_quotes = max(max_quotes,v);
                                    min_quotes = min(min_quotes,v);
                                }
                            }
                        }
                        if(data.hasEMA()  && ObjectPathUtils.isMapNotEmpty(item.getEma_value())) {
                            for(Double v : item.getEma_value().values()){
                                if(isValidValue(v)){
                                    max_quotes = max(max_quotes,v);
                                    min_quotes = min(min_quotes,v);
                                }
                            }
                        }
                        if(data.hasBOLL() && item.getBoll() != null) {
                            SFStockChartTechModel.TechTripleIValues boll = item.getBoll();
                            if(isValidValue(boll.upper)){
                                max_quotes = max(max_quotes,boll.upper);
                                min_quotes = min(min_quotes,boll.upper);
                            }
                            if(isValidValue(boll.mid)){
                                max_quotes = max(max_quotes,boll.mid);
                                min_quotes = min(min_quotes,boll.mid);
                            }
                            if(isValidValue(boll.lower)){
                                max_quotes = max(max_quotes,boll.lower);
                                min_quotes = min(min_quotes,boll.lower);
                            }
                        }
                        if(data.hasBOLLBBI() && item.getBollbbi() != null) {
                            SFStockChartTechModel.TechQuintFValues bollbbi = item.getBollbbi();
                            if(isValidValue(bollbbi.a)){
                                max_quotes = max(max_quotes,bollbbi.a);
                                min_quotes = min(min_quotes,bollbbi.a);
                            }
                        }
                        if(data.hasSAR() && item.getSar() != null) {
                            SFStockChartTechModel.TechQuadEValues sar = item.getSar();
                            if(isValidValue(sar.value)){
                                max_quotes = max(max_quotes,sar.value);
                                min_quotes = min(min_quotes,sar.value);
                            }
                        }
                        if(data.hasENE() && item.getEne() != null) {
                            SFStockChartTechModel.TechQuintCValues ene = item.getEne();
                            if(isValidValue(ene.lower)){
                                max_quotes = max(max_quotes,ene.lower);
                                min_quotes = min(min_quotes,ene.lower);
                            }
                            if(isValidValue(ene.upper)){
                                max_quotes = max(max_quotes,ene.upper);
                                min_quotes = min(min_quotes,ene.upper);
                            }
                            if(isValidValue(ene.middle)){
                                max_quotes = max(max_quotes,ene.middle);
                                min_quotes = min(min_quotes,ene.middle);
                            }
                        }
                        if(data.hasENV() && item.getEnv() != null) {
                            SFStockChartTechModel.TechQuadExValues env = item.getEnv();
                            if(isValidValue(env.upper)){
                                max_quotes = max(max_quotes,env.upper);
                                min_quotes = min(min_quotes,env.upper);
                            }
                            if(isValidValue(env.lower)){
                                max_quotes = max(max_quotes,env.lower);
                                min_quotes = min(min_quotes,env.lower);
                            }
                        }
                        if(data.hasBBIBOLL() && item.getBbiboll() != null) {
                            SFStockChartTechModel.TechNonaValues bbiboll = item.getBbiboll();
                            if(isValidValue(bbiboll.upper)){
                                max_quotes = max(max_quotes,bbiboll.upper);
                                min_quotes = min(min_quotes,bbiboll.upper);
                            }
                            if(isValidValue(bbiboll.mid)){
                                max_quotes = max(max_quotes,bbiboll.mid);
                                min_quotes = min(min_quotes,bbiboll.mid);
                            }
                            if(isValidValue(bbiboll.lower)){
                                max_quotes = max(max_quotes,bbiboll.lower);
                                min_quotes = min(min_quotes,bbiboll.lower);
                            }
                        }
                    }

                    // Volume and amount bounds also take in their moving averages when those are
                    // enabled. A volume average above every bar's volume therefore raises
                    // max_volume.
                    double volume = item.getVolume();
                    if(isValidValue(volume)){
                        max_volume = max(volume,max_volume);
                        min_volume = min(volume,min_volume);
                    }
                    if(data.hasVolumeMA() && ObjectPathUtils.isMapNotEmpty(item.getVolume_ma_value())) {
                        for(Double v : item.getVolume_ma_value().values()){
                            if(isValidValue(v)){
                                max_volume = max(max_volume,v);
                                min_volume = min(min_volume,v);
                            }
                        }
                    }

                    double amount = item.getAmount();
                    if(isValidValue(amount)){
                        max_amount = max(amount,max_amount);
                        min_amount = min(amount,min_amount);
                    }
                    if(data.hasAmountMA() && ObjectPathUtils.isMapNotEmpty(item.getAmount_ma_value())) {
                        for(Double v : item.getAmount_ma_value().values()){
                            if(isValidValue(v)){
                                max_amount = max(max_amount,v);
                                min_amount = min(min_amount,v);
                            }
                        }
                    }

                    IndicatorMath.updateMacdRange(data,item);
                    IndicatorMath.updateKdjRange(data,item);
                    IndicatorMath.updatePsyRange(data,item);
                    IndicatorMath.updateRsiRange(data,item);
                    IndicatorMath.updateCciRange(data,item);
                    IndicatorMath.updateRocRange(data,item);
                    IndicatorMath.updateWrRange(data,item);
                    IndicatorMath.updateWvadRange(data,item);
                    IndicatorMath.updateObvRange(data,item);
                    IndicatorMath.updateDmiRange(data,item);
                    IndicatorMath.updateBiasRange(data,item);
                    IndicatorMath.updateMatRange(data,item);
                    IndicatorMath.updateKdRange(data,item);
                    IndicatorMath.updateTrixRange(data,item);
                    IndicatorMath.updateAtrRange(data,item);
                    IndicatorMath.updateMtmRange(data,item);
                    IndicatorMath.updateVrRange(data,item);
                    IndicatorMath.updateDmaRange(data,item);
                    IndicatorMath.updateSkdjRange(data,item);
                    IndicatorMath.updateCrRange(data,item);
                    IndicatorMath.updateArbrRange(data,item);
                    IndicatorMath.updateAsiRange(data,item);
                    IndicatorMath.updateDpoRange(data,item);

                    IndicatorMath.updateLonRange(data,item);
                    IndicatorMath.updateMoneyFlowRange(data,item);
                }

                // These four run for every item type and receive the uncast property.
                IndicatorMath.updateShareHoldingRange(data,property);
                IndicatorMath.updateRzrqRange(data,property);
                IndicatorMath.updateHsgtCapitalRange(data,property);
                IndicatorMath.updateShareHoldingTotalRange(data,property);
            }

            // Bounds already stored on data can only widen the scanned quotes range. A stored max
            // of 12 over a scanned max of 11 keeps 12.
            if(data.getMax_quotes() > max_quotes) {
                max_quotes = data.getMax_quotes();
            }

            if(data.getMin_quotes() < min_quotes) {
                min_quotes = data.getMin_quotes();
            }

            // The attached BOLL and ENE bounds are widened to cover the price range, so each spans
            // at least min_price to max_price when enabled.
            if(data.hasBOLL_attach()) {
                if(max_price > data.getMax_boll_attach()){
                    data.setMax_boll_attach(max_price);
                }
                if(min_price < data.getMin_boll_attach()){
                    data.setMin_boll_attach(min_price);
                }
            }


            if(data.hasENE_attach()) {
                if(max_price > data.getMax_ene_attach()){
                    data.setMax_ene_attach(max_price);
                }
                if(min_price < data.getMin_ene_attach()){
                    data.setMin_ene_attach(min_price);
                }
            }
            // Quotes and price bounds are stored before finishTechRanges runs; volume and amount
            // bounds are stored after it.
            data.setMax(max_quotes);
            data.setMin(min_quotes);
            data.setMax_price(max_price);
            data.setMin_price(min_price);

            IndicatorMath.finishTechRanges(data);

            data.setMax_volume(max_volume);
            data.setMin_volume(min_volume);

            data.setMax_amount(max_amount);
            data.setMin_amount(min_amount);

        }catch (Exception e){}
    }

    /**
     * Starts loading chart data for code. The request type begins as marketType; for cn it becomes
     * cb when code is an index code. That test is decided by a redirect answer, else by a
     * redirect-supplied list, else by the built-in indexCodes. The result reaches callback through
     * CallbackAdapter, which ignores a null callback.
     */
    public final void requestChart(final MarketType marketType, final String code, final AdjustMode adjustMode, final DataCallback callback) {
        MarketType requestType = marketType;
        if(PatchProxy.proxy(new Object[]{marketType,code,adjustMode,callback},this, changeQuickRedirect,false, "7888ea58abb206c936bc2bab0b3aa182", new Class[]{MarketType.class,String.class,AdjustMode.class,DataCallback.class}, Void.TYPE).isSupported) {
            return ;
        }
        TradeTimeLoader loader = new TradeTimeLoader(getContext());
        if(marketType == MarketType.cn){
            // 列表中的指数按 cb 类型请求
            PatchProxyResult indexResult = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, "4a7d8318aa96b6e66fdd3f410938a521", new Class[]{String.class}, Boolean.TYPE);
            boolean isIndexCode;
            if(indexResult.isSupported){
                isIndexCode = (Boolean) indexResult.result;
            }else{
                PatchProxyResult codesResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "f2210c38949dc2cfd91e3646bf8e0ef2", new Class[0], ArrayList.class);
                ArrayList<String> codes;
                if(codesResult.isSupported){
                    codes = (ArrayList<String>) codesResult.result;
                }else{
                    // Built on the first call that reaches here and kept in the static field for
                    // later calls.
                    if(indexCodes == null){
                        String[] _indexCodes = new String[]{
                                "sh000012",
                                "sh000022",
                                "sh000061",
                                "sh000101",
                                "sh000116",
                                "sz399289",
                                "sz399290",
                                "sz399298",
                                "sz399299",
                                "sz399301",
                                "sz399302",
                                "sz399481"
                        };
                        indexCodes = new ArrayList<String>(Arrays.asList(_indexCodes));
                    }
                    codes = indexCodes;
                }
                // Exact, case-sensitive string match; an unlisted or null code leaves the type as
                // cn.
                isIndexCode = codes.contains(code);
            }
            if(isIndexCode){
                requestType = MarketType.cb;
            }
        }
        // The loader gets its type, code, mode and listener before startTask hands it to
        // TaskManager.
        loader.dataModel = requestType;
        loader.name = code;
        loader.adjustMode = adjustMode;
        loader.listener = new CallbackAdapter(callback);

        TaskManager.instance.startTask(loader);

    }

    /**
     * True only for cn, cb and rp; null gives false.
     */
    public static boolean isIndexMarket(MarketType marketType) {
        return marketType == MarketType.cn || marketType == MarketType.cb || marketType == MarketType.rp;
    }

    /**
     * Returns null when contextRef was never set or its Context has been collected.
     */
    public final Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, "69fc756017fab4e701b4290bb625bc70", new Class[0], Context.class);
        if(result.isSupported) {
            return (Context) result.result;
        }
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * Passes the arguments straight to TradeTimeLoader.getTradeTimes; unlike requestChart, it does
     * no cn-to-cb remapping.
     */
    public final Map queryMap(MarketType marketType, String code, AdjustMode adjustMode){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marketType,code,adjustMode},this, changeQuickRedirect,false, "ab2205d97413927b0921be91dc3d6db2", new Class[]{MarketType.class,String.class,AdjustMode.class}, Map.class);
        if(result.isSupported) {
            return (Map) result.result;
        }
        return TradeTimeLoader.getTradeTimes(marketType,code,adjustMode);
    }

    /**
     * Plain comparison rather than Math.max: with NaN as a the result is b, and with NaN as b it
     * is NaN. Callers filter with isValidValue first.
     */
    public static double max(double a, double b){
        return a > b ? a : b;
    }

    /**
     * Same NaN behaviour as max: NaN as a yields b, NaN as b yields NaN.
     */
    public static double min(double a, double b){
        return a < b ? a : b;
    }

    /**
     * Negation of isInvalidValue, reached only when this method's own redirect does not answer.
     */
    public static boolean isValidValue(double v){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v},null, changeQuickRedirect,true, "c3b8abb805b1e5b4b9c339f2a943a37a", new Class[]{Double.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        boolean b = isInvalidValue(v);
        return !b;
    }

    /**
     * Invalid means equal to Integer.MIN_VALUE, 0, -0.01, -0.001 or ±Double.MAX_VALUE, or NaN, or
     * infinite, or within 1e-7 of zero. For example, 5e-8 and -Double.MAX_VALUE are invalid, while
     * 0.5 and -0.02 are valid.
     */
    public static boolean isInvalidValue(double v){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v},null, changeQuickRedirect,true, "c77f0df7adabe0586ffdd80d0c929098", new Class[]{Double.TYPE}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }

        if( v == invalidValue.intValue() ||
                v == 0d ||
                v == -0.01d ||
                v == -0.001d ||
                v == Double.MAX_VALUE ||
                v == (-Double.MAX_VALUE) ||
                Double.isNaN(v) ||
                Double.isInfinite(v)) return true;

        // Whatever remains with magnitude at most 1e-7 is treated as zero and rejected.
        if(Math.abs(v) > 0.0000001) return false;

        return true;
    }

    /**
     * Builds chart data whose window shows the last length items. A null list throws on size().
     */
    public static SFStockChartData buildChartData( int length,List<SFStockChartItemProperty> list ){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list,length},null, changeQuickRedirect,true, "70370bd8720254b5f277785f2f47d3f9", new Class[]{List.class,Integer.TYPE}, SFStockChartData.class);
        if(result.isSupported) {
            return (SFStockChartData) result.result;
        }
        SFStockChartData c = new SFStockChartData();

        c.setLength(length);
        // location = size - length, clamped at 0. With 100 items and length 60 it is 40. With 30
        // items and length 60 it is 0, and length stays 60.
        c.setLocation(list.size() - c.getLength());
        if(c.getLocation()< 0) c.setLocation(0);
        c.setDataItems(list);
        return c;
    }

    /**
     * Returns "2", "3" or "1" as a string; pData must be non-null.
     */
    public static String getPremarketStatus(SFStockObject pData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pData},null, changeQuickRedirect,true, "1ccae53399b7fc1b6090da5ae31a8681", new Class[]{SFStockObject.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        // Counts as having pre-market data only with a nonzero premarketPrice and a non-empty
        // premarketDateTime.
        boolean hasPremarket = pData.premarketPrice != 0 && ObjectPathUtils.isNotEmptyString(pData.premarketDateTime);
        // Prefers the assist object when it reports pre-market time, else pData itself when it has
        // pre-market data. With neither, or with a label other than the two checked, the answer is
        // "1".
        SFStockObject premarketObject = pData.assistDataObject != null && pData.assistDataObject.isPremarketTime() ? pData.assistDataObject : (hasPremarket ? pData : null);

        if(premarketObject != null) {
            // 用盘前 -> 2 盘后 -> 3 盘中 -> 1
            if(premarketObject.premarketStatusText().equals("盘前")) {
                return "2";
            }else if(premarketObject.premarketStatusText().equals("盘后")) {
                return "3";
            }
        }
        // 盘中数据
        return "1";
    }

    /**
     * Returns a new SFStockObject whose main quote fields hold the pre/after-market values, with
     * last_close chosen from adjustMode and the current status. The input's fields are only read.
     */
    public static SFStockObject applyPremarketPrice( SFStockObject realtimeData,AdjustMode adjustMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{realtimeData,adjustMode},null, changeQuickRedirect,true, "cfa2af057f4d54181cfaa4491c70184e", new Class[]{SFStockObject.class,AdjustMode.class}, SFStockObject.class);
        if(result.isSupported) {
            return (SFStockObject) result.result;
        }
        // A null or None mode returns the input object itself.
        if(adjustMode == null || adjustMode == AdjustMode.None) return realtimeData;
        // 处理盘前盘后
        String premarketStatus = getPremarketStatus(realtimeData);
        SFStockObject dataCopy;
        double lastClose = 0;
        // A nonzero premarketLastClose wins for Front and All. Front without it falls through to
        // the code comparison below.
        if (realtimeData.premarketLastClose != 0 && (adjustMode == AdjustMode.Front || adjustMode == AdjustMode.All)) {
            lastClose = realtimeData.premarketLastClose;
        } else if (adjustMode == AdjustMode.All) {
            // For All, status "2" takes the regular price as the reference; any other status takes
            // last_close.
            lastClose = NumberParser.toInt(premarketStatus) == 2 ? realtimeData.price : realtimeData.last_close;
        } else {
            // Code and status are compared as numbers. Code 2 with status 3, or code 3 with status
            // 1, uses last_close. Code "1" or status "1" also uses last_close. Code 2 with status
            // 2 reaches the last branch and uses price. The code must be non-null for the equals
            // check.
            String code = adjustMode.code;
            // 用盘前 -> 2 盘后 -> 3 盘中 -> 1
            if ((NumberParser.toInt(code) == 2 && NumberParser.toInt(premarketStatus) == 3)
                    || (NumberParser.toInt(code) == 3 && NumberParser.toInt(premarketStatus) == 1)) {
                lastClose = realtimeData.last_close;
            } else if (code.equals("1") || premarketStatus.equals("1")) {
                lastClose = realtimeData.last_close;
            } else {
                lastClose = realtimeData.price;
            }
        }

        // Only the fields assigned below come from realtimeData; the rest keep whatever the
        // constructor sets.
        dataCopy = new SFStockObject(realtimeData.getStockType(), realtimeData.getSymbol());

        dataCopy.type = realtimeData.type;
        dataCopy.price = realtimeData.premarketPrice;
        dataCopy.volume = realtimeData.premarketVolume;
        dataCopy.max = realtimeData.premarketMax;
        dataCopy.min = realtimeData.premarketMin;
        dataCopy.open = realtimeData.premarketOpen;
        dataCopy.last_close = lastClose;
        dataCopy.dataTime = realtimeData.premarketDateTime;

        dataCopy.time = realtimeData.time;
        dataCopy.isLoaded = true;
        dataCopy.status = realtimeData.status;

        //盘前盘后处理
        dataCopy.premarketPrice = realtimeData.premarketPrice;
        dataCopy.premarketDateTime = realtimeData.premarketDateTime;

        dataCopy.dataYear = realtimeData.dataYear;

        // An open of 0 on the copy falls back to the regular price.
        if(realtimeData != dataCopy && dataCopy.open == 0){
            dataCopy.open = realtimeData.price;
        }
        realtimeData = dataCopy;
        return realtimeData;
    }

    /**
     * Null data gives null; otherwise returns fmtDataTime().
     */
    public static String formatDataTime(SFStockObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data},null, changeQuickRedirect,true, "af853676b251146cf23fd17497f6e45c", new Class[]{SFStockObject.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        if(data != null){
            return data.fmtDataTime();
        }
        return null;
    }

    /**
     * Null data gives null; otherwise returns fmtDataDay().
     */
    public static String formatDataDay(SFStockObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data},null, changeQuickRedirect,true, "9c50697fb0bff29a1e07deafb7d35ee2", new Class[]{SFStockObject.class}, String.class);
        if(result.isSupported) {
            return (String) result.result;
        }
        if(data != null){
            return data.fmtDataDay();
        }
        return null;
    }

    /**
     * Matches by KlinePeriod ordinal, so inserting or reordering enum constants changes which
     * periods qualify. Null gives false.
     */
    public static boolean isSpecialPeriod(KlinePeriod period){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{period},null, changeQuickRedirect,true, "474636f638993df877db7e11d379ac56", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        if(period == null) return false;

        switch(period.ordinal()){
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
            case 27:
                return true;
        }
        return false;
    }

    /**
     * Ordinal-based like isSpecialPeriod: ordinals 2, 3 and 6–9 qualify, and null gives false.
     */
    public static boolean isMinuteType(KlinePeriod period){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{period},null, changeQuickRedirect,true, "c098580a5b035a6da3c124c5a2dc6db1", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        if(period == null) return false;

        switch(period.ordinal()){
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
                return true;
        }
        return false;
    }

    /**
     * Only ordinals 1 and 5 qualify; this depends on the KlinePeriod declaration order.
     */
    public static boolean isDayType(KlinePeriod period){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{period},null, changeQuickRedirect,true, "9be5fbe5b380323aa6a36a2916e29fa9", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        if(period == null) return false;
        switch(period.ordinal()){
            case 1:
            case 5:
                return true;
        }
        return false;
    }

    /**
     * Only ordinals 10 and 11 qualify; null gives false.
     */
    public static boolean isWeekType(KlinePeriod period){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{period},null, changeQuickRedirect,true, "944ab31ceafcbb38840612013a844fb4", new Class[]{KlinePeriod.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        if(period == null) return false;
        switch(period.ordinal()){
            case 10:
            case 11:
                return true;
        }
        return false;
    }

    /**
     * Divides both values by scale, rounds each to an int and compares the ints. With scale 0.01,
     * 10.004 gives 1000 and 10.006 gives 1001, so the result is false. 10.004 and 10.0049 both
     * give 1000, so the result is true.
     */
    public static boolean isSameScaledValue(double v1, double v2, double scale) {
        scale = 1d / scale;
        v1 = v1 * scale;
        v2 = v2 * scale;
        // Rounds half up only for non-negative values. For negatives the fractional part is never
        // ≥ 0.5, so -2.7 becomes -2.
        int r1 = (v1 - (int) v1) >= 0.5 ? (int) v1 + 1 : (int) v1;
        int r2 = (v2 - (int) v2) >= 0.5 ? (int) v2 + 1 : (int) v2;
        return r1 == r2;
    }

    /**
     * True when the first time of the first sublist is later than the last time of the last
     * sublist on the same parsed day. For example, start "21:00" with end "02:30" gives true. An
     * empty outer list or empty first or last sublist gives false.
     */
    public static boolean isReversedTimeRange(List<List<String>> timeList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeList},null, changeQuickRedirect,true, "466bf80a78c1e96068e7dab263a7783a", new Class[]{List.class}, Boolean.TYPE);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        boolean reversed = false;

        if(ObjectPathUtils.isListNotEmpty(timeList)){
            Calendar.getInstance();

            List<String> startTimes = timeList.get(0);
            List<String> endTimes = timeList.get(timeList.size()-1);
            if(ObjectPathUtils.isListNotEmpty(startTimes) && ObjectPathUtils.isListNotEmpty(endTimes)) {
                String startTime = startTimes.get(0);
                String endTime = endTimes.get(endTimes.size()-1);

                // The pattern is chosen from the start time alone (two parts means HH:mm,
                // otherwise HH:mm:ss), and the end time is parsed with the same pattern.
                String sp = startTime.split(":").length == 2 ? "HH:mm" : "HH:mm:ss";
                Calendar s = DateUtils.parseCalendar(startTime, sp);
                Calendar e = DateUtils.parseCalendar(endTime, sp);

                // Equal start and end times are not reversed.
                if(s.getTimeInMillis() > e.getTimeInMillis()) reversed = true;
            }
        }
        return reversed;
    }

    /**
     * Redirect passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
