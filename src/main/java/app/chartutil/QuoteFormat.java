/*
 * Turns quote and indicator numbers into display strings. Invalid inputs, as judged by
 * ChartDataHelper or StockChartUtils, become "--", an empty string, a caller default or a zero
 * string with the requested decimals, depending on the method. Fixed-decimal output goes through
 * getCachedDecimalFormat, which builds one HALF_UP DecimalFormat per precision and percent flag
 * and keeps it in formatCache. Large amounts are scaled with BigDecimal into 万, 亿 or 万亿 units.
 * formatByField picks a formatter from an IndicatorType, and price precision comes from the
 * symbol's stock object or a market-based fallback.
 */
package app.chartutil;

import android.text.TextUtils;

import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.StockFormatUtils;

import finance.stock.MarketType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.HashMap;
import java.util.Objects;

/**
 * 行情格式化工具。
 */
public final class QuoteFormat {

    // formatCache Cache some formats
    public static final HashMap<String, DecimalFormat> formatCache = new HashMap<>();

    /**
     * For an invalid val, unsetDash chooses between "--" and a zero string with precision zeros,
     * e.g. "0.00" for precision 2; a valid 3.14159 at precision 2 gives "3.14".
     */
    public static String formatOrDash(double val, int precision, boolean unsetDash) {
        //判断是否空值
        if (ChartDataHelper.isInvalidValue(val)) {
            if (unsetDash) {
                return "--";
            } else {
                StringBuilder stb = new StringBuilder();
                stb.append("0.");
                for (int i = 0; i < precision; i++) {
                    stb.append("0");
                }
                return stb.toString();
            }
        }
        return getCachedDecimalFormat(precision, false).format(val);
    }

    /**
     * These fixed-decimal helpers do no validity check, unlike formatOrDash and formatWithDigits.
     */
    public static String formatTwoDecimals(double number) {
        return getDecimalFormat(2).format(number);
    }

    public static String formatThreeDecimals(double number) {
        return getDecimalFormat(3).format(number);
    }

    public static DecimalFormat getDecimalFormat(int precision) {
        return getCachedDecimalFormat(precision, false);
    }

    /**
     * The key joins both arguments: precision 2 with percent true is "2_true" and builds "#0.00%".
     * The % suffix makes DecimalFormat multiply by 100, so 0.0123 prints as "1.23%"; precision 0
     * gives "#0", with no decimal point.
     */
    public static DecimalFormat getCachedDecimalFormat(int precision, boolean percent) {
        //取缓存值
        String key = precision + "_" + percent;
        if (formatCache.containsKey(key)) {
            // The returned instance is shared by every caller through this map, so callers must
            // not change its settings.
            return Objects.requireNonNull(formatCache.get(key));
        } else {
            StringBuilder builder = new StringBuilder("#0");
            if (precision > 0) {
                builder.append(".");
            }
            //设置精度
            for (int index = 0; index < precision; index++) {
                builder.append("0");
            }
            if (percent) {
                builder.append("%");
            }
            DecimalFormat format = new DecimalFormat(builder.toString());
            //设置为四舍五入
            format.setRoundingMode(RoundingMode.HALF_UP);
            formatCache.put(key, format);
            return format;
        }
    }

    /**
     * Behaves like formatOrDash with unsetDash set to true.
     */
    public static String formatWithDigits(double val, int precision) {
        if (ChartDataHelper.isInvalidValue(val)) {
            return "--";
        }
        return getDecimalFormat(precision).format(val);
    }

