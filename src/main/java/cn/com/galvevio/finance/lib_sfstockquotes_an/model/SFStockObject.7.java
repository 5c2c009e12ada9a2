package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import quote.PriceField;
import finance.stock.MarketType;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

/**
 * Keep stops code shrinking from removing or renaming this class and its public fields.
 */
@Keep
public class SFStockObject {
    /**
     * Each method first asks the Robust patch proxy. If a patch reports isSupported, its result is
     * returned and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Throughout this class, a numeric value of 0 means no data and is shown as "--". A real zero
     * cannot be told apart from a missing one.
     */
    public double HKOrUSAllVolume;
    public SFStockObject assistDataObject;
    public double conversionRate;
    @PriceField
    public String dataYear;
    public double exercisePrice;
    @PriceField
    public double fundPrice;
    public boolean isLoaded;
    @PriceField
    public double last_close;
    public int perLotStock;
    public double perNetAsset;
    public double premarketAmount;
    public double premarketChg;
    public String premarketDateTime;
    public double premarketDiff;
    public double premarketMax;
    public double premarketMin;
    public double premarketPrice;
    public double premarketVolume;
    @PriceField
    public double price;
    public double priceInOutside;
    public String profitStatus;
    public double publishStock;
    public double recoveryPrice;
    public SFStockObject relatedDataObject;
    public String riseDayNum;
    public int riseDayNumNumber;
    public double riskAndReturn;
    public double riskRatio;
    public double roa;
    public double roe;
    public double scienceMinimumPrice;
    public String scienceSameShareType;
    public double sell;
    public double sellingTape;
    public double sharpeRatio;
    public double spread;
    public double totalPrice;
    public double totalRegistStock;
    public double totalStock;
    @PriceField
    public String type_2;
    MarketType stockType;

