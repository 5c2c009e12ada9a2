/*
 * Declares plain data holders for chart indicator points: one outer class whose nested static
 * classes each group a fixed set of double fields, one of them also carrying a map of extras.
 * Apart from TechQuintGValues, every holder is mutable with public fields and no constructor
 * logic, so values are written and read directly. An unset double stays 0.0, which reads the same
 * as a computed zero. The only methods are two getters on TechQuintValues and the chained
 * constructors of TechQuintGValues, the one immutable holder.
 */
package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * The androidx Keep annotation asks code shrinking not to remove or rename this class, which
 * matters for members reached by name rather than by direct reference.
 */
@Keep
public class SFStockChartTechModel {
    /**
     * Redirect hook of the Robust library; the outer class and each nested holder declare their
     * own copy, and it stays null until something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //region 所有指标值
    public static final class TechPointWithExtras {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double bsType;
        public double bidType;
        /**
         * Starts null and has no initializer, so readers must check it; lookups with Object keys
         * match only keys equal under equals().
         */
        public Map<Object, Object> extras;
    }

    /**
     * today and yesterday are independent fields; nothing ties one to the other or checks their
     * order.
     */
    public static final class TechPairValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double today;
        public double yesterday;
    }

    public static final class TechTripleValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * total is stored, not derived: nothing keeps it equal to shanghai plus shenzhen, so a
         * consistent sum must be checked by whoever needs it.
         */
        public double total;
        public double shanghai;
        public double shenzhen;
    }

    /**
     * Only up and down have getters; value3 to value5 are read through the public fields directly.
     */
    public static final class TechQuintValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double up;
        public double down;
        public double value3;
        public double value4;
        public double value5;

        /**
         * Plain field read with no defaulting, so an unset up returns 0.0.
         */
        public double getUp() {
            return up;
        }

        public double getDown() {
            return down;
        }
    }

    public static final class TechNonaValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double bbi;
        public double mid;
        public double upper;
        public double lower;
        /**
         * The five fields ending in State are doubles, so any flag held in them is a numeric value
         * rather than a boolean or enum.
         */
        public double bollState;
        public double ma3State;
        public double ma6State;
        public double ma12State;
        public double ma24State;
    }

    /**
     * Six slots named only a to f; their meaning comes from whoever writes them, so writer and
     * reader must agree on slot order.
     */
    public static final class TechSextValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
        public double d;
        public double e;
        public double f;
    }

    public static final class TechQuintBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
        public double average;
        public double shortSum;
        public double longSum;
        public double averageSum;
    }

    public static final class TechQuadValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double si;
        public double asi;
        public double maAsi;
        public double maCarry;
    }

    public static final class TechPairBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double first;
        public double second;
    }

    /**
     * Four numbered sets sit side by side: ma1, average1 and averageSum1 share an index, likewise
     * 2, 3 and 4, so changing one series means keeping the three fields of that index in step.
     */
    public static final class TechTetradecaValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
        public double mid;
        public double ma1;
        public double ma2;
        public double ma3;
        public double ma4;
        public double average1;
        public double average2;
        public double average3;
        public double average4;
        public double averageSum1;
        public double averageSum2;
        public double averageSum3;
        public double averageSum4;
    }

    /**
     * smoothedRsv and runningSum live on the same object as kValue and dValue, so copying a point
     * field by field must include all four to carry the same state.
     */
    public static final class TechQuadBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double kValue;
        public double dValue;
        public double smoothedRsv;
        public double runningSum;
    }

    public static final class TechQuadCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double tr;
        public double trix;
        public double maTrix;
        public double maCarry;
    }

    public static final class TechQuintCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double upper;
        public double middle;
        public double lower;
        public double upperAccum;
        public double lowerAccum;
    }

    /**
     * maState is a double beside vr and maVr, like the other State fields in these holders.
     */
    public static final class TechTripleBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double vr;
        public double maVr;
        public double maState;
    }

    public static final class TechTripleCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
        public double average;
        public double averageSum;
    }

    public static final class TechQuintDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
        public double d;
        public double e;
    }

    public static final class TechTripleDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double tr;
        public double atr;
        public double maState;
    }

    /**
     * The four net-in fields are kept separately and no combined total is stored.
     */
    public static final class TechQuadDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double mostNetIn;
        public double bigNetIn;
        public double middleNetIn;
        public double littleNetIn;
    }

    public static final class TechPairCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double mat;
        public double unmat;
    }

    public static final class TechPairDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double high;
        public double low;
    }

    public static final class TechTripleEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
    }

    /**
     * TechSingleValue, TechSingleBValue and TechSingleCValue share the same single field but are
     * distinct types, so one cannot be passed where another is expected.
     */
    public static final class TechSingleValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
    }

    public static final class TechQuadEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
        public double direction;
        public double strategyReturn;
        public double holdReturn;
    }

    public static final class TechTripleFValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
    }

    public static final class TechSingleBValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
    }

    public static final class TechSingleCValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value;
    }

    public static final class TechPairEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
    }

    public static final class TechSextBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
        public double value6;
    }

    /**
     * Twelve slots identified only by position, value1 to value12.
     */
    public static final class TechDodecaValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
        public double value6;
        public double value7;
        public double value8;
        public double value9;
        public double value10;
        public double value11;
        public double value12;
    }

    /**
     * obvSum and volume are stored on each point next to obv and obvMa.
     */
    public static final class TechQuadFValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double obv;
        public double obvMa;
        public double obvSum;
        public double volume;
    }

    public static final class TechQuadGValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    /**
     * upFlag is a double, so a yes or no flag here is stored as a number.
     */
    public static final class TechQuintEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double psyValue;
        public double psyMa;
        public double psySum;
        public double upCount;
        public double upFlag;
    }

    public static final class TechSingleDValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
    }

    public static final class TechTripleGValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double roc;
        public double rocMa;
        public double rocMaAccum;
    }

    public static final class TechTripleHValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
    }

    /**
     * Three parallel sets indexed 1 to 3: each rsiN goes with upAvgN, absAvgN, lastUpAvgN and
     * lastAbsAvgN, fifteen doubles in all.
     */
    public static final class TechFifteenValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double rsi1;
        public double rsi2;
        public double rsi3;
        public double upAvg1;
        public double upAvg2;
        public double upAvg3;
        public double absAvg1;
        public double absAvg2;
        public double absAvg3;
        public double lastUpAvg1;
        public double lastUpAvg2;
        public double lastUpAvg3;
        public double lastAbsAvg1;
        public double lastAbsAvg2;
        public double lastAbsAvg3;
    }

    public static final class TechQuintFValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
        public double d;
        public double e;
    }

    public static final class TechQuintHValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
    }

    public static final class TechTripleIValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double upper;
        public double mid;
        public double lower;
    }

    public static final class TechTripleJValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double first;
        public double second;
        public double third;
    }

    public static final class TechSextCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
        public double value6;
    }

    /**
     * The only immutable holder: all five fields are final and assigned once by the five-argument
     * constructor, which every shorter constructor reaches through this(...).
     */
    public static final class TechQuintGValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final double param1;
        public final double param2;
        public final double param3;
        public final double param4;
        public final double param5;

        /**
         * Chains through each longer constructor, each step adding one trailing zero: new
         * TechQuintGValues(1.5) ends as (1.5, 0, 0, 0, 0).
         */
        public TechQuintGValues(double param1) {
            // 0f is a float literal widened to the double 0.0, so padded slots read as exactly
            // zero.
            this(param1, 0f);
        }

        /**
         * Example: (1.5, 2.0) goes to the three-argument form as (1.5, 2.0, 0), then on to (1.5,
         * 2.0, 0, 0, 0).
         */
        public TechQuintGValues(double param1, double param2) {
            this(param1, param2, 0f);
        }

        public TechQuintGValues(double param1, double param2, double param3) {
            this(param1, param2, param3, 0f);
        }

        public TechQuintGValues(double param1, double param2, double param3, double param4) {
            this(param1, param2, param3, param4, 0f);
        }

        /**
         * The one constructor that assigns fields; since they are final, a changed value needs a
         * new object.
         */
        public TechQuintGValues(double param1, double param2, double param3, double param4, double param5) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
            this.param4 = param4;
            this.param5 = param5;
        }
    }

    public static final class TechSextEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double a;
        public double b;
        public double c;
        public double d;
        public double e;
        public double f;
    }

    public static final class TechSextDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double first;
        public double second;
        public double third;
        public double fourth;
        public double fifth;
        public double sixth;
    }

    /**
     * closeSum and dpoSum are kept next to closeMa and dpoMa on the same point.
     */
    public static final class TechQuintExValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double dpo;
        public double dpoMa;
        public double closeMa;
        public double closeSum;
        public double dpoSum;
    }

    /**
     * upperAccum and lowerAccum sit beside upper and lower, as in TechQuintCValues.
     */
    public static final class TechQuadExValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double upper;
        public double lower;
        public double upperAccum;
        public double lowerAccum;
    }

    /**
     * Twelve fields on one point: plusDi, minusDi, avgDx and adxr together with dx, dxSum and the
     * raw and smoothed plusDm, minusDm and range values.
     */
    public static final class TechDozenValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double plusDi;
        public double minusDi;
        public double avgDx;
        public double adxr;
        public double dx;
        public double dxSum;
        public double plusDm;
        public double minusDm;
        public double trueRange;
        public double smoothedPlusDm;
        public double smoothedMinusDm;
        public double smoothedTr;
    }

    /**
     * ar and br are separate fields with no shared state.
     */
    public static final class TechPairExValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double ar;
        public double br;
    }
    //endregion

}