    public static String formatVolume(double vol, boolean unsetDash) {
        int precision = 2;
        // Zero, negatives and anything below 0.0000001 count as empty, just like invalid values,
        // so the result is never negative.
        if (ChartDataHelper.isInvalidValue(vol) || vol < 0.0000001) {
            if (unsetDash) {
                return "--";
            } else {
                StringBuilder stb = new StringBuilder();
                stb.append("0.");
                for (int i = 0; i < precision; i++) {
                    stb.append("0");
                }
                return stb.toString();
            }
        }
        //小于一万
        if (vol < 10000) {
            // Below 10000 no decimals are kept, e.g. 1234.5 prints as "1235".
            return QuoteFormat.getCachedDecimalFormat(0, false).format(vol);
        } else if (vol < 100000000) {//小于一亿
            // Dividing by a power of ten always has an exact decimal result, so divide needs no
            // rounding mode here; setScale then rounds HALF_UP. For example, 123456 becomes
            // 12.3456 and then "12.35万".
            return new BigDecimal(vol)
                    .divide(BigDecimal.valueOf(10000))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toString() + "万";
        } else if (vol < 1000000000000d) {//小于万亿
            // For example, 250000000 gives 2.5, printed as "2.50亿".
            return new BigDecimal(vol)
                    .divide(BigDecimal.valueOf(100000000))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toString() + "亿";
        } else {
            return new BigDecimal(vol)
                    .divide(BigDecimal.valueOf(1000000000000d))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toString() + "万亿";
        }
    }

    /**
     * Uses the stock object's price scale when the symbol is found; otherwise 4 for MarketType.wh
     * and 2 for every other market.
     */
    public static int getPrecision(MarketType marketType, String symbol) {
        SFStockObject stockObject = StockChartUtils.getStockObject(marketType, symbol);
        if (stockObject != null) {
            return StockFormatUtils.getPriceScale(stockObject);
        }
        if (marketType == MarketType.wh) {
            return 4;
        }
        return 2;
    }

    public static String formatSignedPrice(MarketType marketType, String symbol, double val, double baseVal) {
        if (ChartDataHelper.isInvalidValue(baseVal)) {
            return "--";
        }
        // The "+" goes into the buffer that format appends to, so positive values get a leading
        // plus, negative values get their minus from the format itself, and zero gets no sign.
        StringBuffer pre = new StringBuffer(val > 0 ? "+" : "");
        // 百分比的小数位数
        int precision;
        SFStockObject stockObject = StockChartUtils.getStockObject(marketType, symbol);
        if (stockObject != null) {
            // Unlike getPrecision, this reads getPriceDigits rather than getPriceScale, but keeps
            // the same 4 and 2 fallbacks.
            precision = StockFormatUtils.getPriceDigits(stockObject);
        } else if (marketType == MarketType.wh) {
            precision = 4;
        } else {
            precision = 2;
        }
        // Percent pattern, so val is a ratio: 0.0123 at precision 2 yields "+1.23%".
        return getCachedDecimalFormat(precision, true).format(val, pre, new FieldPosition(0)).toString();
    }

    /**
     * 涨跌值
     */
    public static String formatSignedChange(MarketType stockType, String symbol, double val, double baseVal) {
        if (ChartDataHelper.isInvalidValue(baseVal)) {
            return "--";
        }
        StringBuffer pre = new StringBuffer(val > 0 ? "+" : "");
        int precision = getPrecision(stockType, symbol);
        // Same sign handling without the percent suffix, e.g. 1.5 at precision 2 gives "+1.50".
        return getCachedDecimalFormat(precision, false).format(val, pre, new FieldPosition(0)).toString();
    }


    public static String formatMillions(double value) {
        if (ChartDataHelper.isValidValue(value)) {
            // For example, 2500000 becomes "2.50百万"; invalid input yields an empty string rather
            // than "--".
            return new BigDecimal(value).divide(BigDecimal.valueOf(1000000)).setScale(2, RoundingMode.HALF_UP).toString() + "百万";
        }
        return "";
    }