    public String fmtPerLotStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "52e4540d17eaae2bfb7d2bc43f3aedcb", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return perLotStock == 0 ? "--" : String.valueOf(perLotStock);
    }

    public String fmtPerNetAsset() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f08ee076fa1c2e3df3959f29d65f5c92", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Net asset per share is always shown with four decimals, whatever the market.
        return perNetAsset == 0 ? "--" : StockFormatUtils.formatFixed(perNetAsset, 4);
    }

    // region  get pre market

    public String fmtPremarketChg() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cbd99dbd9fa0ecec4bfc57ddcb31f75d", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // The visibility check is on premarketPrice, not premarketChg, so a zero change is still
        // shown whenever a premarket price exists. The ratio is scaled by 100, so 0.0123 is passed
        // as 1.23.
        return premarketPrice == 0 ? "--" : StockFormatUtils.formatChange(premarketChg * 100, StockFormatUtils.getPriceDigits(this), true, true);
    }

    public String fmtPremarketPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0d49a28ae538e712b4c5354b46bdeba1", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketPrice == 0 ? "--" : StockFormatUtils.formatFixed(premarketPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPremarketDiff() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e513e20b39bc3384c8dae22556b00c98", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Also gated on premarketPrice, so a zero difference is printed as a formatted zero rather
        // than "--".
        return premarketPrice == 0 ? "--" : StockFormatUtils.formatFixed(premarketDiff, StockFormatUtils.getPriceScale(this));
    }

    public int fmtPremarketDiffTextColor() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1ea819fcd51c068aadc42a77684da6b7", new Class[0], int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        return StockFormatUtils.getScaleByType(premarketDiffStatus());
    }

    public String fmtPremarketMax() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "eb36dcc523c64ba7cceee89caf80c84c", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketMax == 0 ? "--" : StockFormatUtils.formatFixed(premarketMax, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPremarketMin() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "3521de1f60503d350c94631f48987a68", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketMin == 0 ? "--" : StockFormatUtils.formatFixed(premarketMin, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPremarketAmount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ae9000396d4d6c14f8a6791cb7e3de8e", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketAmount == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(premarketAmount);
    }

    public String fmtPremarketVolume() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b7f6a10e347a5da26bc052097db0bc21", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketVolume == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(premarketVolume);
    }

    public String fmtPremarketDataDateTime() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7490089b26f159ff054b19ae4d6a448f", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            return fmtPremarketDataDay() + " " + fmtPremarketDataTime();
        }
    }

    public String fmtPremarketDataDay() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "71de81f8b8c15814a3ab8d146aa06130", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Both formatters are built on each call rather than shared, because SimpleDateFormat
        // holds parse state. The lock is the object's own monitor, the same one
        // fmtPremarketDataTime, fmtPremarketDataDateTime and fmtSymbol take. It is reentrant, so
        // the combined day and time call can enter it again.
        synchronized (this) {
            String result = null;
            if (stockType == MarketType.us && ObjectPathUtils.isNotEmptyString(premarketDateTime)) {
                // US premarket dates come as English month and day, optionally prefixed with dataYear
                SimpleDateFormat ENGLISH = ObjectPathUtils.isNotEmptyString(dataYear) ? new SimpleDateFormat("yyyy MMM d", Locale.US) : new SimpleDateFormat("MMM d", Locale.US);
                SimpleDateFormat CHINESE = new SimpleDateFormat("MM-dd");
                try {
                    String premarketDateTimeParseString = premarketDateTime;
                    if (ObjectPathUtils.isNotEmptyString(dataYear))
                        premarketDateTimeParseString = dataYear + " " + premarketDateTimeParseString;
                    // The parse stops once the pattern is matched, so any time text after the
                    // month and day is ignored. The output is digits only in "MM-dd" form. Without
                    // dataYear, the "MMM d" pattern fills in a default year, but only month and
                    // day are formatted, so that year never shows.
                    result = CHINESE.format(ENGLISH.parse(premarketDateTimeParseString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (ObjectPathUtils.isNotEmptyString(result)) {
                    // Only a successful parse reaches this prefix. Not US, an empty
                    // premarketDateTime, or an unparseable date all return null.
                    result = dataYear + "-" + result;
                }
            }
            return result;
        }
    }

    public String fmtPremarketDataTime() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "5717cd576e77e9bd0581dd61b49b8152", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            String result = null;
            if (stockType == MarketType.us && ObjectPathUtils.isNotEmptyString(premarketDateTime)) {
                // Here the pattern named ENGLISH is the 24-hour output, and the one named CHINESE
                // is the 12-hour input with an AM/PM marker. For example, "08:30PM" is read and
                // returned as "20:30:00".
                SimpleDateFormat ENGLISH = new SimpleDateFormat("HH:mm:ss", Locale.US);
                SimpleDateFormat CHINESE = new SimpleDateFormat("hh:mma", Locale.US);
                // Expects space-separated tokens with the 12-hour time as the third one. Fewer
                // than four tokens leaves the result null.
                String[] dataList = premarketDateTime.split(" ");
                if (dataList.length > 3) {
                    try {
                        // A ParseException is only printed, so a malformed time token yields null
                        // rather than an exception.
                        Date resultTs = CHINESE.parse(dataList[2]);
                        if (resultTs != null) {
                            result = ENGLISH.format(resultTs);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    // endregion

    public String fmtPremium() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "af2d466aadb6edd254c1f55cf0c620d0", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // The field is read once into a local, so the null and isLoaded checks and the price read
        // all see the same object even if the field is reassigned meanwhile.
        SFStockObject relatedDataObject = this.relatedDataObject;
        // Needs a loaded related object and a nonzero exercise price. The early return on a zero
        // related price guards the division below.
        if (relatedDataObject != null && relatedDataObject.isLoaded && exercisePrice != 0) {
            double relatedPrice = relatedDataObject.price;
            if (relatedPrice == 0) {
                return "--";
            }
            double premium;
            // the type code decides on which side of the exercise price the premium is measured
            if (NumberParser.parseInt(type_2) != 1 && NumberParser.parseInt(type_2) != 3) {
                if (NumberParser.parseInt(type_2) != 2 && NumberParser.parseInt(type_2) != 4) {
                    return "--";
                }
                // Type codes 2 and 4. With the same numbers, 5 - 20 + 22 = 7, shown as 31.82. Any
                // other parsed type code has already returned "--".
                premium = price * conversionRate - exercisePrice + relatedPrice;
            } else {
                // Type codes 1 and 3. Example: price 0.5, conversionRate 10, exercisePrice 20,
                // relatedPrice 22 gives 5 + 20 - 22 = 3, shown as 3 / 22 * 100 = 13.64.
                premium = price * conversionRate + exercisePrice - relatedPrice;
            }
            // The premium is a percentage of the related price, at two decimals.
            return StockFormatUtils.formatChange(premium / relatedPrice * 100, 2, true, false);
        }
        return "--";
    }

    public String fmtPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c6a2c49c846218fe51cf33169fdcad43", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Goes through fmtPriceNumber, so the fund path and the last_close fallback apply here
        // too.
        double priceNumber = fmtPriceNumber();
        return priceNumber == 0 ? "--" : StockFormatUtils.formatFixed(priceNumber, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPriceInOutside() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "56f0151e1ca0e26ed3f1eab845eaf57b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return priceInOutside == 0 ? "--" : StockFormatUtils.formatChange(priceInOutside, 2, true, false);
    }

    public double fmtPriceNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d5aba2f9109c097487c7e01458c855a1", new Class[0], double.class);
        if (patchResult.isSupported) {
            return (Double) patchResult.result;
        }
        double priceNumber;
        if (stockType == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                // For funds, the price can come from assistDataObject, which runs its own
                // fmtPriceNumber with its own market type.
                priceNumber = assistDataObject.fmtPriceNumber();
            } else {
                priceNumber = fundPrice;
            }
        } else {
            // fall back to the last close when there is no current price
            priceNumber = price;
            // The fallback only applies when price is exactly 0. When both are 0 the result stays
            // 0, and callers show "--".
            if (priceNumber == 0 && last_close != 0) {
                priceNumber = last_close;
            }
        }
        return priceNumber;
    }

    public String fmtProfitStatus() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "8296525f17ea24c99b53258fbc452f98", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (profitStatus == null) {
            return "--";
        }
        // Null shows "--". Only "U" gives the first label; any other value, including an empty
        // string, gives the second.
        return ObjectPathUtils.isNotEmptyString(profitStatus) && profitStatus.equals("U") ? "\u5426" : "\u662f";
    }

    public String fmtPublishStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "43769646a9fac6ab872ca879e0572ceb", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return publishStock == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(publishStock);
    }

    public String fmtROA() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d97c28fba4885891b5843c54a03591d4", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return roa == 0 ? "--" : StockFormatUtils.formatChange(roa, 2, true, false);
    }

    public String fmtROE() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e0e7b06239ae37ddce0d1fa99b2b256b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return roe == 0 ? "--" : StockFormatUtils.formatChange(roe, 2, true, false);
    }

    public String fmtRecoveryPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "bac6344f9e69d30b6c96e8b850c1dc1e", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return recoveryPrice == 0 ? "--" : StockFormatUtils.formatFixed(recoveryPrice, 3);
    }

    public String fmtRecoveryRateDistance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "36bd217160ac04d4cac07d23abfc4511", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        SFStockObject relatedDataObject = this.relatedDataObject;
        if (relatedDataObject != null && relatedDataObject.isLoaded && recoveryPrice != 0) {
            // Distance of the related price from recoveryPrice, in percent. Example: related 11
            // and recovery 10 gives (11 - 10) / 10 * 100 = 10.00. The recoveryPrice != 0 check
            // guards the division.
            return StockFormatUtils.formatChange((relatedDataObject.price - recoveryPrice) / recoveryPrice * 100, 2, true, false);
        }
        return "--";
    }

    public String fmtRiseDayNum() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "91d4c485db284b5ed35a156886267c27", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Funds with usable assist data show the assist object's value instead of this one's.
        if (stockType == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtRiseDayNum();
        }
        return ObjectPathUtils.isEmptyString(riseDayNum) ? "--" : riseDayNum;
    }

    public int fmtRiseDayNumNumber() {
        return riseDayNumNumber;
    }

    public String fmtRiskAndReturn() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d0940e5a978a2b77b57c405dc7ebb327", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return riskAndReturn == 0 ? "--" : StockFormatUtils.formatFixed(riskAndReturn, 2);
    }

    public String fmtRiskRatio() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "17b92e32eb8b551d3aec1b1eda260b60", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return riskRatio == 0 ? "--" : StockFormatUtils.formatChange(riskRatio, 2, true, false);
    }

    public String fmtScienceMinimumPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1483b1b1dc1faac3acf6588a5b5132de", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return scienceMinimumPrice == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(scienceMinimumPrice);
    }

    public String fmtScienceSameShareType() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c0ae661c91c8f1ad49e99312c756066b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Only "W" and "D" map to labels. Any other value, as well as null or empty, falls through
        // to "--".
        if (ObjectPathUtils.isNotEmptyString(scienceSameShareType)) {
            if (scienceSameShareType.equals("W")) {
                return "\u5426";
            }
            if (scienceSameShareType.equals("D")) {
                return "\u662f";
            }
            scienceSameShareType.equals("O");
        }
        return "--";
    }

    public String fmtSellPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7d09f1d470da1069dee4f077b19897fe", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return sell == 0 ? "--" : StockFormatUtils.formatFixed(sell, StockFormatUtils.getPriceScale(this));
    }

    public String fmtSellingTape() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "fce24ed069eb5782bca7dee649dc150d", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // The value is divided by 100 before formatting. For example, 250000 is passed as 2500.
        return sellingTape == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(sellingTape / 100);
    }

    public String fmtSharpeRatio() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0abfc69775710f26d469669e03bd9b3c", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (sharpeRatio == 0) {
            return "--";
        }
        // funds show four decimals, everything else two
        int scale = getStockType() == MarketType.fund ? 4 : 2;
        return StockFormatUtils.formatFixed(sharpeRatio, scale);
    }

    public String fmtSpread() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7507452253a15db655295493315c0eff", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Spread is shown with no decimals.
        return spread == 0 ? "--" : StockFormatUtils.formatFixed(spread, 0);
    }

    public String fmtSymbol() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c68262ec6d350ae4d35abc19343af36b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            return StockFormatUtils.formatSymbol(this);
        }
    }

    public String fmtTotalPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "9340a8053f042561890db0a9ae12782f", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (getStockType() == MarketType.fund) {
            return fmtFundJJGMPrice();
        }
        double totalPriceNumber = fmtTotalPriceNumber();
        return totalPriceNumber == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(totalPriceNumber);
    }

    public double fmtTotalPriceNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "48469dafbcef106d5987548df2db1c3c", new Class[0], double.class);
        if (patchResult.isSupported) {
            return (Double) patchResult.result;
        }
        if (getStockType() == MarketType.fund) {
            return fmtFundJJGMPriceNumber();
        }
        double totalPriceNumber = 0;
        if (getStockType() == MarketType.us) {
            // US market value is derived from price and total shares
            if (HKOrUSAllVolume != 0) {
                // US market value uses the raw price, not fmtPriceNumber, so it has no last_close
                // fallback. A zero price gives 0, shown as "--". Example: 12.5 * 1,000,000 =
                // 12,500,000.
                totalPriceNumber = price * HKOrUSAllVolume;
            }
        } else if (totalPrice != 0) {
            // Outside the US and fund branches, the stored totalPrice is used as is.
            totalPriceNumber = totalPrice;
        }
        return totalPriceNumber;
    }

    public String fmtTotalRegisterStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cd673ab51dfa0585445f0a27ea8c2d69", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return totalRegistStock == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(totalRegistStock);
    }

    public String fmtTotalStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1d002e5c21bcf704832c90d3a7dc053d", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        double totalStockNumber = fmtTotalStockNumber();
        return totalStockNumber == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(totalStockNumber);
    }

    public double fmtTotalStockNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a1c66b5894740de5d11d7d7e081e9750", new Class[0], double.class);
        if (patchResult.isSupported) {
            return (Double) patchResult.result;
        }
        // US share counts come from HKOrUSAllVolume; all other markets use totalStock. Keep this
        // in step with the US branch of fmtTotalPriceNumber.
        return getStockType() == MarketType.us ? HKOrUSAllVolume : totalStock;
    }
}
