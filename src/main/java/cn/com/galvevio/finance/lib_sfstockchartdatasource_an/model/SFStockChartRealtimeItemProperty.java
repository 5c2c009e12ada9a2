/*
 * Extends the base chart bar with intraday data: the latest price, an average and a previous
 * close, optional lead-index price and volume, a separate data-date string, and several indicator
 * holders. Every field is a plain stored value except price. Its getter first gives a Robust patch
 * the chance to answer, then maps one sentinel to ChartDataHelper.invalidValue.
 */
package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartDataHelper;

@Keep
public class SFStockChartRealtimeItemProperty extends SFStockChartItemProperty {
    public static ChangeQuickRedirect changeQuickRedirect;
    double avg_price;//均值
    double price;
    double prevclose;

    /**
     * These start at ChartDataHelper.invalidValue rather than 0; hasLeadIndex is a separate flag
     * that defaults to false and is not updated by their setters.
     */
    double leadIndex_price = ChartDataHelper.invalidValue;
    double leadIndex_volume = ChartDataHelper.invalidValue;
    boolean hasLeadIndex;

    /**
     * Kept apart from the inherited date field: it is neither trimmed nor parsed into a Calendar.
     */
    String dataDate;

    /**
     * Indicator holders; each is null until its setter runs.
     */
    SFStockChartTechModel.TechTripleValues hsgtCapital;
    SFStockChartTechModel.TechPairValues volumeCompare;
    SFStockChartTechModel.TechPairCValues mat;
    SFStockChartTechModel.TechSingleValue aiRealtime;
    SFStockChartTechModel.TechSingleBValue volRate;
    SFStockChartTechModel.TechQuadDValues moneyFlow;//资金流向

    /**
     * Explicit no-argument constructor; fields take the initial values declared above.
     */
    public SFStockChartRealtimeItemProperty() {
    }

    public SFStockChartTechModel.TechSingleValue getAiRealtime() {
        return aiRealtime;
    }

    public double getAvg_price() {
        return avg_price;
    }

    public String getDataDate() {
        return dataDate;
    }

    public SFStockChartTechModel.TechTripleValues getHsgtCapital() {
        return hsgtCapital;
    }

    public double getLeadIndex_price() {
        return leadIndex_price;
    }

    public double getLeadIndex_volume() {
        return leadIndex_volume;
    }

    public SFStockChartTechModel.TechPairCValues getMat() {
        return mat;
    }

    public SFStockChartTechModel.TechQuadDValues getMoneyFlow() {
        return moneyFlow;
    }

    public double getPrevclose() {
        return prevclose;
    }

    public double getPrice() {
        // The patch proxy is asked for a double; a supported result comes back boxed and is
        // unboxed here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89a9fef59beceb99b11b8a7becece489", new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // Uses an exact comparison: a stored -0.001 comes back as ChartDataHelper.invalidValue,
        // while any other value, even a slightly different negative one, is returned unchanged.
        return price == -0.001d ? ChartDataHelper.invalidValue : price;
    }

    public SFStockChartTechModel.TechSingleBValue getVolRate() {
        return volRate;
    }

    public SFStockChartTechModel.TechPairValues getVolumeCompare() {
        return volumeCompare;
    }

    public boolean hasLeadIndex() {
        return hasLeadIndex;
    }

    public void setAiRealtime(SFStockChartTechModel.TechSingleValue aiRealtime) {
        this.aiRealtime = aiRealtime;
    }

    public void setAvg_price(double avg_price) {
        this.avg_price = avg_price;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public void setHasLeadIndex(boolean hasLeadIndex) {
        this.hasLeadIndex = hasLeadIndex;
    }

    public void setHsgtCapital(SFStockChartTechModel.TechTripleValues hsgtCapital) {
        this.hsgtCapital = hsgtCapital;
    }

    /**
     * Has no link to hasLeadIndex; callers set that flag with setHasLeadIndex.
     */
    public void setLeadIndex_price(double leadIndex_price) {
        this.leadIndex_price = leadIndex_price;
    }

    public void setLeadIndex_volume(double leadIndex_volume) {
        this.leadIndex_volume = leadIndex_volume;
    }

    public void setMat(SFStockChartTechModel.TechPairCValues mat) {
        this.mat = mat;
    }

    public void setMoneyFlow(SFStockChartTechModel.TechQuadDValues moneyFlow) {
        this.moneyFlow = moneyFlow;
    }

    public void setPrevclose(double prevclose) {
        this.prevclose = prevclose;
    }

    /**
     * Stores the raw value, sentinel included; the mapping happens only on read.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setVolRate(SFStockChartTechModel.TechSingleBValue volRate) {
        this.volRate = volRate;
    }

    public void setVolumeCompare(SFStockChartTechModel.TechPairValues volumeCompare) {
        this.volumeCompare = volumeCompare;
    }
}
