package cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Keep
public class SFStockChartTechModel {
    /**
     * Static hook field of the Robust library. No code in this class assigns it, and every nested
     * type declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //region 所有指标值
    public static final class TechPointWithExtras {
        /**
         * Two values plus a free-form map. The map starts null, so readers must check it before
         * use.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        /**
         * Keys and values are untyped Objects, so each reader must know what the writer stored.
         */
        public Map<Object, Object> extras;
    }

    public static final class TechPairValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Types with the same number of values, such as TechPairValues and TechPairBValues to
         * TechPairEValues, have identical layouts. They are still distinct types, so one cannot be
         * passed where another is expected. The letter suffix is the only thing that tells them
         * apart.
         */
        public double value1;
        public double value2;
    }

    public static final class TechTripleValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechQuintValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
    }

    public static final class TechNonaValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Nine slots. Nothing here names them, so callers index them only by position.
         */
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
        public double value6;
        public double value7;
        public double value8;
        public double value9;
    }

    public static final class TechSextValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
        public double value6;
    }

    public static final class TechQuintBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
    }

    public static final class TechQuadValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechPairBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
    }

    public static final class TechTetradecaValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fourteen slots, filled by position in the same way as the other multi-value holders.
         */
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
        public double value13;
        public double value14;
    }

    public static final class TechQuadBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechQuadCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechQuintCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
    }

    public static final class TechTripleBValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechTripleCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechQuintDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
    }

    public static final class TechTripleDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechQuadDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechPairCValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
    }

    public static final class TechPairDValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
    }

    public static final class TechTripleEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechSingleValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One value. TechSingleBValue, TechSingleCValue and TechSingleDValue share this layout but
         * are separate types.
         */
        public double value1;
    }

    public static final class TechQuadEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechTripleFValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechSingleBValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
    }

    public static final class TechSingleCValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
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

    public static final class TechDodecaValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Twelve slots, filled by position.
         */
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

    public static final class TechQuadFValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechQuadGValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
    }

    public static final class TechQuintEValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
    }

    public static final class TechSingleDValue {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
    }

    public static final class TechTripleGValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechTripleHValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechFifteenValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fifteen slots, the widest holder in this class.
         */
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
        public double value13;
        public double value14;
        public double value15;
    }

    public static final class TechQuintFValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
        public double value4;
        public double value5;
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
        public double value1;
        public double value2;
        public double value3;
    }

    public static final class TechTripleJValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double value1;
        public double value2;
        public double value3;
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

    public static final class TechQuintGValues {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is the only holder with final fields. Once constructed, its values cannot change.
         */
        public final double value1;
        public final double value2;
        public final double value3;
        public final double value4;
        public final double value5;

        /**
         * The shorter constructors chain and pad the missing trailing values with zero. For
         * example, new TechQuintGValues(1.5, 2.0) yields (1.5, 2.0, 0.0, 0.0, 0.0).
         */
        public TechQuintGValues(double value1) {
            // 0f is a float literal that widens to the double 0.0, so the padding is exactly zero.
            this(value1, 0f);
        }

        public TechQuintGValues(double value1, double value2) {
            this(value1, value2, 0f);
        }

        public TechQuintGValues(double value1, double value2, double value3) {
            this(value1, value2, value3, 0f);
        }

        public TechQuintGValues(double value1, double value2, double value3, double value4) {
            this(value1, value2, value3, value4, 0f);
        }

        /**
         * Every shorter constructor ends here, so this is the only place the final fields are
         * assigned.
         */
        public TechQuintGValues(double value1, double value2, double value3, double value4, double value5) {
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
        }
    }
    //endregion

}
