/*
 * Extends the base chart bar with K-line data: moving-average maps, post-session and settlement
 * values, major-event data, and one holder per technical indicator. Every getter and setter here
 * returns or stores its field as is, with no validation or copying. Date and time handling,
 * including the cached Calendars, is inherited unchanged from SFStockChartItemProperty.
 */
package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import app.chart2.ChartDataHelper;

import java.util.Map;

@Keep
public class SFStockChartKLineItemProperty extends SFStockChartItemProperty {
    /**
     * Declares its own static patch field, hiding the base class's one; the inherited date and
     * time getters still consult SFStockChartItemProperty.changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each of the four maps pairs an integer key with a double and is null until set; a lookup for
     * an absent key yields null, which throws NullPointerException if unboxed straight to double.
     */
    Map<Integer, Double> ma_value;
    Map<Integer, Double> ema_value;
    /**
     * Unlike the other numeric fields this is an int, and it starts at
     * ChartDataHelper.invalidValue rather than the default 0.
     */
    int bbi_value = ChartDataHelper.invalidValue;
    Map<Integer, Double> volume_ma_value;
    Map<Integer, Double> amount_ma_value;
    /**
     * These default to 0.0 when never set, as does settle.
     */
    double postVol;
    double postAmt;
    double settle;//结算价
    /**
     * The count is set on its own and is not derived from the size of majorEvent, so callers that
     * change one keep the other in step.
     */
    Map<String, Object> majorEvent;
    int majorEvent_count;
    /**
     * Defaults to false when never set.
     */
    boolean lhb_status;

    /**
     * Each indicator field holds one indicator's values for this bar in a holder type from
     * SFStockChartTechModel; all start null, so each getter may return null until the matching
     * setter runs.
     */
    SFStockChartTechModel.TechNonaValues bbiboll;// 通道（bbi-boll）
    SFStockChartTechModel.TechTripleJValues kdj;
    SFStockChartTechModel.TechTripleCValues mtm;// 动量（mtm）
    SFStockChartTechModel.TechTripleEValues rzrq;// 融资融券
    SFStockChartTechModel.TechSextDValues bias;// 动量（bias）
    SFStockChartTechModel.TechQuintExValues dpo;// 动量（dpo）
    SFStockChartTechModel.TechQuintCValues ene;// 通道（envelope）
    SFStockChartTechModel.TechTripleIValues boll;// 通道（boll）
    SFStockChartTechModel.TechQuintFValues bollbbi;// 通道（bollbbi）
    /**
     * The _attach fields share types with ene and boll but are separate slots; setting one does
     * not fill the other.
     */
    SFStockChartTechModel.TechQuintCValues ene_attach;// 通道（envelope）
    SFStockChartTechModel.TechTripleIValues boll_attach;// 通道（boll）
    SFStockChartTechModel.TechQuintDValues wvad;
    SFStockChartTechModel.TechQuadValues asi;
    SFStockChartTechModel.TechQuintEValues psy;// 动量（psy）
    SFStockChartTechModel.TechSextValues lon;// 动量（lon）
    SFStockChartTechModel.TechTripleBValues vr;// 人气（vr）
    SFStockChartTechModel.TechSingleDValue wr;// 动量（wr）
    SFStockChartTechModel.TechDozenValues dmi;// 趋向（dmi）
    SFStockChartTechModel.TechQuintBValues dma;// 趋向（dma）
    SFStockChartTechModel.TechTripleDValues atr;// 动量（atr）
    SFStockChartTechModel.TechTripleHValues cci;// 动量（cci）
    SFStockChartTechModel.TechPairExValues arbr;// 人气（arbr）
    SFStockChartTechModel.TechPairBValues kd;// 动量（kd）
    SFStockChartTechModel.TechQuadFValues obv;// 能量潮（obv）
    SFStockChartTechModel.TechQuadCValues trix;// 趋向（trix）
    SFStockChartTechModel.TechTetradecaValues cr;// 动量（cr）
    SFStockChartTechModel.TechPairDValues gap;// gap
    SFStockChartTechModel.TechQuadExValues env;// env
    SFStockChartTechModel.TechTripleGValues roc;// roc
    SFStockChartTechModel.TechTripleFValues shareHolding;// 持仓数量
    SFStockChartTechModel.TechQuadBValues skdj;// skdj
    SFStockChartTechModel.TechQuadEValues sar;// sar

    /**
     * Returns the stored map itself, so changes made through the result show up in this object.
     */
    public Map<Integer, Double> getAmount_ma_value() {
        return amount_ma_value;
    }

    public SFStockChartTechModel.TechPairExValues getArbr() {
        return arbr;
    }

    public SFStockChartTechModel.TechQuadValues getAsi() {
        return asi;
    }

    public SFStockChartTechModel.TechTripleDValues getAtr() {
        return atr;
    }

    /**
     * Returns ChartDataHelper.invalidValue until setBbi_value is called.
     */
    public int getBbi_value() {
        return bbi_value;
    }

