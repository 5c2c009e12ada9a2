/*
 * Holds integer parameters for chart indicators, grouped by indicator, each with a default set
 * where the field is declared and read or written only through its own getter and setter. No
 * method computes anything or checks a value: any int, including zero or negative, is stored as
 * given and returned unchanged until the next set. Groups with equal defaults, such as the two
 * MACD triples or the RSI and RRSI periods, are separate fields, so changing one group never moves
 * the other.
 */
package cn.com.galvevio.finance.stockchart.ui.config;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class StockChartAttachSettingConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    //    ta
    private int Short4Time = 12; //短周期 EMA 默认12
    private int Long4Time = 26;//长周期 EMA 默认26
    private int MID4Time = 9;//中间周期 MACD 默认值9

    //    main indicator
    //    ma 参数
    private int ma1 = 5;
    /**
     * ma1 to ma8 start in rising order, 5 up to 300, but nothing keeps them ordered or distinct;
     * setMA3(3), for example, leaves ma3 below ma1 and ma2.
     */
    private int ma2 = 10;
    private int ma3 = 20;
    private int ma4 = 30;
    private int ma5 = 60;
    private int ma6 = 120;
    private int ma7 = 250;
    private int ma8 = 300;
    //    boll
    private int boll = 20;
    /**
     * boll and bollValue form one pair whose setters are independent, so changing the period
     * leaves bollValue at whatever it last held.
     */
    private int bollValue = 2;

    //    atboll
    private int atBoll = 20;
    /**
     * Starts equal to boll and bollValue (20 and 2) but is a separate pair with its own accessors.
     */
    private int atBollValue = 2;


    //    bbiboll
    private int bbiBool = 11;
    /**
     * Accessed as getBbiBoll, getBbiBollValue, setBbiBoll and setBbiBollValue, whose spelling
     * differs from these field names; search by accessor, not by field, when tracing uses.
     */
    private int bbiBoolValue = 6;


    //    ema
    private int ema1 = 5;
    private int ema2 = 10;
    private int ema3 = 20;
    private int ema4 = 60;
    private int ema5 = 120;
    private int ema6 = 250;
    private int ema7 = 300;
    /**
     * ema8 starts at 1, below the rising 5-to-300 run of ema1 to ema7; nothing here relates the
     * ema fields to one another or to the ma fields with similar defaults.
     */
    private int ema8 = 1;


    //    bbi
    private int bbi1 = 3;
    /**
     * The defaults double at each step, 3, 6, 12, 24, only as starting values; each setter changes
     * one field alone.
     */
    private int bbi2 = 6;
    private int bbi3 = 12;
    private int bbi4 = 24;


    //    ene
    private int ene = 10;
    /**
     * upper and lower start one above and one below ene (11 and 9 around 10); the setters are
     * independent, so setENE(20) leaves them at 11 and 9.
     */
    private int upper = 11;
    private int lower = 9;

    //     atene
    private int aTene = 10;
    /**
     * Same 10, 11 and 9 starting values as ene, upper and lower, held apart behind the AT-prefixed
     * accessors.
     */
    private int aTupper = 11;
    private int aTlower = 9;

    //    env

    private int env = 14;

    //    sar

    private int sar = 4;

    /**
     * step and limit are stored as whole ints, and this class applies no scale to them.
     */
    private int step = 2;
    private int limit = 20;

    //    vol 参数
    private int volMA1 = 5;
    private int volMA2 = 10;
    private int volMA3 = 20;
    private int volMA4 = 30;

    //  amount参数
    private int amountMA1 = 5;
    /**
     * The volMA, amountMA and amoMA groups share 5, 10, 20 and 30 style defaults but are distinct
     * fields, so setting volMA1 does not change amountMA1 or amoMA1.
     */
    private int amountMA2 = 10;
    private int amountMA3 = 20;
    private int amountMA4 = 30;

    //  amo参数
    private int amoMA1 = 5;
    private int amoMA2 = 10;

    //   指标参数

    private int SHORT = 12;
    /**
     * SHORT, LONG and MID start at 12, 26 and 9, the same as Short4Time, Long4Time and MID4Time
     * above, yet they are separate fields with separate accessors such as getShort and
     * getShort4TIME.
     */
    private int LONG = 26;
    private int MID = 9;

    //    kdj
    private int kdj = 9;
    private int kdjM1 = 3;
    private int kdjM2 = 3;


    //    kd
    private int kd = 9;
    /**
     * kd, kdM1 and kdM2 copy the 9, 3, 3 defaults of the kdj group but are stored separately.
     */
    private int kdM1 = 3;
    private int kdM2 = 3;


    //    skdj
    private int skdjM1 = 9;
    /**
     * This group has only two fields, with no separate base period like kdj or kd.
     */
    private int skdjM2 = 3;


    //    dman
    private int dman1 = 10;
    /**
     * dman1 and dman3 both start at 10, yet they remain independent fields.
     */
    private int dman2 = 50;
    private int dman3 = 10;


    //    psy
    private int psy = 12;
    private int psyMA = 6;

    //    obv
    private int obv = 30;

    //    rsi
    private int rsi1 = 6;
    private int rsi2 = 12;
    private int rsi3 = 24;


    //    rrsi
    private int rrsi1 = 6;
    /**
     * rrsi1 to rrsi3 start at the same 6, 12, 24 as rsi1 to rsi3 and are changed only through the
     * RRSI accessors.
     */
    private int rrsi2 = 12;
    private int rrsi3 = 24;


    //    cci
    private int cci = 14;

    //    roc
    private int roc = 12;
    private int rocMA = 6;

    //    wr
    private int wr = 14;

    //    wvad

    private int wvad = 24;
    private int wvadMA = 6;

    //    bias
    private int bias1 = 6;
    /**
     * Same 6, 12, 24 starting values as the rsi group, held independently.
     */
    private int bias2 = 12;
    private int bias3 = 24;


    //   dmi

    private int dmi1 = 14;
    private int dmi2 = 6;


    //    trix
    private int trix = 12;
    private int trixma = 20;


    //    atr
    private int atr = 14;

    //   mtm

    private int mtmn = 12;
    private int mtmm = 6;


    //    asi
    private int asi = 26;
    private int asit = 10;


    //   vr
    private int vrn = 26;
    private int vrm = 6;


    //    cr
    private int cr = 26;
    /**
     * cr has four companion fields, crm1 to crm4, each set on its own.
     */
    private int crm1 = 5;
    private int crm2 = 10;
    private int crm3 = 20;
    private int crm4 = 60;


    //  arbr

    private int arbr = 26;


    // dpo
    private int dpo = 20;

    /**
     * dpo and dpoma are separate, so setDPO does not touch dpoma.
     */
    private int dpoma = 6;


    // lon
    private int lon = 10;


    /**
     * Every getter returns its field directly with no computation, so the value is the field
     * default until the matching setter runs.
     */
    public int getAMOMA1() {
        return amoMA1;
    }

    public int getAMOMA2() {
        return amoMA2;
    }

    public int getARBR() {
        return arbr;
    }

    public int getASI() {
        return asi;
    }

    public int getASIT() {
        return asit;
    }

    /**
     * Reads aTene; the accessor is all capitals while the field mixes case.
     */
    public int getATENE() {
        return aTene;
    }

    public int getATLOWER() {
        return aTlower;
    }

    public int getATR() {
        return atr;
    }

    public int getATUPPER() {
        return aTupper;
    }

    public int getAmountMA1() {
        return amountMA1;
    }

    public int getAmountMA2() {
        return amountMA2;
    }

    public int getAmountMA3() {
        return amountMA3;
    }

    public int getAmountMA4() {
        return amountMA4;
    }

    public int getAtBoll() {
        return atBoll;
    }

    public int getAtBollValue() {
        return atBollValue;
    }

    public int getBBI1() {
        return bbi1;
    }

    public int getBBI2() {
        return bbi2;
    }

    public int getBBI3() {
        return bbi3;
    }

    public int getBBI4() {
        return bbi4;
    }

    public int getBIAS1() {
        return bias1;
    }

    public int getBIAS2() {
        return bias2;
    }

    public int getBIAS3() {
        return bias3;
    }

    /**
     * Returns the bbiBool field; the accessor spells the name differently from the field.
     */
    public int getBbiBoll() {
        return bbiBool;
    }

    public int getBbiBollValue() {
        return bbiBoolValue;
    }

    public int getBoll() {
        return boll;
    }

    public int getBollValue() {
        return bollValue;
    }

    public int getCCI() {
        return cci;
    }

    public int getCR() {
        return cr;
    }

    public int getCRM1() {
        return crm1;
    }

    public int getCRM2() {
        return crm2;
    }

    public int getCRM3() {
        return crm3;
    }

    public int getCRM4() {
        return crm4;
    }

    public int getDMAN1() {
        return dman1;
    }

    public int getDMAN2() {
        return dman2;
    }

    public int getDMAN3() {
        return dman3;
    }

    public int getDMI1() {
        return dmi1;
    }

    public int getDMI2() {
        return dmi2;
    }

    public int getDPO() {
        return dpo;
    }

    public int getDPOMA() {
        return dpoma;
    }

    public int getEMA1() {
        return ema1;
    }

    public int getEMA2() {
        return ema2;
    }

    public int getEMA3() {
        return ema3;
    }

    public int getEMA4() {
        return ema4;
    }

    public int getEMA5() {
        return ema5;
    }

    public int getEMA6() {
        return ema6;
    }

    public int getEMA7() {
        return ema7;
    }

    public int getEMA8() {
        return ema8;
    }

    public int getENE() {
        return ene;
    }

    public int getENV() {
        return env;
    }

    public int getKD() {
        return kd;
    }

    public int getKDJ() {
        return kdj;
    }

    public int getKDJM1() {
        return kdjM1;
    }

    public int getKDJM2() {
        return kdjM2;
    }

    public int getKDM1() {
        return kdM1;
    }

    public int getKDM2() {
        return kdM2;
    }

    public int getLON() {
        return lon;
    }

    public int getLOWER() {
        return lower;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Returns the upper-case field LONG, not Long4Time, which getLong4Time returns.
     */
    public int getLong() {
        return LONG;
    }

    public int getLong4Time() {
        return Long4Time;
    }

    public int getMA1() {
        return ma1;
    }

    public int getMA2() {
        return ma2;
    }

    public int getMA3() {
        return ma3;
    }

    public int getMA4() {
        return ma4;
    }

    public int getMA5() {
        return ma5;
    }

    public int getMA6() {
        return ma6;
    }

    public int getMA7() {
        return ma7;
    }

    public int getMA8() {
        return ma8;
    }

    public int getMID() {
        return MID;
    }

    public int getMID4Time() {
        return MID4Time;
    }

    public int getMTMM() {
        return mtmm;
    }

    public int getMTMN() {
        return mtmn;
    }

    public int getOBV() {
        return obv;
    }

    public int getPSY() {
        return psy;
    }

    public int getPSYMA() {
        return psyMA;
    }

    public int getROC() {
        return roc;
    }

    public int getROCMA() {
        return rocMA;
    }

    public int getRRSI1() {
        return rrsi1;
    }

    public int getRRSI2() {
        return rrsi2;
    }

    public int getRRSI3() {
        return rrsi3;
    }

    public int getRSI1() {
        return rsi1;
    }

    public int getRSI2() {
        return rsi2;
    }

    public int getRSI3() {
        return rsi3;
    }

    public int getSAR() {
        return sar;
    }

    public int getSKDJM1() {
        return skdjM1;
    }

    public int getSKDJM2() {
        return skdjM2;
    }

    /**
     * Returns SHORT, not Short4Time.
     */
    public int getShort() {
        return SHORT;
    }

    /**
     * The getter is spelled getShort4TIME while its setter is setShort4Time; callers must use
     * these exact names, and tools that pair accessors by name see them as two different
     * properties.
     */
    public int getShort4TIME() {
        return Short4Time;
    }

    public int getStep() {
        return step;
    }

    public int getTRIX() {
        return trix;
    }

    public int getTRIXMA() {
        return trixma;
    }

    public int getUPPER() {
        return upper;
    }

    public int getVRM() {
        return vrm;
    }

    public int getVRN() {
        return vrn;
    }

    public int getVolMA1() {
        return volMA1;
    }

    public int getVolMA2() {
        return volMA2;
    }

    public int getVolMA3() {
        return volMA3;
    }

    public int getVolMA4() {
        return volMA4;
    }

    public int getWR() {
        return wr;
    }

    public int getWVAD() {
        return wvad;
    }

    public int getWVADMA() {
        return wvadMA;
    }

    /**
     * Each setter stores its argument as given, with no range check and no notice to any other
     * object. Where the parameter has the field's name, this. is needed; without it the parameter
     * would be assigned to itself and the field would keep its default.
     */
    public void setAMOMA1(int amoMA1) {
        this.amoMA1 = amoMA1;
    }

    public void setAMOMA2(int amoMA2) {
        this.amoMA2 = amoMA2;
    }

    public void setARBR(int arbr) {
        this.arbr = arbr;
    }

    public void setASI(int asi) {
        this.asi = asi;
    }

    public void setASIT(int asit) {
        this.asit = asit;
    }

    public void setATENE(int aTene) {
        this.aTene = aTene;
    }

    public void setATLOWER(int aTlower) {
        this.aTlower = aTlower;
    }

    public void setATR(int atr) {
        this.atr = atr;
    }

    public void setATUPPER(int aTupper) {
        this.aTupper = aTupper;
    }

    public void setAmountMA1(int amountMA1) {
        this.amountMA1 = amountMA1;
    }

    public void setAmountMA2(int amountMA2) {
        this.amountMA2 = amountMA2;
    }

    public void setAmountMA3(int amountMA3) {
        this.amountMA3 = amountMA3;
    }

    public void setAmountMA4(int amountMA4) {
        this.amountMA4 = amountMA4;
    }

    public void setAtBoll(int atBoll) {
        this.atBoll = atBoll;
    }

    public void setAtBollValue(int atBollValue) {
        this.atBollValue = atBollValue;
    }

    public void setBBI1(int bbi1) {
        this.bbi1 = bbi1;
    }

    public void setBBI2(int bbi2) {
        this.bbi2 = bbi2;
    }

    public void setBBI3(int bbi3) {
        this.bbi3 = bbi3;
    }

    public void setBBI4(int bbi4) {
        this.bbi4 = bbi4;
    }

    public void setBIAS1(int bias1) {
        this.bias1 = bias1;
    }

    public void setBIAS2(int bias2) {
        this.bias2 = bias2;
    }

    public void setBIAS3(int bias3) {
        this.bias3 = bias3;
    }

    public void setBbiBoll(int bbiBool) {
        this.bbiBool = bbiBool;
    }

    public void setBbiBollValue(int bbiBoolValue) {
        this.bbiBoolValue = bbiBoolValue;
    }

    public void setBoll(int boll) {
        this.boll = boll;
    }

    public void setBollValue(int bollValue) {
        this.bollValue = bollValue;
    }

    public void setCCI(int cci) {
        this.cci = cci;
    }

    public void setCR(int cr) {
        this.cr = cr;
    }

    public void setCRM1(int crm1) {
        this.crm1 = crm1;
    }

    public void setCRM2(int crm2) {
        this.crm2 = crm2;
    }

    public void setCRM3(int crm3) {
        this.crm3 = crm3;
    }

    public void setCRM4(int crm4) {
        this.crm4 = crm4;
    }

    public void setDMAN1(int dman1) {
        this.dman1 = dman1;
    }

    public void setDMAN2(int dman2) {
        this.dman2 = dman2;
    }

    public void setDMAN3(int dman3) {
        this.dman3 = dman3;
    }

    public void setDMI1(int dmi1) {
        this.dmi1 = dmi1;
    }

    public void setDMI2(int dmi2) {
        this.dmi2 = dmi2;
    }

    public void setDPO(int dpo) {
        this.dpo = dpo;
    }

    public void setDPOMA(int dpoma) {
        this.dpoma = dpoma;
    }

    public void setEMA1(int ema1) {
        this.ema1 = ema1;
    }

    public void setEMA2(int ema2) {
        this.ema2 = ema2;
    }

    public void setEMA3(int ema3) {
        this.ema3 = ema3;
    }

    public void setEMA4(int ema4) {
        this.ema4 = ema4;
    }

    public void setEMA5(int ema5) {
        this.ema5 = ema5;
    }

    public void setEMA6(int ema6) {
        this.ema6 = ema6;
    }

    public void setEMA7(int ema7) {
        this.ema7 = ema7;
    }

    public void setEMA8(int ema8) {
        this.ema8 = ema8;
    }

    public void setENE(int ene) {
        this.ene = ene;
    }

    public void setENV(int env) {
        this.env = env;
    }

    public void setKD(int kd) {
        this.kd = kd;
    }

    public void setKDJ(int kdj) {
        this.kdj = kdj;
    }

    public void setKDJM1(int kdjM1) {
        this.kdjM1 = kdjM1;
    }

    public void setKDJM2(int kdjM2) {
        this.kdjM2 = kdjM2;
    }

    public void setKDM1(int kdM1) {
        this.kdM1 = kdM1;
    }

    public void setKDM2(int kdM2) {
        this.kdM2 = kdM2;
    }

    public void setLON(int lon) {
        this.lon = lon;
    }

    public void setLOWER(int lower) {
        this.lower = lower;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The parameter is named aLong, so the bare LONG here is the field.
     */
    public void setLong(int aLong) {
        LONG = aLong;
    }

    public void setLong4Time(int long4Time) {
        Long4Time = long4Time;
    }

    public void setMA1(int ma1) {
        this.ma1 = ma1;
    }

    public void setMA2(int ma2) {
        this.ma2 = ma2;
    }

    public void setMA3(int ma3) {
        this.ma3 = ma3;
    }

    public void setMA4(int ma4) {
        this.ma4 = ma4;
    }

    public void setMA5(int ma5) {
        this.ma5 = ma5;
    }

    public void setMA6(int ma6) {
        this.ma6 = ma6;
    }

    public void setMA7(int ma7) {
        this.ma7 = ma7;
    }

    public void setMA8(int ma8) {
        this.ma8 = ma8;
    }

    /**
     * this.MID is required because the parameter shadows the field; after setMID(12), getMID
     * returns 12.
     */
    public void setMID(int MID) {
        this.MID = MID;
    }

    public void setMID4Time(int MID4Time) {
        this.MID4Time = MID4Time;
    }

    public void setMTMM(int mtmm) {
        this.mtmm = mtmm;
    }

    public void setMTMN(int mtmn) {
        this.mtmn = mtmn;
    }

    /**
     * The parameter name differs from the field, so the bare obv refers to the field.
     */
    public void setOBV(int param) {
        obv = param;
    }

    public void setPSY(int paramPSY) {
        psy = paramPSY;
    }

    public void setPSYMA(int paramPSYMA) {
        psyMA = paramPSYMA;
    }

    public void setROC(int paramROC) {
        roc = paramROC;
    }

    public void setROCMA(int paramROCMA) {
        rocMA = paramROCMA;
    }



    public void setRRSI1(int rrsi1) {
        this.rrsi1 = rrsi1;
    }

    public void setRRSI2(int rrsi2) {
        this.rrsi2 = rrsi2;
    }

    public void setRRSI3(int rrsi3) {
        this.rrsi3 = rrsi3;
    }

    public void setRSI1(int rsi1) {
        this.rsi1 = rsi1;
    }

    public void setRSI2(int rsi2) {
        this.rsi2 = rsi2;
    }

    public void setRSI3(int rsi3) {
        this.rsi3 = rsi3;
    }

    public void setSAR(int sar) {
        this.sar = sar;
    }

    public void setSKDJM1(int skdjM1) {
        this.skdjM1 = skdjM1;
    }

    public void setSKDJM2(int skdjM2) {
        this.skdjM2 = skdjM2;
    }

    public void setShort(int aShort) {
        SHORT = aShort;
    }

    /**
     * Writes Short4Time, which is read back through getShort4TIME, not getShort.
     */
    public void setShort4Time(int short4Time) {
        Short4Time = short4Time;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTRIX(int trix) {
        this.trix = trix;
    }

    public void setTRIXMA(int trixma) {
        this.trixma = trixma;
    }

    public void setUPPER(int upper) {
        this.upper = upper;
    }

    public void setVRM(int vrm) {
        this.vrm = vrm;
    }

    public void setVRN(int vrn) {
        this.vrn = vrn;
    }

    /**
     * The volMA setters touch only the volume group; the amountMA and amoMA fields have their own
     * setters.
     */
    public void setVolMA1(int volMA1) {
        this.volMA1 = volMA1;
    }

    public void setVolMA2(int volMA2) {
        this.volMA2 = volMA2;
    }

    public void setVolMA3(int volMA3) {
        this.volMA3 = volMA3;
    }

    public void setVolMA4(int volMA4) {
        this.volMA4 = volMA4;
    }

    public void setWR(int wr) {
        this.wr = wr;
    }

    public void setWVAD(int wvad) {
        this.wvad = wvad;
    }

    /**
     * Changes only wvadMA; after setWVAD(30), wvadMA stays at 6 until this runs.
     */
    public void setWVADMA(int wvadMA) {
        this.wvadMA = wvadMA;
    }
}
