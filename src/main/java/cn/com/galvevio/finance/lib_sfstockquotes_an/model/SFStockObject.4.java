package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import annotation.PriceField;
import app.chart2.ChartModel;
import finance.stock.MarketType;
import app.util2.ObjectPathUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class SFStockObject {
    public static ChangeQuickRedirect changeQuickRedirect;

    public double diff_30d;
    public double diff_5d;
    public double diff_90d;

    @PriceField
    public double diff;//涨跌额
    @PriceField
    public double price;
    @PriceField
    public double min;//最低
    @PriceField
    public double max;//最高
    @PriceField
    public double volume;//成交量
    @PriceField
    public double last_close;
    @PriceField
    public String dataDay;
    @PriceField
    public String dataTime;
    @PriceField
    public String dataYear;

    public double fClosePrice;
    public double fDownStopPrice;
    public double fLastPosition;
    public double fPosition;
    public double fSettlementPrice;
    public double fUpStopPrice;

    // 股票状态
    public ChartModel.StockStatus status = ChartModel.StockStatus.None;

    public String fmtDataDay() {
        // When a hot-fix patch is registered for this method, its result is returned and the body
        // below never runs; every method here except fmtFundJJGMPriceNumber opens with the same
        // check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "055a6ba48cfc17b5f3676a4e5185961d", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A fund delegates to its assist object only when that is allowed. Otherwise it falls
        // through and formats its own fields.
        if (getStockType() == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDataDay();
            }
        }
        synchronized (this) {
            String originalStr = null;
            if ((stockType == MarketType.us || isUSMarketStatus()) && ObjectPathUtils.isNotEmptyString(dataTime)) {
                // 美股日期为英文格式，转换为 MM-dd
                DateFormat sdf = ObjectPathUtils.isNotEmptyString(dataYear) ? new SimpleDateFormat("yyyy MMM d", java.util.Locale.US) : new SimpleDateFormat("MMM d", java.util.Locale.US);
                // The formatters are created per call because SimpleDateFormat keeps mutable state
                // and must not be shared across threads.
                DateFormat sf = new SimpleDateFormat("MM-dd");
                try {
                    String dataTimeRealValue = dataTime;
                    // DateFormat.parse reads from the start and ignores trailing text, so dataTime
                    // only has to begin with month and day: "Mar 5 04:00PM EDT" with no year gives
                    // "03-05". A parse failure leaves originalStr null.
                    originalStr = sf.format(sdf.parse(ObjectPathUtils.isNotEmptyString(dataYear) ? dataYear + " " + dataTimeRealValue : dataTimeRealValue));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The year is prefixed only after a successful parse, so a failed parse still
                // returns null.
                if (ObjectPathUtils.isNotEmptyString(originalStr)) {
                    originalStr = dataYear + "-" + originalStr;
                }
            } else {
                if (ObjectPathUtils.isNotEmptyString(dataDay)) {
                    originalStr = dataDay;
                    if (originalStr.contains("/"))
                        originalStr = originalStr.replace("/", "-");
                }
            }
            return originalStr;
        }
    }

    public String fmtDataTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1607d60bfc68b2459ce1b37a02b3ab40", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getStockType() == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDataTime();
            }
        }
        synchronized (this) {
            String originalStr = null;
            if (stockType == MarketType.us || isUSMarketStatus()) {
                if (ObjectPathUtils.isNotEmptyString(dataTime)) {
                    // 美股时间为 12 小时制（如 hh:mma），取第三段转换为 24 小时制
                    DateFormat st = new SimpleDateFormat("HH:mm:ss", java.util.Locale.US);
                    DateFormat ef = new SimpleDateFormat("hh:mma", java.util.Locale.US);
                    // The US time is taken from the third space-separated token, and at least four
                    // tokens are required: "Mar 5 04:00PM EDT" gives "04:00PM", which becomes
                    // "16:00:00".
                    String[] timeArray = dataTime.split(" ");
                    if (timeArray.length > 3) {
                        try {
                            Date mDate = ef.parse(timeArray[2]);
                            if (mDate != null) {
                                originalStr = st.format(mDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (ObjectPathUtils.isNotEmptyString(dataTime)) {
                    originalStr = dataTime;
                    // A five-character time such as "09:30" gets seconds appended ("09:30:00") so
                    // that it matches the US branch's HH:mm:ss shape. Any other length is returned
                    // unchanged.
                    if (originalStr.length() == 5)
                        originalStr = originalStr + ":00";
                }
            }
            return originalStr;
        }
    }

    public String fmtDataDateTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d642136a1647f48f0496e78d85fb4088", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getStockType() == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDataDateTime();
            }
        }
        // The two nested calls take the same lock again. Java monitors are reentrant, so this
        // cannot deadlock, and the date and time are read as one consistent pair.
        synchronized (this) {
            final String fmtDataDay = fmtDataDay();
            final String fmtDataTime = fmtDataTime();
            // A null part becomes empty, so the result is never null. With no data at all it is a
            // single space.
            return (fmtDataDay == null ? "" : fmtDataDay) + " " + (fmtDataTime == null ? "" : fmtDataTime);
        }
    }

    public String fmtDiff() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f54d015d2ee13bf7aef2fa87e71a1d62", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The real change is shown when there is no status, or when the stock traded (volume > 0)
        // and has not exited. A suspended stock with zero volume shows the status text instead.
        if (status == ChartModel.StockStatus.None) {
            return fmtDiffReal();
        } else if ((volume > 0 && status != ChartModel.StockStatus.Exit)) {
            return fmtDiffReal();
        } else {
            return fmtStatusText();
        }
    }

    public double fmtDiffNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3897698652b218c3219eec378be1e1bd", new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        // A fund whose assist object may not be used reports a change of 0, not its own diff.
        if (stockType == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDiffNumber();
            } else {
                return 0;
            }
        }
        return diff;
    }

    public String fmtDiffReal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb8118a3ca211b65c0d04a699052c20f", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (stockType == MarketType.fund) {
            if (!allowUseFundAssistDataObjectData()) {
                return "--";
            }
        }
        // With no price the change is meaningless, so "--" is shown even if diff is set.
        if (fmtPriceNumber() == 0) return "--";
        return StockFormatUtils.formatChange(fmtDiffNumber(), StockFormatUtils.getPriceScale(this), false, true);
    }

    public String fmtDiff5d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d5f47487265e493d161428236204d7d2", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(diff_5d, StockFormatUtils.getPriceScale(this));
    }

    public String fmtDiff30d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "27ff5c4ca003da878321e67b91275d46", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(diff_30d, StockFormatUtils.getPriceScale(this));
    }

    public String fmtDiff90d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "427af5a762e3ab6cfb34bd326f2d7252", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(diff_90d, StockFormatUtils.getPriceScale(this));
    }

    public double fmtCirculateStockNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d766384456745f84cd9437b7859460b8", new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        // Hong Kong stocks report total share capital (HKOrUSAllVolume) in place of circulating
        // shares.
        return getStockType() == MarketType.hk ? HKOrUSAllVolume : circulateStock;
    }

    public String fmtCirculateStock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d02f45dceeb8330893b377d51ce251e8", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        double v = fmtCirculateStockNumber();
        return v == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(v);
    }

    public double fmtCirculatePriceNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "583f3f676936bf1ecc88b3b8f5a62fb2", new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        if (getStockType() == MarketType.hk) {
            if (HKOrUSAllVolume == 0) return 0;
            double v = 0;
            // Before the first trade price is 0, so the previous close values the shares instead:
            // 1,000 shares × 12.5 = 12500.
            if (price == 0 && last_close > 0) {
                v = HKOrUSAllVolume * last_close;
            } else {
                v = HKOrUSAllVolume * price;
            }
            // A negative product, from a negative price or share count, is clamped to 0 so that
            // callers can treat 0 as "no value".
            return v <= 0 ? 0 : v;
        } else {
            // Comparing with 0 also turns -0.0 into 0.0.
            return circulatePrice == 0 ? 0 : circulatePrice;
        }
    }

    public String fmtFWave() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d411a345c217087793f6f76a6a66a6a1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "--" is shown only when both the high and the low are 0. Otherwise the day's range is
        // max - min, e.g. 10.5 - 9.8 = 0.70 at scale 2.
        return max == 0 && min == 0 ? "--" : StockFormatUtils.formatFixed(max - min, StockFormatUtils.getPriceScale(this));
    }


    public String fmtFUpStopPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9681e9fb0137968d7436c1f57a118dff", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fUpStopPrice == 0 ? "--" : StockFormatUtils.formatFixed(fUpStopPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFDownStopPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1ad68db87f57436e430620688daf03c4", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fDownStopPrice == 0 ? "--" : StockFormatUtils.formatFixed(fDownStopPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFClosePrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6966e519cf3589d27ba1f7779a54a906", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fClosePrice == 0 ? "--" : StockFormatUtils.formatFixed(fClosePrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFSettlementPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fcae1fe7797afa4711dd4247e2876a1b", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fSettlementPrice == 0 ? "--" : StockFormatUtils.formatFixed(fSettlementPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72b5b0df4dae24b023d9a00757c913ec", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Positions are counts, so they are formatted with no decimals.
        return fPosition == 0 ? "--" : StockFormatUtils.formatFixed(fPosition, 0);
    }

    public String fmtFLastPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3d3f65e88bebfd5123ef9bf5087630f1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fLastPosition == 0 ? "--" : StockFormatUtils.formatFixed(fLastPosition, 0);
    }


    public String fmtDividend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "81be4dccd7e5f6c002eedcb29e79c1af", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the yield below, a zero dividend is printed as a number, not as "--".
        return StockFormatUtils.formatFixed(dividend, 3);
    }

    public String fmtDividendYield() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "119593c107ad830e1769171610ba93d6", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A zero yield means no data and is shown as "--".
        return dividendYield == 0 ? "--" : StockFormatUtils.formatChange(dividendYield, 2, true, false);
    }

    // 转股价
    public double conversionPrice;

    /**
     * 转股价
     */
    public String fmtConversionPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8aa905b53012d2cd40df7e7cf315207a", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return conversionPrice == 0
                ? "--"
                : StockFormatUtils.formatFixed(conversionPrice, 3);
    }

    // 转股比例
    public double conversionRate;

    /**
     * 转股比例
     */
    public String fmtConversionRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6b0ca33cb55fc5410e0b7cf1c525639d", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(conversionRate, 2);
    }

    @PriceField
    public double fundPrice; // 基金净值
    @PriceField
    public double fundDiff; // 基金净值涨跌额
    @PriceField
    public double fundChg; // 基金净值涨跌幅
    @PriceField
    public double chg;
    public String currency;

    public String fmtCurrency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f4f894486ac3d00c9cd1d04a03d9fa8", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty currency is shown as "--".
        return ObjectPathUtils.isEmptyString(currency) ? "--" : currency;
    }

    public String fmtFundEstimatedPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5815759f82a51941f25cdec63a74441", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return price == 0 ? "--" : StockFormatUtils.formatFixed(price, 4);
    }

    public String fmtFundEstimatedChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e40277204ef4c0b49cc8aadfd71affef", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // chg is stored as a fraction: 0.0123 is shown as 1.23. The "--" check looks at price, not
        // at chg.
        return price == 0 ? "--" : StockFormatUtils.formatChange(chg * 100, 2, true, true);
    }

    public String fmtFundDiff() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "90bc421baf5279e23b2fef3411ec3dbe", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(fundDiff, 2);
    }

    public String fmtFundChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5f7763dda879abdb88c30a5172eafe1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatChange(fundChg * 100, 2, true, true);
    }

    public String fmtEstimateChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4f4511328ad9e43a84eec25e2023bea6", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (isStop() || price == 0) {
            return "--";
        }

        // The local chg shadows the field of the same name. With price 1.05 and NAV 1.00 it gives
        // (1.05 - 1.00) / 1.00 × 100 = 5.00.
        double chg = (price - fundPrice) / fundPrice * 100;
        if (chg > 0) {
            return StockFormatUtils.formatChange(chg, 2, true, true);
        } else {
            return StockFormatUtils.formatChange(chg, 2, true, false);
        }
    }

    public double fundFiveYearChg;
    public double fundBZC;

    public String fmtFundFiveYearChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "febd55d8d4d08f5f9446a1b314b662c8", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return StockFormatUtils.formatChange(fundFiveYearChg, 2, true, true);
    }

    public String fmtFundBZC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7d00809dbfa153f3016e1d52cbfdf8fa", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(fundBZC, 5);
    }

    public double fundJJGM;
    public double fundJJGMPrice;

    public String fmtFundJJGM() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "027ed16c7c84bbd1bcf0c5f13b6b4f1c", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // "--" stands for a zero fund size, which cannot be told apart from an unset one.
        return fundJJGM == 0 ? "--" : StockFormatUtils.formatNumber(fundJJGM, 0, false, false, "", "亿份");
    }

    public double fmtFundJJGMPriceNumber() {
        // When the stored fund size value is missing, it is derived as share count × NAV, e.g. 2 ×
        // 1.5 = 3. The stored value is kept whenever it is non-zero, or when either input is 0.
        return fundJJGMPrice == 0 && fundJJGM != 0 && fundPrice != 0 ? fundJJGM * fundPrice : fundJJGMPrice;
    }

    public String fmtFundJJGMPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fac4ce83e11fa65f680d6a123bccbfe", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        double n = fmtFundJJGMPriceNumber();
        if (n == 0) return "--";
        // The thresholds are strict: exactly 100000000 falls to the 万元 branch, and exactly 10000
        // falls to the 元 branch.
        if (n > 100000000)
            return StockFormatUtils.formatNumber(fundJJGMPrice / 100000000, 2, false, false, "--", "亿元");
        if (n > 10000)
            return StockFormatUtils.formatNumber(fundJJGMPrice / 10000, 2, false, false, "--", "万元");
        else
            return StockFormatUtils.formatNumber(fundJJGMPrice, 2, false, false, "--", "元");
    }

    public double exercisePrice;
    public double dividend;
    public double circulateStock;
    public double HKOrUSAllVolume; // 港股美股总股本
    public double circulatePrice;
    public double exerciseLowPrice;
    public double exerciseHighPrice;

    /**
     * 最低行权价
     */
    public String fmtExerciseLowPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e74e58143dd92521e02763c0bc01121e", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return exerciseLowPrice == 0
                ? "--"
                : StockFormatUtils.formatFixed(exerciseLowPrice, 3);
    }

    /**
     * 最高行权价
     */
    public String fmtExerciseHighPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d642e885ba97adfa868e41e0ce9d593e", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return exerciseHighPrice == 0
                ? "--"
                : StockFormatUtils.formatFixed(exerciseHighPrice, 3);
    }

    public double dividendYield;

    /**
     * 行权价
     */
    public String fmtExercisePrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f4ce38e2cc35b17b7ad1b84888a88872", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Decimal places depend on the market: 3 for hk, 2 for spop and 4 for every other market.
        if (exercisePrice == 0) {
            return "--";
        }
        if (getStockType() == MarketType.hk) {
            return StockFormatUtils.formatFixed(exercisePrice, 3);
        }
        if (getStockType() == MarketType.spop) {
            return StockFormatUtils.formatFixed(exercisePrice, 2);
        }
        return StockFormatUtils.formatFixed(exercisePrice, 4);

    }

    /**
     * 有效杠杆
     */
    public String fmtEffectiveGearing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a086eb7bb04a33c522dc54293d8a6f1e", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every divisor and the underlying's price must be present. An unloaded related object
        // would supply a price that has not been filled in.
        if (relatedDataObject == null || !relatedDataObject.isLoaded || price == 0 || conversionRate == 0 || hedgeValue == 0)
            return "--";
        // 正股价格 ÷ (权证价格 × 行使比率) × 对冲值
        return StockFormatUtils.formatFixed(
                (relatedDataObject.price / (price * conversionRate)) * hedgeValue
                , 3);
    }

    public double hedgeValue;

    MarketType stockType;
    /**
     * Fund quotes are formatted through this object when allowFundAssistDataObjectData permits it.
     */
    public SFStockObject assistDataObject;
    /**
     * Only the price and isLoaded of this object are read, for the effective gearing calculation.
     */
    public SFStockObject relatedDataObject;
    public boolean isLoaded;
}