    public SFStockChartTechModel.TechNonaValues getBbiboll() {
        return bbiboll;
    }

    public SFStockChartTechModel.TechSextDValues getBias() {
        return bias;
    }

    public SFStockChartTechModel.TechTripleIValues getBoll() {
        return boll;
    }

    public SFStockChartTechModel.TechTripleIValues getBoll_attach() {
        return boll_attach;
    }

    public SFStockChartTechModel.TechQuintFValues getBollbbi() {
        return bollbbi;
    }

    public SFStockChartTechModel.TechTripleHValues getCci() {
        return cci;
    }

    public SFStockChartTechModel.TechTetradecaValues getCr() {
        return cr;
    }

    public SFStockChartTechModel.TechQuintBValues getDma() {
        return dma;
    }

    public SFStockChartTechModel.TechDozenValues getDmi() {
        return dmi;
    }

    public SFStockChartTechModel.TechQuintExValues getDpo() {
        return dpo;
    }

    /**
     * Null until setEma_value runs; the stored map is returned directly.
     */
    public Map<Integer, Double> getEma_value() {
        return ema_value;
    }

    public SFStockChartTechModel.TechQuintCValues getEne() {
        return ene;
    }

    public SFStockChartTechModel.TechQuintCValues getEne_attach() {
        return ene_attach;
    }

    public SFStockChartTechModel.TechQuadExValues getEnv() {
        return env;
    }

    public SFStockChartTechModel.TechPairDValues getGap() {
        return gap;
    }

    public SFStockChartTechModel.TechPairBValues getKd() {
        return kd;
    }

    public SFStockChartTechModel.TechTripleJValues getKdj() {
        return kdj;
    }

    public SFStockChartTechModel.TechSextValues getLon() {
        return lon;
    }

    /**
     * Null until setMa_value runs; the stored map is returned directly.
     */
    public Map<Integer, Double> getMa_value() {
        return ma_value;
    }

    /**
     * Returns the stored map; its values are typed Object, so readers must cast each one to the
     * type the caller put in.
     */
    public Map<String, Object> getMajorEvent() {
        return majorEvent;
    }

    public int getMajorEvent_count() {
        return majorEvent_count;
    }

    public SFStockChartTechModel.TechTripleCValues getMtm() {
        return mtm;
    }

    public SFStockChartTechModel.TechQuadFValues getObv() {
        return obv;
    }

    /**
     * Overrides only to return the same inherited field, so it behaves like the base getter.
     */
    @Override
    public double getOpenInterest() {
        return openInterest;
    }

    public double getPostAmt() {
        return postAmt;
    }

    public double getPostVol() {
        return postVol;
    }

    public SFStockChartTechModel.TechQuintEValues getPsy() {
        return psy;
    }

    public SFStockChartTechModel.TechTripleGValues getRoc() {
        return roc;
    }

    public SFStockChartTechModel.TechTripleEValues getRzrq() {
        return rzrq;
    }

    public SFStockChartTechModel.TechQuadEValues getSar() {
        return sar;
    }

    /**
     * Returns 0.0 if never set.
     */
    public double getSettle() {
        return settle;
    }

    public SFStockChartTechModel.TechTripleFValues getShareHolding() {
        return shareHolding;
    }

    public SFStockChartTechModel.TechQuadBValues getSkdj() {
        return skdj;
    }

    public SFStockChartTechModel.TechQuadCValues getTrix() {
        return trix;
    }

    public Map<Integer, Double> getVolume_ma_value() {
        return volume_ma_value;
    }

    public SFStockChartTechModel.TechTripleBValues getVr() {
        return vr;
    }

    public SFStockChartTechModel.TechSingleDValue getWr() {
        return wr;
    }

    public SFStockChartTechModel.TechQuintDValues getWvad() {
        return wvad;
    }

    /**
     * Returns false until setLhb_status is called.
     */
    public boolean isLhb_status() {
        return lhb_status;
    }

    /**
     * Stores the caller's map reference without copying, so later changes the caller makes to that
     * map are visible here.
     */
    public void setAmount_ma_value(Map<Integer, Double> amount_ma_value) {
        this.amount_ma_value = amount_ma_value;
    }

    public void setArbr(SFStockChartTechModel.TechPairExValues arbr) {
        this.arbr = arbr;
    }

    public void setAsi(SFStockChartTechModel.TechQuadValues asi) {
        this.asi = asi;
    }

    public void setAtr(SFStockChartTechModel.TechTripleDValues atr) {
        this.atr = atr;
    }

    /**
     * Passing ChartDataHelper.invalidValue restores the unset default.
     */
    public void setBbi_value(int bbi_value) {
        this.bbi_value = bbi_value;
    }

    public void setBbiboll(SFStockChartTechModel.TechNonaValues bbiboll) {
        this.bbiboll = bbiboll;
    }

