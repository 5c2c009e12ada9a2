/*
 * Keeps one chart's state as a mutable bean: a point list with a window over it, a nested data set
 * of the same class, price and indicator ranges, and per-indicator flags, data sizes and settings.
 * getVisibleDataItems cuts the window out of the list using location and length, getNewestPrice
 * reads the last point, and cloneConfig copies everything except the points and the SAR price map.
 * Every other method reads or writes exactly one field without checks. Any agreement between
 * fields, such as min below max or a flag matching its settings, rests with the code that sets
 * them.
 */
package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data of one chart: its points, the visible window (location and length), the previous close, the
 * ranges of the price area and of each indicator panel, and which indicators are shown with their settings.
 */
@Keep
public class SFStockChartData implements Cloneable {
    /**
     * A raw list of points, created empty so that the reading methods always find a list until
     * setDataItems(null) is called. Elements are read as SFStockChartItemProperty, so an element
     * of the wrong type fails only when it is read. All fields are package-private: other classes
     * in this package can write them directly and bypass the setters.
     */
    ArrayList dataItems = new ArrayList();
    /**
     * A nested data set of this same class, held apart from the main point list. pridaRenDataSize
     * is a separate int that nothing here derives from it, and cloneConfig shares this object with
     * the copy instead of copying or emptying it.
     */
    SFStockChartData pridaRenData;
    /**
     * A raw map, null until set. Besides dataItems, it is the only field cloneConfig resets, and
     * it is reset to null rather than to an empty map, so code reading a clone must handle null.
     */
    Map sarPrices;
    /**
     * Stored as the caller's own list, so later changes to that list show through here and in
     * every clone made from this object.
     */
    List<String> tradeDates;
    /**
     * Display flags, all false by default. None of the computing methods in this class reads them,
     * so changing one never alters the visible items, the newest price or a clone.
     */
    boolean hideMainTech;
    boolean isFullScreen;
    boolean cyqStatus;
    // only read: a stored quotes range that can widen the computed one
    double max_quotes = -Double.MAX_VALUE;
    /**
     * Until something is written, min_quotes sits above max_quotes. The pair starts as an empty
     * range, with max at -Double.MAX_VALUE and min at Double.MAX_VALUE, so the first value merged
     * in through Math.max or Math.min replaces each bound outright.
     */
    double min_quotes = Double.MAX_VALUE;
    /**
     * location is the first index of the visible window and length is the number of points in it.
     * Both are stored unclamped, and getVisibleDataItems clamps them on every read, so the stored
     * values may point outside the list.
     */
    int length;
    int location;
    /**
     * Unlike the quotes pair, max and min start at 0, so an unset price range reads as 0 to 0.
     */
    double max;
    double min;
    /**
     * preValue, publishPrice and totalVolume default to 0 and are never derived from the points;
     * getNewestPrice reads the last point rather than any of them.
     */
    double preValue;
    int pridaRenDataSize;
    double publishPrice;
    double totalVolume;
    /**
     * Indicator flags, false by default. Each flag is independent of its indicator's range, data
     * size and settings fields: setting a flag doesn't fill them, and clearing it doesn't reset
     * them. Old ranges therefore survive a flag being turned off and back on.
     */
    boolean hasAIRealtime;
    boolean hasAmountMA;
    boolean hasARBR;
    boolean hasASI;
    boolean hasATR;
    boolean hasBBIBOLL;
    boolean hasBIAS;
    boolean hasBOLL;
    boolean hasBOLL_attach;
    boolean hasBOLLBBI;
    boolean hasCCI;
    boolean hasCR;
    boolean hasDMA;
    boolean hasDMI;
    boolean hasDPO;
    boolean hasEMA;
    boolean hasENE;
    boolean hasENE_attach;
    boolean hasENV;
    boolean hasGap;
    boolean hasHSGTCapital;
    boolean hasKD;
    boolean hasKDJ;
    boolean hasLargeNetVol;
    boolean hasLeadIndex;
    boolean hasLHB;
    boolean hasLON;
    boolean hasMA;
    boolean hasMACD;
    boolean hasMajorEvent;
    boolean hasMat;
    boolean hasMoneyFlow;
    boolean hasMTM;
    boolean hasNTS;
    boolean hasOBV;
    boolean hasOpenInterest;
    boolean hasPridaRen;
    boolean hasPSY;
    boolean hasROC;
    boolean hasRSI;
    boolean hasRZRQ;
    boolean hasSAR;
    boolean hasShareHolding;
    boolean hasSimulateBS;
    boolean hasSKDJ;
    boolean hasTRIX;
    boolean hasVolRate;
    boolean hasVolumeCompare;
    boolean hasVolumeMA;
    boolean hasVR;
    boolean hasWR;
    boolean hasWVAD;
    /**
     * Range pairs for each indicator, with every bound defaulting to 0.0 rather than to the
     * sentinels used by the quotes pair, so an unset panel reads as 0 to 0. max_volRate has no min
     * field beside it.
     */
    double max_aiRealtime;
    double min_aiRealtime;
    double max_amount;
    double min_amount;
    double max_arbr;
    double min_arbr;
    double max_asi;
    double min_asi;
    double max_Atr;
    double min_Atr;
    double max_bias;
    double min_bias;
    double max_boll_attach;
    double min_boll_attach;
    double max_cci;
    double min_cci;
    double max_cr;
    double min_cr;
    double max_dma;
    double min_dma;
    double max_dmi;
    double min_dmi;
    double max_dpo;
    double min_dpo;
    double max_ene_attach;
    double min_ene_attach;
    double max_HSGTCapital;
    double min_HSGTCapital;
    double max_kd;
    double min_kd;
    double max_kdj;
    double min_kdj;
    double max_largeNetVol;
    double min_largeNetVol;
    double max_leadIndexVolume;
    double min_leadIndexVolume;
    double max_lon;
    double min_lon;
    double max_macd;
    double min_macd;
    double max_mat;
    double min_mat;
    double max_moneyFlow;
    double min_moneyFlow;
    double max_mtm;
    double min_mtm;
    double max_obv;
    double min_obv;
    double max_openInterest;
    double min_openInterest;
    double max_price;
    double min_price;
    double max_psy;
    double min_psy;
    double max_roc;
    double min_roc;
    double max_rsi;
    double min_rsi;
    double max_rzrq;
    double min_rzrq;
    double max_rzrqTotal;
    double min_rzrqTotal;
    double max_shareHolding;
    double min_shareHolding;
    double max_shareHoldingTotal;
    double min_shareHoldingTotal;
    double max_skdj;
    double min_skdj;
    double max_Trix;
    double min_Trix;
    double max_volRate;
    double max_volume;
    double min_volume;
    double max_volumeCompare;
    double min_volumeCompare;
    double max_vr;
    double min_vr;
    double max_wr;
    double min_wr;
    double max_wvad;
    double min_wvad;
    /**
     * Moving-average settings are lists of integers rather than TechQuintGValues objects. They
     * start null, so their getters return null, not an empty list, until a list is set.
     */
    List<Integer> amountMATechConfig;
    /**
     * Data sizes are plain ints defaulting to 0. None is computed from dataItems or from the
     * matching flag, so a chart holding 100 points still reports 0 for every size until that
     * size's setter is called.
     */
    int arbrDataSize;
    /**
     * Settings objects of the TechQuintGValues type, null until set. They are held by reference
     * and copied by reference in cloneConfig, so a clone and its source point at the same object.
     */
    SFStockChartTechModel.TechQuintGValues arbrTechConfig;
    int asiDataSize;
    int atrDataSize;
    int bbiBollDataSize;
    int vrDataSize;
    SFStockChartTechModel.TechQuintGValues asiTechConfig;
    SFStockChartTechModel.TechQuintGValues atrTechConfig;
    SFStockChartTechModel.TechQuintGValues bbiBollTechConfig;
    int biasDataSize;
    SFStockChartTechModel.TechQuintGValues biasTechConfig;
    SFStockChartTechModel.TechQuintGValues boll_attachTechConfig;
    int bollbbiDataSize;
    SFStockChartTechModel.TechQuintGValues bollbbiTechConfig;
    SFStockChartTechModel.TechQuintGValues bollTechConfig;
    int cciDataSize;
    SFStockChartTechModel.TechQuintGValues cciTechConfig;
    int crDataSize;
    SFStockChartTechModel.TechQuintGValues crTechConfig;
    int dmaDataSize;
    SFStockChartTechModel.TechQuintGValues dmaTechConfig;
    int dmiDataSize;
    SFStockChartTechModel.TechQuintGValues dmiTechConfig;
    int dpoDataSize;
    SFStockChartTechModel.TechQuintGValues dpoTechConfig;
    int emaDataSize;
    List<Integer> emaTechConfig;
    int ene_attachDataSize;
    SFStockChartTechModel.TechQuintGValues ene_attachTechConfig;
    int eneDataSize;
    SFStockChartTechModel.TechQuintGValues eneTechConfig;
    int envDataSize;
    SFStockChartTechModel.TechQuintGValues envTechConfig;
    int kdDataSize;
    int kdjDataSize;
    SFStockChartTechModel.TechQuintGValues kdjTechConfig;
    SFStockChartTechModel.TechQuintGValues kdTechConfig;
    int lonDataSize;
    SFStockChartTechModel.TechQuintGValues lonTechConfig;
    int macdDataSize;
    SFStockChartTechModel.TechQuintGValues macdTechConfig;
    List<Integer> maTechConfig;
    int mtmDataSize;
    SFStockChartTechModel.TechQuintGValues mtmTechConfig;
    int obvDataSize;
    int psyDataSize;
    SFStockChartTechModel.TechQuintGValues psyTechConfig;
    int rocDataSize;
    SFStockChartTechModel.TechQuintGValues rocTechConfig;
    int rsiDataSize;
    SFStockChartTechModel.TechQuintGValues rsiTechConfig;
    SFStockChartTechModel.TechQuintGValues sarTechConfig;
    int skdjDataSize;
    SFStockChartTechModel.TechQuintGValues skdjTechConfig;
    int trixDataSize;
    SFStockChartTechModel.TechQuintGValues trixTechConfig;
    List<Integer> volumeMATechConfig;
    SFStockChartTechModel.TechQuintGValues vrTechConfig;
    int wrDataSize;
    SFStockChartTechModel.TechQuintGValues wrTechConfig;
    int wvadDataSize;
    SFStockChartTechModel.TechQuintGValues wvadTechConfig;