    /**
     * 数值的易读化
     */
    @Deprecated
    public static String formatCompactAmount(double number, String defaultValue) {
        // These formats are built on every call and keep DecimalFormat's default HALF_EVEN
        // rounding, unlike the cached HALF_UP ones.
        DecimalFormat formatInteger = new DecimalFormat("#0");
        DecimalFormat threeDecimalFormat = new DecimalFormat("#0.000");
        DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");
        boolean isNegative;
        String suffix;
        if (StockChartUtils.isInvalidNumber(number)) {
            return defaultValue;
        }
        // The sign is recorded, the magnitude is scaled, and the sign is put back before
        // formatting.
        isNegative = number < 0;

        number = Math.abs(number);
        // Magnitudes below 0.0000001 count as zero. A non-empty defaultValue wins; otherwise the
        // result is "0", with a leading "-" for a tiny negative input.
        if (number == 0 || number < 0.0000001f) {
            if (!TextUtils.isEmpty(defaultValue)) {
                return defaultValue;
            }
            if (!isNegative) {
                return formatInteger.format(number);
            } else {
                return "-" + formatInteger.format(number);
            }

        } else if (number / 10000 < 1) {
            if (!isNegative) {
                return twoDecimalFormat.format(number);
            } else {
                return "-" + twoDecimalFormat.format(number);
            }
        } else if (number / 100000000 < 1) {
            suffix = "万";
            number = number / 10000;
            if (isNegative) {
                number = 0 - number;
            }
            return twoDecimalFormat.format(number) + suffix;
        } else if (number / 1000000000000d < 1) {
            suffix = "亿";
            number = number / 100000000;
            if (isNegative) {
                number = 0 - number;
            }
            return twoDecimalFormat.format(number) + suffix;
        } else if (number / 10000000000000d < 1) {
            suffix = "亿";
            number = number / 100000000;
            if (isNegative) {
                number = 0 - number;
            }
            return twoDecimalFormat.format(number) + suffix;
        } else {//大于1万亿
            suffix = "万亿";
            number = number / 1000000000000d;
            if (isNegative) {
                number = 0 - number;
            }
            return twoDecimalFormat.format(number) + suffix;
        }
    }

    /**
     * 纯数字 => 换算为易读的方式，如 xxx万,xxx亿,xxx万亿 保留precision位小数点
     *
     * @param buZero 无效值时是否返回"--"
     */
    public static String formatLargeNumber(double number, int precision, boolean buZero) {
        // buZero chooses "--" over a zero string for invalid input.
        if (StockChartUtils.isInvalidNumber(number)) {
            if (buZero) {
                return "--";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("0.");
                for (int i = 0; i < precision; i++) {
                    sb.append("0");
                }
                return sb.toString();
            }
        }

        // An exact zero always gives the zero string, e.g. "0.00" for precision 2.
        if (number == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("0.");
            for (int i = 0; i < precision; i++) {
                sb.append("0");
            }
            return sb.toString();
        }

        // The comparisons use the magnitude while BigDecimal keeps the sign, so -123456 at
        // precision 1 becomes -12.3456 and then "-12.3万".
        if (Math.abs(number) < 10000) {
            return QuoteFormat.getCachedDecimalFormat(precision, false).format(number);
        } else if (Math.abs(number) < 100000000) {
            return new BigDecimal(number)
                    .divide(BigDecimal.valueOf(10000))
                    .setScale(precision, RoundingMode.HALF_UP)
                    .toString() + "万";
        } else {
            if (Math.abs(number) < 1000000000000d) {
                return new BigDecimal(number)
                        .divide(BigDecimal.valueOf(100000000))
                        .setScale(precision, RoundingMode.HALF_UP)
                        .toString() + "亿";
            }
            return new BigDecimal(number)
                    .divide(BigDecimal.valueOf(1000000000000d))
                    .setScale(precision, RoundingMode.HALF_UP)
                    .toString() + "万亿";
        }
    }

    public static String formatByField(final MarketType market, final String name,
                                       IndicatorType fieldType, double value) {
        // A null fieldType falls back to the symbol's price precision, the same as the default
        // case.
        if (fieldType != null) {
            // 按指标类型的序号选择格式
            switch (fieldType.ordinal()) {
                case 1:
                case 45:
                    // For these two ordinals an invalid volume renders as "0.00", while ordinal 22
                    // below renders it as "--".
                    return formatVolume(value, false);
                case 2:
                    return formatThreeDecimals(value);
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 28:
                case 29:
                case 30:
                case 32:
                case 33:
                case 34:
                    return QuoteFormat.formatOrDash(value, 2, false);
                case 6:
                case 24:
                case 25:
                    // With an empty default, invalid values become "" and near-zero values fall
                    // through to "0".
                    return formatCompactAmount(value, "");
                case 14:
                    return formatTwoDecimals(value);
                case 22:
                    return formatVolume(value, true);
                case 23:
                    return formatMillions(value);
                default:
                    return QuoteFormat.formatOrDash(value, getPrecision(market, name), false);
            }
        } else {
            return QuoteFormat.formatOrDash(value, getPrecision(market, name), false);
        }
    }


}