    public void setBias(SFStockChartTechModel.TechSextDValues bias) {
        this.bias = bias;
    }

    /**
     * Does not touch boll_attach, which is set on its own.
     */
    public void setBoll(SFStockChartTechModel.TechTripleIValues boll) {
        this.boll = boll;
    }

    public void setBoll_attach(SFStockChartTechModel.TechTripleIValues boll_attach) {
        this.boll_attach = boll_attach;
    }

    public void setBollbbi(SFStockChartTechModel.TechQuintFValues bollbbi) {
        this.bollbbi = bollbbi;
    }

    public void setCci(SFStockChartTechModel.TechTripleHValues cci) {
        this.cci = cci;
    }

    public void setCr(SFStockChartTechModel.TechTetradecaValues cr) {
        this.cr = cr;
    }

    public void setDma(SFStockChartTechModel.TechQuintBValues dma) {
        this.dma = dma;
    }

    public void setDmi(SFStockChartTechModel.TechDozenValues dmi) {
        this.dmi = dmi;
    }

    public void setDpo(SFStockChartTechModel.TechQuintExValues dpo) {
        this.dpo = dpo;
    }

    public void setEma_value(Map<Integer, Double> ema_value) {
        this.ema_value = ema_value;
    }

    public void setEne(SFStockChartTechModel.TechQuintCValues ene) {
        this.ene = ene;
    }

    /**
     * Writes only the attach slot; ene is unchanged.
     */
    public void setEne_attach(SFStockChartTechModel.TechQuintCValues ene_attach) {
        this.ene_attach = ene_attach;
    }

    public void setEnv(SFStockChartTechModel.TechQuadExValues env) {
        this.env = env;
    }

    public void setGap(SFStockChartTechModel.TechPairDValues gap) {
        this.gap = gap;
    }

    public void setKd(SFStockChartTechModel.TechPairBValues kd) {
        this.kd = kd;
    }

    public void setKdj(SFStockChartTechModel.TechTripleJValues kdj) {
        this.kdj = kdj;
    }

    public void setLhb_status(boolean lhb_status) {
        this.lhb_status = lhb_status;
    }

    public void setLon(SFStockChartTechModel.TechSextValues lon) {
        this.lon = lon;
    }

    public void setMa_value(Map<Integer, Double> ma_value) {
        this.ma_value = ma_value;
    }

    /**
     * Does not update majorEvent_count; call setMajorEvent_count separately.
     */
    public void setMajorEvent(Map<String, Object> majorEvent) {
        this.majorEvent = majorEvent;
    }

    /**
     * Not checked against the map's size.
     */
    public void setMajorEvent_count(int majorEvent_count) {
        this.majorEvent_count = majorEvent_count;
    }

    public void setMtm(SFStockChartTechModel.TechTripleCValues mtm) {
        this.mtm = mtm;
    }

    public void setObv(SFStockChartTechModel.TechQuadFValues obv) {
        this.obv = obv;
    }

    /**
     * Writes the inherited field, the same one the base setter writes.
     */
    @Override
    public void setOpenInterest(double openInterest) {
        this.openInterest = openInterest;
    }

    /**
     * No range check; negative or NaN values are stored as given.
     */
    public void setPostAmt(double postAmt) {
        this.postAmt = postAmt;
    }

    public void setPostVol(double postVol) {
        this.postVol = postVol;
    }

    public void setPsy(SFStockChartTechModel.TechQuintEValues psy) {
        this.psy = psy;
    }

    public void setRoc(SFStockChartTechModel.TechTripleGValues roc) {
        this.roc = roc;
    }

    public void setRzrq(SFStockChartTechModel.TechTripleEValues rzrq) {
        this.rzrq = rzrq;
    }

    public void setSar(SFStockChartTechModel.TechQuadEValues sar) {
        this.sar = sar;
    }

    /**
     * Stored as given, with no check.
     */
    public void setSettle(double settle) {
        this.settle = settle;
    }

    public void setShareHolding(SFStockChartTechModel.TechTripleFValues shareHolding) {
        this.shareHolding = shareHolding;
    }

    public void setSkdj(SFStockChartTechModel.TechQuadBValues skdj) {
        this.skdj = skdj;
    }

    public void setTrix(SFStockChartTechModel.TechQuadCValues trix) {
        this.trix = trix;
    }

    /**
     * Keeps the caller's map reference in the same way as setAmount_ma_value.
     */
    public void setVolume_ma_value(Map<Integer, Double> volume_ma_value) {
        this.volume_ma_value = volume_ma_value;
    }

    public void setVr(SFStockChartTechModel.TechTripleBValues vr) {
        this.vr = vr;
    }

    public void setWr(SFStockChartTechModel.TechSingleDValue wr) {
        this.wr = wr;
    }

    /**
     * Overwrites any previous holder; passing null clears it.
     */
    public void setWvad(SFStockChartTechModel.TechQuintDValues wvad) {
        this.wvad = wvad;
    }
}