    /**
     * Returns the live list through an unchecked cast. T is picked by the caller and never
     * verified, so asking for the wrong item subtype fails with ClassCastException only when an
     * element is used. Changes to the returned list change this object, and a structural change
     * makes views from getVisibleDataItems throw ConcurrentModificationException on their next
     * use.
     */
    public <T extends SFStockChartItemProperty> ArrayList<T> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List dataItems) {
        // An ArrayList (subclasses included) or null is kept as the same object, so caller and
        // chart share it. Any other List is copied into a new ArrayList, and later changes to the
        // original aren't seen. After null, getDataItems returns null, while getVisibleDataItems
        // and getNewestPrice fall back to an empty list and 0.
        this.dataItems = dataItems == null || dataItems instanceof ArrayList ? (ArrayList) dataItems : new ArrayList(dataItems);
    }

    /** The items from location on, at most length of them. */
    public <T extends SFStockChartItemProperty> List<T> getVisibleDataItems() {
        // A null list gives a fresh empty list rather than a view, so adding to the result changes
        // nothing in this object.
        if (dataItems == null) {
            return new ArrayList<>();
        }
        // Clamps location into 0..size. With 10 items, location -3 gives from 0, and location 12
        // gives from 10, an empty window at the end.
        int from = Math.max(0, Math.min(location, dataItems.size()));
        // Caps the end at size and keeps it at or after from. With 10 items, location 8 and length
        // 5 give 8..10, two items, while a negative length gives an empty window. If from + length
        // overflows, as with location 2 and length Integer.MAX_VALUE, the sum turns negative,
        // loses to from, and the window is empty.
        int to = Math.max(from, Math.min(from + length, dataItems.size()));
        // subList returns a view backed by dataItems, not a copy. Writing through it changes the
        // chart's points, and a later structural change to dataItems makes the view throw
        // ConcurrentModificationException when it is used.
        return dataItems.subList(from, to);
    }

    /** The close (price) of the last point, or 0 without points. */
    public double getNewestPrice() {
        // Null and empty lists both give 0, so a returned 0 can't be told apart from a last point
        // whose close is 0.
        if (dataItems == null || dataItems.isEmpty()) {
            return 0;
        }
        // Takes the last element by position and returns its close as a double; an element that
        // isn't an SFStockChartItemProperty makes the cast throw ClassCastException.
        return ((SFStockChartItemProperty) dataItems.get(dataItems.size() - 1)).getClose();
    }

    /** A copy with the same window, ranges and indicator settings, and no points. */
    public SFStockChartData cloneConfig() {
        try {
            // super.clone copies every field shallowly. Numbers and flags are copied by value,
            // while pridaRenData, tradeDates, the moving-average lists and the TechQuintGValues
            // objects are copied by reference and shared by copy and original.
            SFStockChartData copy = (SFStockChartData) super.clone();
            // Only the points and sarPrices are replaced, so points added to the copy never reach
            // the original. The nested pridaRenData keeps its own points, because it is shared
            // rather than cloned.
            copy.dataItems = new ArrayList();
            copy.sarPrices = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone doesn't throw here; the catch only
            // meets the checked exception's declaration.
            throw new AssertionError(e);
        }
    }

    public SFStockChartData getPridaRenData() {
        return pridaRenData;
    }

    /**
     * Stores the reference as given, null included; hasPridaRen and pridaRenDataSize keep whatever
     * they were last set to.
     */
    public void setPridaRenData(SFStockChartData pridaRenData) {
        this.pridaRenData = pridaRenData;
    }

    /**
     * Can return null, since the field has no initial value and cloneConfig leaves every copy with
     * null here.
     */
    public Map getSarPrices() {
        return sarPrices;
    }

    /**
     * Replaces only the reference and doesn't copy the map, so later edits to the caller's map
     * show through here.
     */
    public void setSarPrices(Map sarPrices) {
        this.sarPrices = sarPrices;
    }

    public List<String> getTradeDates() {
        return tradeDates;
    }

    public void setTradeDates(List<String> tradeDates) {
        this.tradeDates = tradeDates;
    }

    public boolean isHideMainTech() {
        return hideMainTech;
    }

    public void setHideMainTech(boolean hideMainTech) {
        this.hideMainTech = hideMainTech;
    }

    public boolean isIsFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public boolean CYQStatus() {
        return cyqStatus;
    }

    public void setCYQStatus(boolean cyqStatus) {
        this.cyqStatus = cyqStatus;
    }

    /**
     * The quotes range has getters only. Outside this package it can't be changed, so it reads as
     * the sentinel pair unless package code writes the fields.
     */
    public double getMax_quotes() {
        return max_quotes;
    }

    public double getMin_quotes() {
        return min_quotes;
    }

    public int getLength() {
        return length;
    }

    /**
     * Any int is accepted, negatives included; clamping happens only when getVisibleDataItems
     * reads the value, so setLength(-1) simply yields an empty window.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public int getLocation() {
        return location;
    }

    /**
     * Not checked against the list size: setLocation(50) on a 10-point chart gives an empty
     * visible window rather than an exception.
     */
    public void setLocation(int location) {
        this.location = location;
    }

    public double getMax() {
        return max;
    }

    /**
     * No check against min: a max below min, or NaN, is stored as given.
     */
    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getPreValue() {
        return preValue;
    }

    /**
     * Stored as given, zero or negative included; nothing in this class compares it with the
     * points.
     */
    public void setPreValue(double preValue) {
        this.preValue = preValue;
    }

    public int getPridaRenDataSize() {
        return pridaRenDataSize;
    }

    /**
     * Independent of pridaRenData: setting the nested data doesn't update this count, and setting
     * the count doesn't touch the data.
     */
    public void setPridaRenDataSize(int pridaRenDataSize) {
        this.pridaRenDataSize = pridaRenDataSize;
    }

    public double getPublishPrice() {
        return publishPrice;
    }

    public void setPublishPrice(double publishPrice) {
        this.publishPrice = publishPrice;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    /**
     * Not summed from the points; it stays whatever was last set, even when dataItems changes.
     */
    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    /**
     * Flag accessors all follow one shape: hasX() returns the field hasX, and setHasX writes it,
     * nothing more. A method can share a field's name because Java keeps fields and methods in
     * separate namespaces.
     */
    public boolean hasAIRealtime() {
        return hasAIRealtime;
    }

    public void setHasAIRealtime(boolean hasAIRealtime) {
        this.hasAIRealtime = hasAIRealtime;
    }

    public boolean hasAmountMA() {
        return hasAmountMA;
    }

    public void setHasAmountMA(boolean hasAmountMA) {
        this.hasAmountMA = hasAmountMA;
    }

    public boolean hasARBR() {
        return hasARBR;
    }

    public void setHasARBR(boolean hasARBR) {
        this.hasARBR = hasARBR;
    }

    public boolean hasASI() {
        return hasASI;
    }

    public void setHasASI(boolean hasASI) {
        this.hasASI = hasASI;
    }

    public boolean hasATR() {
        return hasATR;
    }

    public void setHasATR(boolean hasATR) {
        this.hasATR = hasATR;
    }

    public boolean hasBBIBOLL() {
        return hasBBIBOLL;
    }

    public void setHasBBIBOLL(boolean hasBBIBOLL) {
        this.hasBBIBOLL = hasBBIBOLL;
    }

    public boolean hasBIAS() {
        return hasBIAS;
    }

    public void setHasBIAS(boolean hasBIAS) {
        this.hasBIAS = hasBIAS;
    }

    public boolean hasBOLL() {
        return hasBOLL;
    }

    public void setHasBOLL(boolean hasBOLL) {
        this.hasBOLL = hasBOLL;
    }

    public boolean hasBOLL_attach() {
        return hasBOLL_attach;
    }

    public void setHasBOLL_attach(boolean hasBOLL_attach) {
        this.hasBOLL_attach = hasBOLL_attach;
    }

    public boolean hasBOLLBBI() {
        return hasBOLLBBI;
    }

    public void setHasBOLLBBI(boolean hasBOLLBBI) {
        this.hasBOLLBBI = hasBOLLBBI;
    }

    public boolean hasCCI() {
        return hasCCI;
    }

    public void setHasCCI(boolean hasCCI) {
        this.hasCCI = hasCCI;
    }

    public boolean hasCR() {
        return hasCR;
    }

    public void setHasCR(boolean hasCR) {
        this.hasCR = hasCR;
    }

    public boolean hasDMA() {
        return hasDMA;
    }

    public void setHasDMA(boolean hasDMA) {
        this.hasDMA = hasDMA;
    }

    public boolean hasDMI() {
        return hasDMI;
    }

    public void setHasDMI(boolean hasDMI) {
        this.hasDMI = hasDMI;
    }

    public boolean hasDPO() {
        return hasDPO;
    }

    public void setHasDPO(boolean hasDPO) {
        this.hasDPO = hasDPO;
    }

    public boolean hasEMA() {
        return hasEMA;
    }

    public void setHasEMA(boolean hasEMA) {
        this.hasEMA = hasEMA;
    }

    public boolean hasENE() {
        return hasENE;
    }

    public void setHasENE(boolean hasENE) {
        this.hasENE = hasENE;
    }

    public boolean hasENE_attach() {
        return hasENE_attach;
    }

    public void setHasENE_attach(boolean hasENE_attach) {
        this.hasENE_attach = hasENE_attach;
    }

    public boolean hasENV() {
        return hasENV;
    }

    public void setHasENV(boolean hasENV) {
        this.hasENV = hasENV;
    }

    public boolean hasGap() {
        return hasGap;
    }

    public void setHasGap(boolean hasGap) {
        this.hasGap = hasGap;
    }

    /**
     * This flag has a getter but no setter, so outside this package it stays false unless package
     * code writes the field.
     */
    public boolean hasHSGTCapital() {
        return hasHSGTCapital;
    }

    public boolean hasKD() {
        return hasKD;
    }

    public void setHasKD(boolean hasKD) {
        this.hasKD = hasKD;
    }

    public boolean hasKDJ() {
        return hasKDJ;
    }

    public void setHasKDJ(boolean hasKDJ) {
        this.hasKDJ = hasKDJ;
    }

    public boolean hasLargeNetVol() {
        return hasLargeNetVol;
    }

    public void setHasLargeNetVol(boolean hasLargeNetVol) {
        this.hasLargeNetVol = hasLargeNetVol;
    }

    public boolean hasLeadIndex() {
        return hasLeadIndex;
    }

    public void setHasLeadIndex(boolean hasLeadIndex) {
        this.hasLeadIndex = hasLeadIndex;
    }

    /**
     * Likewise getter-only, so only code in this package can set this flag.
     */
    public boolean hasLHB() {
        return hasLHB;
    }

    public boolean hasLON() {
        return hasLON;
    }

    public void setHasLON(boolean hasLON) {
        this.hasLON = hasLON;
    }

    public boolean hasMA() {
        return hasMA;
    }

    public void setHasMA(boolean hasMA) {
        this.hasMA = hasMA;
    }

    public boolean hasMACD() {
        return hasMACD;
    }

    public void setHasMACD(boolean hasMACD) {
        this.hasMACD = hasMACD;
    }

    public boolean hasMajorEvent() {
        return hasMajorEvent;
    }

    public void setHasMajorEvent(boolean hasMajorEvent) {
        this.hasMajorEvent = hasMajorEvent;
    }

    public void setHasMat(boolean hasMat) {
        this.hasMat = hasMat;
    }

    /**
     * Also getter-only: read-only from outside the package.
     */
    public boolean hasMoneyFlow() {
        return hasMoneyFlow;
    }

    public boolean hasMTM() {
        return hasMTM;
    }

    public void setHasMTM(boolean hasMTM) {
        this.hasMTM = hasMTM;
    }

    public boolean hasNTS() {
        return hasNTS;
    }

    public void setHasNTS(boolean hasNTS) {
        this.hasNTS = hasNTS;
    }

    public boolean hasOBV() {
        return hasOBV;
    }

    public void setHasOBV(boolean hasOBV) {
        this.hasOBV = hasOBV;
    }

    public boolean hasOpenInterest() {
        return hasOpenInterest;
    }

    public void setHasOpenInterest(boolean hasOpenInterest) {
        this.hasOpenInterest = hasOpenInterest;
    }

    public boolean hasPridaRen() {
        return hasPridaRen;
    }

    public void setHasPridaRen(boolean hasPridaRen) {
        this.hasPridaRen = hasPridaRen;
    }

    public boolean hasPSY() {
        return hasPSY;
    }

    public void setHasPSY(boolean hasPSY) {
        this.hasPSY = hasPSY;
    }

    public boolean hasROC() {
        return hasROC;
    }

    public void setHasROC(boolean hasROC) {
        this.hasROC = hasROC;
    }

    public boolean hasRSI() {
        return hasRSI;
    }

    public void setHasRSI(boolean hasRSI) {
        this.hasRSI = hasRSI;
    }

    public boolean hasRZRQ() {
        return hasRZRQ;
    }

    public void setHasRZRQ(boolean hasRZRQ) {
        this.hasRZRQ = hasRZRQ;
    }

    public boolean hasSAR() {
        return hasSAR;
    }

    public void setHasSAR(boolean hasSAR) {
        this.hasSAR = hasSAR;
    }

    public boolean hasShareHolding() {
        return hasShareHolding;
    }

    public void setHasShareHolding(boolean hasShareHolding) {
        this.hasShareHolding = hasShareHolding;
    }

    public boolean hasSimulateBS() {
        return hasSimulateBS;
    }

    public void setHasSimulateBS(boolean hasSimulateBS) {
        this.hasSimulateBS = hasSimulateBS;
    }

    public boolean hasSKDJ() {
        return hasSKDJ;
    }

    public void setHasSKDJ(boolean hasSKDJ) {
        this.hasSKDJ = hasSKDJ;
    }

    public boolean hasTRIX() {
        return hasTRIX;
    }

    public void setHasTRIX(boolean hasTRIX) {
        this.hasTRIX = hasTRIX;
    }

    public boolean hasVolRate() {
        return hasVolRate;
    }

    public void setHasVolRate(boolean hasVolRate) {
        this.hasVolRate = hasVolRate;
    }

    /**
     * Getter-only as well, although its range pair further down has both setters.
     */
    public boolean hasVolumeCompare() {
        return hasVolumeCompare;
    }

    public boolean hasVolumeMA() {
        return hasVolumeMA;
    }

    public void setHasVolumeMA(boolean hasVolumeMA) {
        this.hasVolumeMA = hasVolumeMA;
    }

    public boolean hasVR() {
        return hasVR;
    }

    public void setHasVR(boolean hasVR) {
        this.hasVR = hasVR;
    }

    public boolean hasWR() {
        return hasWR;
    }

    public void setHasWR(boolean hasWR) {
        this.hasWR = hasWR;
    }

    public boolean hasWVAD() {
        return hasWVAD;
    }

    public void setHasWVAD(boolean hasWVAD) {
        this.hasWVAD = hasWVAD;
    }

    /**
     * Range accessors follow one shape: getMax_X and getMin_X return a double, and the setters
     * store one with no ordering check, so a max below its min, or NaN, is kept as given. Each
     * name mirrors its field exactly, underscore and casing included, as in max_Atr and max_Trix.
     */
    public double getMax_aiRealtime() {
        return max_aiRealtime;
    }

    public void setMax_aiRealtime(double max_aiRealtime) {
        this.max_aiRealtime = max_aiRealtime;
    }

    public void setMin_aiRealtime(double min_aiRealtime) {
        this.min_aiRealtime = min_aiRealtime;
    }

    public double getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(double max_amount) {
        this.max_amount = max_amount;
    }

    public void setMin_amount(double min_amount) {
        this.min_amount = min_amount;
    }

    public double getMax_arbr() {
        return max_arbr;
    }

    public void setMax_arbr(double max_arbr) {
        this.max_arbr = max_arbr;
    }

    public double getMin_arbr() {
        return min_arbr;
    }

    public void setMin_arbr(double min_arbr) {
        this.min_arbr = min_arbr;
    }

    public double getMax_asi() {
        return max_asi;
    }

    public void setMax_asi(double max_asi) {
        this.max_asi = max_asi;
    }

    public double getMin_asi() {
        return min_asi;
    }

    public void setMin_asi(double min_asi) {
        this.min_asi = min_asi;
    }

    public double getMax_Atr() {
        return max_Atr;
    }

    public void setMax_Atr(double max_Atr) {
        this.max_Atr = max_Atr;
    }

    public double getMin_Atr() {
        return min_Atr;
    }

    public void setMin_Atr(double min_Atr) {
        this.min_Atr = min_Atr;
    }

    public double getMax_bias() {
        return max_bias;
    }

    public void setMax_bias(double max_bias) {
        this.max_bias = max_bias;
    }

    public double getMin_bias() {
        return min_bias;
    }

    public void setMin_bias(double min_bias) {
        this.min_bias = min_bias;
    }

    public double getMax_boll_attach() {
        return max_boll_attach;
    }

    public void setMax_boll_attach(double max_boll_attach) {
        this.max_boll_attach = max_boll_attach;
    }

    public double getMin_boll_attach() {
        return min_boll_attach;
    }

    public void setMin_boll_attach(double min_boll_attach) {
        this.min_boll_attach = min_boll_attach;
    }

    public double getMax_cci() {
        return max_cci;
    }

    public void setMax_cci(double max_cci) {
        this.max_cci = max_cci;
    }

    public double getMin_cci() {
        return min_cci;
    }

    public void setMin_cci(double min_cci) {
        this.min_cci = min_cci;
    }

    public double getMax_cr() {
        return max_cr;
    }

    public void setMax_cr(double max_cr) {
        this.max_cr = max_cr;
    }

    public double getMin_cr() {
        return min_cr;
    }

    public void setMin_cr(double min_cr) {
        this.min_cr = min_cr;
    }

    public double getMax_dma() {
        return max_dma;
    }

    public void setMax_dma(double max_dma) {
        this.max_dma = max_dma;
    }

    public double getMin_dma() {
        return min_dma;
    }

    public void setMin_dma(double min_dma) {
        this.min_dma = min_dma;
    }

    public double getMax_dmi() {
        return max_dmi;
    }

    public void setMax_dmi(double max_dmi) {
        this.max_dmi = max_dmi;
    }

    public double getMin_dmi() {
        return min_dmi;
    }

    public void setMin_dmi(double min_dmi) {
        this.min_dmi = min_dmi;
    }

    public double getMax_dpo() {
        return max_dpo;
    }

    public void setMax_dpo(double max_dpo) {
        this.max_dpo = max_dpo;
    }

    public double getMin_dpo() {
        return min_dpo;
    }

    public void setMin_dpo(double min_dpo) {
        this.min_dpo = min_dpo;
    }

    public double getMax_ene_attach() {
        return max_ene_attach;
    }

    public void setMax_ene_attach(double max_ene_attach) {
        this.max_ene_attach = max_ene_attach;
    }

    public double getMin_ene_attach() {
        return min_ene_attach;
    }

    public void setMin_ene_attach(double min_ene_attach) {
        this.min_ene_attach = min_ene_attach;
    }

    public double getMax_HSGTCapital() {
        return max_HSGTCapital;
    }

    public void setMax_HSGTCapital(double max_HSGTCapital) {
        this.max_HSGTCapital = max_HSGTCapital;
    }

    public double getMin_HSGTCapital() {
        return min_HSGTCapital;
    }

    public void setMin_HSGTCapital(double min_HSGTCapital) {
        this.min_HSGTCapital = min_HSGTCapital;
    }

    public double getMax_kd() {
        return max_kd;
    }

    public void setMax_kd(double max_kd) {
        this.max_kd = max_kd;
    }

    public double getMin_kd() {
        return min_kd;
    }

    public void setMin_kd(double min_kd) {
        this.min_kd = min_kd;
    }

    public double getMax_kdj() {
        return max_kdj;
    }

    public void setMax_kdj(double max_kdj) {
        this.max_kdj = max_kdj;
    }

    public double getMin_kdj() {
        return min_kdj;
    }

    public void setMin_kdj(double min_kdj) {
        this.min_kdj = min_kdj;
    }

    public double getMax_largeNetVol() {
        return max_largeNetVol;
    }

    public void setMax_largeNetVol(double max_largeNetVol) {
        this.max_largeNetVol = max_largeNetVol;
    }

    public double getMin_largeNetVol() {
        return min_largeNetVol;
    }

    public void setMin_largeNetVol(double min_largeNetVol) {
        this.min_largeNetVol = min_largeNetVol;
    }

    /**
     * These bounds have getters only, so outside this package they read 0.0 unless package code
     * writes the fields.
     */
    public double getMax_leadIndexVolume() {
        return max_leadIndexVolume;
    }

    public double getMin_leadIndexVolume() {
        return min_leadIndexVolume;
    }

    public double getMax_lon() {
        return max_lon;
    }

    public void setMax_lon(double max_lon) {
        this.max_lon = max_lon;
    }

    public double getMin_lon() {
        return min_lon;
    }

    public void setMin_lon(double min_lon) {
        this.min_lon = min_lon;
    }

    public double getMax_macd() {
        return max_macd;
    }

    public void setMax_macd(double max_macd) {
        this.max_macd = max_macd;
    }

    public double getMin_macd() {
        return min_macd;
    }

    public void setMin_macd(double min_macd) {
        this.min_macd = min_macd;
    }

    public double getMax_mat() {
        return max_mat;
    }

    public void setMax_mat(double max_mat) {
        this.max_mat = max_mat;
    }

    public double getMin_mat() {
        return min_mat;
    }

    public void setMin_mat(double min_mat) {
        this.min_mat = min_mat;
    }

    public double getMax_moneyFlow() {
        return max_moneyFlow;
    }

    public void setMax_moneyFlow(double max_moneyFlow) {
        this.max_moneyFlow = max_moneyFlow;
    }

    public double getMin_moneyFlow() {
        return min_moneyFlow;
    }

    public void setMin_moneyFlow(double min_moneyFlow) {
        this.min_moneyFlow = min_moneyFlow;
    }

    public double getMax_mtm() {
        return max_mtm;
    }

    public void setMax_mtm(double max_mtm) {
        this.max_mtm = max_mtm;
    }

    public double getMin_mtm() {
        return min_mtm;
    }

    public void setMin_mtm(double min_mtm) {
        this.min_mtm = min_mtm;
    }

    public double getMax_obv() {
        return max_obv;
    }

    public void setMax_obv(double max_obv) {
        this.max_obv = max_obv;
    }

    public double getMin_obv() {
        return min_obv;
    }

    public void setMin_obv(double min_obv) {
        this.min_obv = min_obv;
    }

    /**
     * These bounds are likewise read-only from outside the package, while the matching flag has
     * both accessors.
     */
    public double getMax_openInterest() {
        return max_openInterest;
    }

    public double getMin_openInterest() {
        return min_openInterest;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public double getMax_psy() {
        return max_psy;
    }

    public void setMax_psy(double max_psy) {
        this.max_psy = max_psy;
    }

    public double getMin_psy() {
        return min_psy;
    }

    public void setMin_psy(double min_psy) {
        this.min_psy = min_psy;
    }

    public double getMax_roc() {
        return max_roc;
    }

    public void setMax_roc(double max_roc) {
        this.max_roc = max_roc;
    }

    public double getMin_roc() {
        return min_roc;
    }

    public void setMin_roc(double min_roc) {
        this.min_roc = min_roc;
    }

    public double getMax_rsi() {
        return max_rsi;
    }

    public void setMax_rsi(double max_rsi) {
        this.max_rsi = max_rsi;
    }

    public double getMin_rsi() {
        return min_rsi;
    }

    public void setMin_rsi(double min_rsi) {
        this.min_rsi = min_rsi;
    }

    public double getMax_rzrq() {
        return max_rzrq;
    }

    public void setMax_rzrq(double max_rzrq) {
        this.max_rzrq = max_rzrq;
    }

    public double getMin_rzrq() {
        return min_rzrq;
    }

    public void setMin_rzrq(double min_rzrq) {
        this.min_rzrq = min_rzrq;
    }

    public double getMax_rzrqTotal() {
        return max_rzrqTotal;
    }

    public void setMax_rzrqTotal(double max_rzrqTotal) {
        this.max_rzrqTotal = max_rzrqTotal;
    }

    public double getMin_rzrqTotal() {
        return min_rzrqTotal;
    }

    public void setMin_rzrqTotal(double min_rzrqTotal) {
        this.min_rzrqTotal = min_rzrqTotal;
    }

    public double getMax_shareHolding() {
        return max_shareHolding;
    }

    public void setMax_shareHolding(double max_shareHolding) {
        this.max_shareHolding = max_shareHolding;
    }

    public double getMin_shareHolding() {
        return min_shareHolding;
    }

    public void setMin_shareHolding(double min_shareHolding) {
        this.min_shareHolding = min_shareHolding;
    }

    public double getMax_shareHoldingTotal() {
        return max_shareHoldingTotal;
    }

    public void setMax_shareHoldingTotal(double max_shareHoldingTotal) {
        this.max_shareHoldingTotal = max_shareHoldingTotal;
    }

    public double getMin_shareHoldingTotal() {
        return min_shareHoldingTotal;
    }

    public void setMin_shareHoldingTotal(double min_shareHoldingTotal) {
        this.min_shareHoldingTotal = min_shareHoldingTotal;
    }

    public double getMax_skdj() {
        return max_skdj;
    }

    public void setMax_skdj(double max_skdj) {
        this.max_skdj = max_skdj;
    }

    public double getMin_skdj() {
        return min_skdj;
    }

    public void setMin_skdj(double min_skdj) {
        this.min_skdj = min_skdj;
    }

    public double getMax_Trix() {
        return max_Trix;
    }

    public void setMax_Trix(double max_Trix) {
        this.max_Trix = max_Trix;
    }

    public double getMin_Trix() {
        return min_Trix;
    }

    public void setMin_Trix(double min_Trix) {
        this.min_Trix = min_Trix;
    }

    /**
     * Getter-only, with no min partner, so this panel's lower bound isn't held in this class.
     */
    public double getMax_volRate() {
        return max_volRate;
    }

    public double getMax_volume() {
        return max_volume;
    }

    public void setMax_volume(double max_volume) {
        this.max_volume = max_volume;
    }

    public void setMin_volume(double min_volume) {
        this.min_volume = min_volume;
    }

    public double getMax_volumeCompare() {
        return max_volumeCompare;
    }

    public void setMax_volumeCompare(double max_volumeCompare) {
        this.max_volumeCompare = max_volumeCompare;
    }

    public double getMin_volumeCompare() {
        return min_volumeCompare;
    }

    public void setMin_volumeCompare(double min_volumeCompare) {
        this.min_volumeCompare = min_volumeCompare;
    }

    public double getMax_vr() {
        return max_vr;
    }

    public void setMax_vr(double max_vr) {
        this.max_vr = max_vr;
    }

    public double getMin_vr() {
        return min_vr;
    }

    public void setMin_vr(double min_vr) {
        this.min_vr = min_vr;
    }

    public double getMax_wr() {
        return max_wr;
    }

    public void setMax_wr(double max_wr) {
        this.max_wr = max_wr;
    }

    public double getMin_wr() {
        return min_wr;
    }

    public void setMin_wr(double min_wr) {
        this.min_wr = min_wr;
    }

    public double getMax_wvad() {
        return max_wvad;
    }

    public void setMax_wvad(double max_wvad) {
        this.max_wvad = max_wvad;
    }

    public double getMin_wvad() {
        return min_wvad;
    }

    public void setMin_wvad(double min_wvad) {
        this.min_wvad = min_wvad;
    }

    /**
     * Settings accessors return and store the very object given. A caller that edits the returned
     * list or TechQuintGValues edits this data and, because cloneConfig copies shallowly, every
     * clone that shares it.
     */
    public List<Integer> getAmountMATechConfig() {
        return amountMATechConfig;
    }

    public void setAmountMATechConfig(List<Integer> amountMATechConfig) {
        this.amountMATechConfig = amountMATechConfig;
    }

    /**
     * Each size accessor sets one int with no link to dataItems or to the matching flag; negative
     * values and sizes above the point count are stored as given.
     */
    public int getArbrDataSize() {
        return arbrDataSize;
    }

    public void setArbrDataSize(int arbrDataSize) {
        this.arbrDataSize = arbrDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getArbrTechConfig() {
        return arbrTechConfig;
    }

    public void setArbrTechConfig(SFStockChartTechModel.TechQuintGValues arbrTechConfig) {
        this.arbrTechConfig = arbrTechConfig;
    }

    public int getAsiDataSize() {
        return asiDataSize;
    }

    public int getAtrDataSize() {
        return atrDataSize;
    }

    public void setAtrDataSize(int atrDataSize) {
        this.atrDataSize = atrDataSize;
    }

    public int getBbiBollDataSize() {
        return bbiBollDataSize;
    }

    public void setBbiBollDataSize(int bbiBollDataSize) {
        this.bbiBollDataSize = bbiBollDataSize;
    }

    public int getVrDataSize() {
        return vrDataSize;
    }

    public void setVrDataSize(int vrDataSize) {
        this.vrDataSize = vrDataSize;
    }

    /**
     * Sits apart from getAsiDataSize but writes the same asiDataSize field that getter reads.
     */
    public void setAsiDataSize(int asiDataSize) {
        this.asiDataSize = asiDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getAsiTechConfig() {
        return asiTechConfig;
    }

    public void setAsiTechConfig(SFStockChartTechModel.TechQuintGValues asiTechConfig) {
        this.asiTechConfig = asiTechConfig;
    }

    public SFStockChartTechModel.TechQuintGValues getAtrTechConfig() {
        return atrTechConfig;
    }

    public void setAtrTechConfig(SFStockChartTechModel.TechQuintGValues atrTechConfig) {
        this.atrTechConfig = atrTechConfig;
    }

    public SFStockChartTechModel.TechQuintGValues getBbiBollTechConfig() {
        return bbiBollTechConfig;
    }

    public void setBbiBollTechConfig(SFStockChartTechModel.TechQuintGValues bbiBollTechConfig) {
        this.bbiBollTechConfig = bbiBollTechConfig;
    }

    public int getBiasDataSize() {
        return biasDataSize;
    }

    public void setBiasDataSize(int biasDataSize) {
        this.biasDataSize = biasDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getBiasTechConfig() {
        return biasTechConfig;
    }

    public void setBiasTechConfig(SFStockChartTechModel.TechQuintGValues biasTechConfig) {
        this.biasTechConfig = biasTechConfig;
    }

    public SFStockChartTechModel.TechQuintGValues getBoll_attachTechConfig() {
        return boll_attachTechConfig;
    }

    public void setBoll_attachTechConfig(SFStockChartTechModel.TechQuintGValues boll_attachTechConfig) {
        this.boll_attachTechConfig = boll_attachTechConfig;
    }

    public int getBollbbiDataSize() {
        return bollbbiDataSize;
    }

    public void setBollbbiDataSize(int bollbbiDataSize) {
        this.bollbbiDataSize = bollbbiDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getBollbbiTechConfig() {
        return bollbbiTechConfig;
    }

    public void setBollbbiTechConfig(SFStockChartTechModel.TechQuintGValues bollbbiTechConfig) {
        this.bollbbiTechConfig = bollbbiTechConfig;
    }

    public SFStockChartTechModel.TechQuintGValues getBollTechConfig() {
        return bollTechConfig;
    }

    public void setBollTechConfig(SFStockChartTechModel.TechQuintGValues bollTechConfig) {
        this.bollTechConfig = bollTechConfig;
    }

    public int getCciDataSize() {
        return cciDataSize;
    }

    public void setCciDataSize(int cciDataSize) {
        this.cciDataSize = cciDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getCciTechConfig() {
        return cciTechConfig;
    }

    public void setCciTechConfig(SFStockChartTechModel.TechQuintGValues cciTechConfig) {
        this.cciTechConfig = cciTechConfig;
    }

    public int getCrDataSize() {
        return crDataSize;
    }

    public void setCrDataSize(int crDataSize) {
        this.crDataSize = crDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getCrTechConfig() {
        return crTechConfig;
    }

    public void setCrTechConfig(SFStockChartTechModel.TechQuintGValues crTechConfig) {
        this.crTechConfig = crTechConfig;
    }

    public int getDmaDataSize() {
        return dmaDataSize;
    }

    public void setDmaDataSize(int dmaDataSize) {
        this.dmaDataSize = dmaDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getDmaTechConfig() {
        return dmaTechConfig;
    }

    public void setDmaTechConfig(SFStockChartTechModel.TechQuintGValues dmaTechConfig) {
        this.dmaTechConfig = dmaTechConfig;
    }

    public int getDmiDataSize() {
        return dmiDataSize;
    }

    public void setDmiDataSize(int dmiDataSize) {
        this.dmiDataSize = dmiDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getDmiTechConfig() {
        return dmiTechConfig;
    }

    public void setDmiTechConfig(SFStockChartTechModel.TechQuintGValues dmiTechConfig) {
        this.dmiTechConfig = dmiTechConfig;
    }

    public int getDpoDataSize() {
        return dpoDataSize;
    }

    public void setDpoDataSize(int dpoDataSize) {
        this.dpoDataSize = dpoDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getDpoTechConfig() {
        return dpoTechConfig;
    }

    public void setDpoTechConfig(SFStockChartTechModel.TechQuintGValues dpoTechConfig) {
        this.dpoTechConfig = dpoTechConfig;
    }

    public int getEmaDataSize() {
        return emaDataSize;
    }

    public void setEmaDataSize(int emaDataSize) {
        this.emaDataSize = emaDataSize;
    }

    /**
     * Returns null until setEmaTechConfig is called, since the list fields have no initial value;
     * a caller expecting an empty list has to check.
     */
    public List<Integer> getEmaTechConfig() {
        return emaTechConfig;
    }

    public void setEmaTechConfig(List<Integer> emaTechConfig) {
        this.emaTechConfig = emaTechConfig;
    }

    public int getEne_attachDataSize() {
        return ene_attachDataSize;
    }

    public void setEne_attachDataSize(int ene_attachDataSize) {
        this.ene_attachDataSize = ene_attachDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getEne_attachTechConfig() {
        return ene_attachTechConfig;
    }

    public void setEne_attachTechConfig(SFStockChartTechModel.TechQuintGValues ene_attachTechConfig) {
        this.ene_attachTechConfig = ene_attachTechConfig;
    }

    public int getEneDataSize() {
        return eneDataSize;
    }

    public void setEneDataSize(int eneDataSize) {
        this.eneDataSize = eneDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getEneTechConfig() {
        return eneTechConfig;
    }

    public void setEneTechConfig(SFStockChartTechModel.TechQuintGValues eneTechConfig) {
        this.eneTechConfig = eneTechConfig;
    }

    public int getEnvDataSize() {
        return envDataSize;
    }

    public void setEnvDataSize(int envDataSize) {
        this.envDataSize = envDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getEnvTechConfig() {
        return envTechConfig;
    }

    public void setEnvTechConfig(SFStockChartTechModel.TechQuintGValues envTechConfig) {
        this.envTechConfig = envTechConfig;
    }

    /**
     * KD and KDJ each keep their own size and settings fields, so setting one never changes the
     * other.
     */
    public int getKdDataSize() {
        return kdDataSize;
    }

    public void setKdDataSize(int kdDataSize) {
        this.kdDataSize = kdDataSize;
    }

    public int getKdjDataSize() {
        return kdjDataSize;
    }

    public void setKdjDataSize(int kdjDataSize) {
        this.kdjDataSize = kdjDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getKdjTechConfig() {
        return kdjTechConfig;
    }

    public void setKdjTechConfig(SFStockChartTechModel.TechQuintGValues kdjTechConfig) {
        this.kdjTechConfig = kdjTechConfig;
    }

    public SFStockChartTechModel.TechQuintGValues getKdTechConfig() {
        return kdTechConfig;
    }

    public void setKdTechConfig(SFStockChartTechModel.TechQuintGValues kdTechConfig) {
        this.kdTechConfig = kdTechConfig;
    }

    public int getLonDataSize() {
        return lonDataSize;
    }

    public void setLonDataSize(int lonDataSize) {
        this.lonDataSize = lonDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getLonTechConfig() {
        return lonTechConfig;
    }

    public void setLonTechConfig(SFStockChartTechModel.TechQuintGValues lonTechConfig) {
        this.lonTechConfig = lonTechConfig;
    }

    public int getMacdDataSize() {
        return macdDataSize;
    }

    public void setMacdDataSize(int macdDataSize) {
        this.macdDataSize = macdDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getMacdTechConfig() {
        return macdTechConfig;
    }

    public void setMacdTechConfig(SFStockChartTechModel.TechQuintGValues macdTechConfig) {
        this.macdTechConfig = macdTechConfig;
    }

    public List<Integer> getMaTechConfig() {
        return maTechConfig;
    }

    /**
     * Null is accepted and stored, clearing an earlier list; nothing here rejects an empty list or
     * repeated values such as [5, 5].
     */
    public void setMaTechConfig(List<Integer> maTechConfig) {
        this.maTechConfig = maTechConfig;
    }

    public int getMtmDataSize() {
        return mtmDataSize;
    }

    public void setMtmDataSize(int mtmDataSize) {
        this.mtmDataSize = mtmDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getMtmTechConfig() {
        return mtmTechConfig;
    }

    public void setMtmTechConfig(SFStockChartTechModel.TechQuintGValues mtmTechConfig) {
        this.mtmTechConfig = mtmTechConfig;
    }

    public int getObvDataSize() {
        return obvDataSize;
    }

    public void setObvDataSize(int obvDataSize) {
        this.obvDataSize = obvDataSize;
    }

    public int getPsyDataSize() {
        return psyDataSize;
    }

    public void setPsyDataSize(int psyDataSize) {
        this.psyDataSize = psyDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getPsyTechConfig() {
        return psyTechConfig;
    }

    public void setPsyTechConfig(SFStockChartTechModel.TechQuintGValues psyTechConfig) {
        this.psyTechConfig = psyTechConfig;
    }

    public int getRocDataSize() {
        return rocDataSize;
    }

    public void setRocDataSize(int rocDataSize) {
        this.rocDataSize = rocDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getRocTechConfig() {
        return rocTechConfig;
    }

    public void setRocTechConfig(SFStockChartTechModel.TechQuintGValues rocTechConfig) {
        this.rocTechConfig = rocTechConfig;
    }

    public int getRsiDataSize() {
        return rsiDataSize;
    }

    public void setRsiDataSize(int rsiDataSize) {
        this.rsiDataSize = rsiDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getRsiTechConfig() {
        return rsiTechConfig;
    }

    public void setRsiTechConfig(SFStockChartTechModel.TechQuintGValues rsiTechConfig) {
        this.rsiTechConfig = rsiTechConfig;
    }

    /**
     * SAR settings survive cloneConfig while the SAR price map doesn't: a clone shares
     * sarTechConfig with its source but has sarPrices set to null.
     */
    public SFStockChartTechModel.TechQuintGValues getSarTechConfig() {
        return sarTechConfig;
    }

    public void setSarTechConfig(SFStockChartTechModel.TechQuintGValues sarTechConfig) {
        this.sarTechConfig = sarTechConfig;
    }

    public int getSkdjDataSize() {
        return skdjDataSize;
    }

    public void setSkdjDataSize(int skdjDataSize) {
        this.skdjDataSize = skdjDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getSkdjTechConfig() {
        return skdjTechConfig;
    }

    public void setSkdjTechConfig(SFStockChartTechModel.TechQuintGValues skdjTechConfig) {
        this.skdjTechConfig = skdjTechConfig;
    }

    public int getTrixDataSize() {
        return trixDataSize;
    }

    public void setTrixDataSize(int trixDataSize) {
        this.trixDataSize = trixDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getTrixTechConfig() {
        return trixTechConfig;
    }

    public void setTrixTechConfig(SFStockChartTechModel.TechQuintGValues trixTechConfig) {
        this.trixTechConfig = trixTechConfig;
    }

    public List<Integer> getVolumeMATechConfig() {
        return volumeMATechConfig;
    }

    /**
     * Stored without copying, so if an unmodifiable list is passed, later in-place edits through
     * getVolumeMATechConfig throw UnsupportedOperationException.
     */
    public void setVolumeMATechConfig(List<Integer> volumeMATechConfig) {
        this.volumeMATechConfig = volumeMATechConfig;
    }

    public SFStockChartTechModel.TechQuintGValues getVrTechConfig() {
        return vrTechConfig;
    }

    public void setVrTechConfig(SFStockChartTechModel.TechQuintGValues vrTechConfig) {
        this.vrTechConfig = vrTechConfig;
    }

    public int getWrDataSize() {
        return wrDataSize;
    }

    public void setWrDataSize(int wrDataSize) {
        this.wrDataSize = wrDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getWrTechConfig() {
        return wrTechConfig;
    }

    public void setWrTechConfig(SFStockChartTechModel.TechQuintGValues wrTechConfig) {
        this.wrTechConfig = wrTechConfig;
    }

    public int getWvadDataSize() {
        return wvadDataSize;
    }

    public void setWvadDataSize(int wvadDataSize) {
        this.wvadDataSize = wvadDataSize;
    }

    public SFStockChartTechModel.TechQuintGValues getWvadTechConfig() {
        return wvadTechConfig;
    }

    /**
     * Like every setter, this replaces only this object's reference: a clone made earlier keeps
     * the previous settings object, while edits made inside that shared object reach both.
     */
    public void setWvadTechConfig(SFStockChartTechModel.TechQuintGValues wvadTechConfig) {
        this.wvadTechConfig = wvadTechConfig;
    }
}
