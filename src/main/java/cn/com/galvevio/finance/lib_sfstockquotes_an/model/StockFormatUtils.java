/*
 * Static helpers that turn quote data into display text and request parameters: price-trend
 * colours from the shared colour theme, rounded and signed number strings, amounts shortened with
 * a magnitude suffix, a volume ratio, display names, price precision and the symbol form sent in
 * requests. Every number string passes through formatNumber, so rounding and the handling of
 * non-finite values are decided in that one place. The remaining helpers read fields and type
 * checks of an SFStockObject and keep no state of their own.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import com.meituan.robust.ChangeQuickRedirect;

import app.util2.ObjectPathUtils;

import finance.stock.MarketType;

import finance.stock.StockCodeUtils;

import stockcache.ColorTheme;

import java.math.BigDecimal;
import java.util.Calendar;

public final class StockFormatUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Picks a colour from the shared ColorTheme by the trend's enum position: position 1 gives the
     * rise colour, 2 the fall colour, and any other position the grey colour.
     */
    public static int getScaleByType(StockCodeUtils.PriceTrend index) {
        ColorTheme theme = ColorTheme.instance;
        switch (index.ordinal()) {
            case 1:
                return theme.getRiseColor();
            case 2:
                return theme.getFallColor();
            default:
                return theme.getGreyColor();
        }
    }

    /**
     * Only values strictly above each threshold are scaled, so exactly 10000 and all negative
     * amounts keep no suffix. For example, 123456789 becomes 1.23456789, then "1.23", then "1.23"
     * followed by the hundred-million suffix.
     */
    public static String formatAmountWithUnit(double amount) {
        String unitStr = "";
        if (amount > 1E12) {
            amount /= 1E12;
            unitStr = "万亿";
        } else if (amount > 1E8) {
            amount /= 1E8;
            unitStr = "亿";
        } else if (amount > 10000) {
            amount /= 10000;
            unitStr = "万";
        }
        String s = formatFixed(amount, 2);
        // A NaN or infinite amount gives "" from formatFixed, and this check keeps BigDecimal from
        // parsing it. toPlainString avoids exponent form, so 1500000 gives "150.00", which becomes
        // "150" and not "1.5E+2".
        if (s != null && !s.isEmpty()) { // 去掉小数部分无用的零
            s = new BigDecimal(s).stripTrailingZeros().toPlainString();
        }
        return s + unitStr;
    }

    public static String formatFixed(double value, int digit) {
        return formatNumber(value, digit, false, false, "", "");
    }

    public static String formatSignedFixed(double value, int digit) {
        return formatNumber(value, digit, false, true, "", "");
    }

    public static String formatChange(double value, int digit, boolean isPercentage, boolean displaySign) {
        return formatNumber(value, digit, isPercentage, displaySign, "", "");
    }

    /**
     * 格式化为指定位数，若为NaN或INFINITY，则返回指定字符串
     */
    public static String formatNumber(double value, int digit, boolean isPercentage, boolean displaySign, String nanStr, String endStr) {
        try {
            BigDecimal decimal = new BigDecimal(Double.toString(value));
            decimal = decimal.setScale(digit, BigDecimal.ROUND_HALF_UP);
            StringBuilder builder = new StringBuilder(decimal.toString());
            if (isPercentage) {
                builder.append('%');
            } else {
                builder.append(endStr);
            }
            // Only positive values get '+', since negatives already carry '-' and zero stays
            // unsigned. The sign is inserted at index 0, so it comes before the number even though
            // the suffix was appended first.
            if (value > 0 && displaySign) {
                builder.insert(0, '+');
            }
            return builder.toString();
        } catch (NumberFormatException e) {
            return nanStr;
        }
    }
    /**
     * Divides the current volume by the 5-day per-minute average multiplied by the trading minutes
     * elapsed up to the data time. It returns 0 if that average is not positive, the rate is
     * disabled, or there is no data time.
     */
    public static double getVolumeRatio(SFStockObject stockObject) {
        if (!(stockObject.lastDay5PerMinuteVolume <= 0) && !stockObject.disableVolumeRate() && stockObject.getDataDateTimeCalendar() != null) {
            // These defaults apply to US, where the morning break never triggers and 13:00 onward
            // subtracts no break, so elapsed time is simply the clock minus 9:30.
            int amBreakStartHour = 16; // 上午交易中间休止开始 小时
            int amBreakStartMin = 0; // 上午交易中间休止开始 分钟
            int pmStartHour = 13; // 下午交易开始 小时
            int pmEndHour = 16; // 下午交易结束 小时
            int pmEndMin = 0; // 下午交易结束 分钟
            int pmBreakMinutes = 0; // 中午休市分钟数

            if (stockObject.stockType == MarketType.hk) {
                amBreakStartHour = 12;
                amBreakStartMin = 0;
                pmEndMin = 0;
                pmBreakMinutes = 60;
            } else if (stockObject.stockType != MarketType.us) {
                // 包括 cn fund 跟B股，有些A股停牌后可能还有数据
                amBreakStartHour = 11;
                amBreakStartMin = 29;
                pmEndHour = 14;
                pmEndMin = 59;
                pmBreakMinutes = 90;
            }

            int hour = stockObject.getDataDateTimeCalendar().get(Calendar.HOUR_OF_DAY);
            int min = stockObject.getDataDateTimeCalendar().get(Calendar.MINUTE);
            // The clock is converted to minutes and then clamped. Times inside the midday break
            // freeze at the break start, and times after the close freeze at the close. For CN,
            // 12:10 becomes 11*60+29=689, and 15:30 becomes 899-90=809.
            int time = hour * 60;
            if (hour < pmEndHour) {
                if (hour == amBreakStartHour && min > amBreakStartMin) {
                    time = time + amBreakStartMin;
                } else if (hour > amBreakStartHour && hour < pmStartHour) {
                    time = amBreakStartHour * 60 + amBreakStartMin;
                } else {
                    time = time + min;
                }
            } else if (hour == pmEndHour) {
                if (min >= pmEndMin) {
                    time = time + pmEndMin;
                } else {
                    time = time + min;
                }
            } else if (hour > pmEndHour) {
                time = pmEndHour * 60 + pmEndMin;
            }
            if (hour >= pmStartHour) {
                time = time - pmBreakMinutes;
            }
            // After 9:30 is subtracted, CN 15:30 gives 809-570=239.
            time = time - (9 * 60 + 30);
            if (SFStockObject.isCnStockType(stockObject.stockType)) {
                // CN counts the opening minute and clamps pre-open times to 0 first. A full CN day
                // therefore gives 240, and any time before the open gives 1.
                time = (time >= 0 ? time : 0) + 1;
            }
            // This applies to non-CN quotes taken before 9:30, where no trading minutes have
            // passed and the ratio would be meaningless.
            if (time <= 0) {
                return 0;
            }
            double averageVolume = 1.0 * stockObject.lastDay5PerMinuteVolume * time;
            return stockObject.volume / averageVolume;
        }
        return 0;
    }

    public static String getDisplayName(SFStockObject stockObject) {
        // For CN the Chinese name is upper-cased, for wh the spot-rate text is removed from the
        // name, and otherwise HTML entities are decoded. The English name is used next, and the
        // formatted symbol is used last for loaded uk or us quotes.
        String cnname = ObjectPathUtils.isNotEmptyString(stockObject.cn_name) ? stockObject.getStockType() == MarketType.cn ? stockObject.cn_name.toUpperCase() : stockObject.getStockType() == MarketType.wh && stockObject.cn_name.contains("即期汇率") ? stockObject.cn_name.replace("即期汇率", "") : StockCodeUtils.decodeHtmlEntities(stockObject.cn_name) : "";
        if (ObjectPathUtils.isEmptyString(cnname) && ObjectPathUtils.isNotEmptyString(stockObject.en_name)) {
            cnname = StockCodeUtils.decodeHtmlEntities(stockObject.en_name);
        }

        if (ObjectPathUtils.isEmptyString(cnname) && (stockObject.getStockType() == MarketType.uk || stockObject.getStockType() == MarketType.us) && stockObject.isLoaded) {
            cnname = stockObject.fmtSymbol();
        }
        // The ADR tag is added only for US ADRs whose trade market is "T" or "PK".
        if (stockObject.getStockType() == MarketType.us && stockObject.isADR && ObjectPathUtils.isNotEmptyString(stockObject.tradeMarket) && (stockObject.tradeMarket.equals("T") || stockObject.tradeMarket.equals("PK"))) {
            cnname = cnname + "(ADR)";
        }
        String nameSuffix = stockObject.name_suffix;
        return ObjectPathUtils.isNotEmptyString(nameSuffix) ? cnname + "-" + nameSuffix : cnname;
    }

    /**
     * get request price scale digits
     *
     * @param obj
     * @return
     */
    public static int getPriceDigits(SFStockObject obj) {
        int ret = 2;
        switch (obj.getStockType().ordinal()) {
            case 1:
                ret = 3;
                break;
            case 3:
                ret = 4;
                break;
            default:
                ret = 2;
                break;
        }
        // This flag overrides the market-based value with 3.
        if (obj.isCnBDFormat3Type()) {
            ret = 3;
        }
        return ret;
    }

    /**
     * get request price scale
     *
     * @param obj
     * @return
     */
    public static int getPriceScale(SFStockObject obj) {
        int ret = 2;

        SFStockObject checkObj = obj;
        // A fund whose assist data is allowed takes its precision from the assist object instead
        // of itself.
        if (obj.getStockType() == MarketType.fund && obj.allowUseFundAssistDataObjectData()) {
            checkObj = obj.assistDataObject;
        }

        switch (checkObj.getStockType().ordinal()) {
            case 1:
            case 2:
            case 7:
            case 13:
            case 19:
                ret = 3;
                break;
            case 3:
            case 4:
            case 15:
                ret = 4;
                break;
            default:
                ret = 2;
                break;
        }

        // 基金、基金B股，处理
        if (checkObj.isStockFundType() || checkObj.isCnBDFormat3Type()) {
            ret = 3;
        }

        return ret;
    }

    public static String getRequestSymbol(SFStockObject stockObject) {
        String symbol = stockObject.getSymbol();

        if (stockObject.getStockType() == MarketType.fund) {
            // 以下是基金类型
            if (symbol.toLowerCase().startsWith("fzh")) {
                // The result of this upper-casing is then checked against the "of" prefix and the
                // A-share test below.
                symbol = symbol.toUpperCase(); // 分级基金先转成大写
            }
            if (symbol.toLowerCase().startsWith("of")) {
                // 开基开头的先转成fd开头
                return symbol.replace("of", "fd").toUpperCase();
            }
            // 区分两类基金标的，一类是开基，另一类是A股代码
            return StockCodeUtils.isAShare(symbol.toLowerCase()) ? symbol.toUpperCase() : symbol;
        } else if (symbol.startsWith("nf_")) {// 期货
            // Each of these prefixed forms strips its fixed-length prefix and upper-cases the
            // rest.
            return symbol.substring(3).toUpperCase();
        } else if (symbol.startsWith("hf_")) {// 欧美台指
            return symbol.substring(3).toUpperCase();
        } else if (symbol.startsWith("fx_s")) {// 外汇
            return symbol.substring(4).toUpperCase();
        } else if (symbol.startsWith("btc_btc")) { // fxbtc.
            return symbol.substring(7).toUpperCase();
        } else if (stockObject.getStockType() == MarketType.cn && StockCodeUtils.isSectorCode(symbol)) {
            // For sector codes containing '_', the part after the first underscore is returned as
            // it is, without upper-casing.
            if (symbol.contains("_")) {
                String[] sym = symbol.split("_");
                if (!ObjectPathUtils.isEmptyString(sym[1])) {
                    return sym[1];
                }
            }

            return symbol.toUpperCase();
        } else if (symbol.startsWith("znb_")) {
            return symbol.substring(4).toUpperCase();
        } else if (ObjectPathUtils.isNotEmptyString(stockObject.fmtType()) && stockObject.fmtType().equals("fund_stock")) {
            // 场内基金
            if (symbol.startsWith("sz") || symbol.startsWith("sh")) {
                return symbol.substring(2).toUpperCase();
            }
        }

        // gpop and spot results keep their case, while spop symbols without "P_OP_" and every
        // other type fall through to upper-casing.
        if (stockObject.getStockType() == MarketType.gpop) {
            if (symbol.startsWith("CON_OP_")) { // 港股个股期权
                symbol = symbol.substring(7);
            }
            return symbol;
        } else if (stockObject.getStockType() == MarketType.spop) {
            if (symbol.startsWith("P_OP_")) { // 个股期权新增
                return symbol.substring(5).toUpperCase();
            }
        } else if (stockObject.getStockType() == MarketType.globalbd && symbol.startsWith("globalbd_")) {
            return symbol.substring(9).toUpperCase();
        } else if (stockObject.getStockType() == MarketType.spot) {
            return symbol.startsWith("gds_") ? symbol.substring(4) : symbol;
        }


        return symbol.toUpperCase();
    }

}
