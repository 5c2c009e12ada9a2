package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import annotation.PriceField;
import finance.stock.MarketType;

/**
 * Quote model whose formatters treat a value of exactly zero as missing data and show "--" for it.
 * Fund objects may carry an assist object whose trading figures take the place of their own.
 */
@Keep
public class SFStockObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double outstandingQuantity;
    @PriceField
    public double price = 0.0d;

    /**
     * The fund's net value, used as the base for the premium and discount rate.
     */
    @PriceField
    public double fundPrice = 0.0d;
    /**
     * Only consulted for funds, and only when allowUseFundAssistDataObjectData() permits it. It
     * also supplies the trade price for the premium and discount figures.
     */
    public SFStockObject assistDataObject = null;

    @PriceField
    public double open = 0.0d;

    @PriceField
    public double max = 0.0d;

    @PriceField
    public double min = 0.0d;

    @PriceField
    public double last_close = 0.0d;
    public double circulation = 0.0d;
    public double pe = 0.0d;
    public double pe_s = 0.0d;
    public double pe_us = 0.0d;
    public double pe_a = 0.0d;
    public double pb = 0.0d;
    public double ps = 0.0d;
    public double perIncome;
    public double perIncomeTTM;

    /**
     * A value of 2 suppresses the premium rate.
     */
    @PriceField
    public int fundNetValuePublishType = 0;
    public double perNetAsset = 0.0d;

    public double mainForceOut = 0.0d;
    public double mainForceNetRate = 0.0d;
    public double middleNetIn = 0.0d;
    public double middleNetInRate = 0.0d;
    public double mostNetInRate = 0.0d;
    public double mostNetIn = 0.0d;
    public double moneyFlowAmount = 0.0d;

    public double netVol5 = 0.0d;
    public double netVol10 = 0.0d;
    public double netVol20 = 0.0d;
    public double netVol3 = 0.0d;
    public double maxDrawdown = 0.0d;

    public int opValueStatus;
    public double opGamma = 0.0d;
    public double opDelta = 0.0d;
    public double opTimeValue = 0.0d;
    public double opIntrinsicValue = 0.0d;
    public double opTheta = 0.0d;
    public double opVega = 0.0d;
    public double opRemainingDays = 0.0d;
    public double openInterest = 0.0d;
    public double minPriceUnit = 0.0d;

    public String fmtMainForceNetInRate() {
        // A Robust patch that supports this method returns its result here, and the body below is
        // then skipped. Every method that calls PatchProxy.proxy follows this pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb3d5eecd472524b9813e88ed79543a2", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The rate is hidden whenever the total money flow amount is zero, whatever the stored
        // rate is. The rate is a fraction: 0.1234 becomes 12.34%.
        if (this.moneyFlowAmount == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatPercent(this.mainForceNetRate * 100.0d, 2, true, false);
    }

    /**
     * Amounts are not guarded, so a zero amount prints as a number instead of "--".
     */
    public String fmtMainForceOut() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e557ec735f0ea0977bb7e598e490f3c6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.mainForceOut, 2);
    }

    public String fmtMax() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "750cc81651a0fec4a3597a5e5b079962", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double fmtMaxNumber = fmtMaxNumber();
        if (fmtMaxNumber == 0.0d) {
            return "--";
        }
        // Uses the instrument's decimal digits, the same as fmtMin, fmtOpen and fmtMinPriceUnit.
        // Valuation ratios use a fixed two digits instead.
        return StockFormatUtils.formatNumber(fmtMaxNumber, StockFormatUtils.getDecimalDigits(this));
    }

    public String fmtMaxDrawdown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2ed68c5fb8c7919760a03267528e7437", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double drawdown = this.maxDrawdown;
        if (drawdown == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatPercent(drawdown * 100.0d, 2, true, false);
    }

    public double fmtMaxNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "775edc96368672f9fe77dcd97f8384d1", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // assistDataObject is dereferenced without a null check, so
        // allowUseFundAssistDataObjectData() must only be true when it is set. The assist object
        // then applies the same rule to itself.
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtMaxNumber();
        }
        return this.max;
    }

    public String fmtMiddleNetIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "58a91b516aabcf70c5621e827ceaef85", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.middleNetIn, 2);
    }

    public String fmtMiddleNetInRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3781e7ee07c1fb59e8b6bd88bf16aa49", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (this.moneyFlowAmount == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatPercent(this.middleNetInRate * 100.0d, 2, true, false);
    }

    public String fmtMin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78d1f6a9ea06c991ea0042502aaaf7df", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double fmtMinNumber = fmtMinNumber();
        if (fmtMinNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(fmtMinNumber, StockFormatUtils.getDecimalDigits(this));
    }

    public double fmtMinNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0b52760d003c544621d2a5e1091185be", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtMinNumber();
        }
        return this.min;
    }

    public String fmtMinPriceUnit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e4fa156543cf4e6ac3c99aacc822302e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Formatted with the instrument's own decimal digits so the unit matches the precision of
        // its prices.
        double priceUnit = this.minPriceUnit;
        if (priceUnit == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(priceUnit, StockFormatUtils.getDecimalDigits(this));
    }

    public String fmtMostNetIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72d3c70fcad0a4fa8305b46998e49df3", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.mostNetIn, 2);
    }

    public String fmtMostNetInRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dfe1ddfdb7eada986bce2c9ab606abf7", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (this.moneyFlowAmount == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatPercent(this.mostNetInRate * 100.0d, 2, true, false);
    }

    /**
     * Deprecated wrappers like this one do not call the patch proxy. Funds take the figure from
     * the assist object when allowed and otherwise use their own.
     */
    @Deprecated
    public String fmtMyStockAmount() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtAmount();
        }
        return fmtAmount();
    }

    @Deprecated
    public String fmtMyStockAmplitude() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtAmplitude();
        }
        return fmtAmplitude();
    }

    @Deprecated
    public String fmtMyStockChg() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtChg();
        }
        return fmtChg();
    }

    @Deprecated
    public String fmtMyStockDiff() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiff();
        }
        return fmtDiff();
    }

    @Deprecated
    public int fmtMyStockDiffBgAlphaColor() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiffBgAlphaColor();
        }
        return fmtDiffBgAlphaColor();
    }

    @Deprecated
    public int fmtMyStockDiffBgColor() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiffBgColor();
        }
        return fmtDiffBgColor();
    }

    @Deprecated
    public int fmtMyStockDiffTextColor() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiffTextColor();
        }
        return fmtDiffTextColor();
    }

    /**
     * Does not call the patch proxy, so this body always runs. The result is "--" when there is no
     * assist object or when its price and last close both resolve to zero. A trade price equal to
     * fundPrice takes the discount title.
     */
    public String fmtMyStockPremiumTitle() {
        double tradePrice = 0.0d;
        SFStockObject assistObject = this.assistDataObject;
        if (assistObject != null) {
            // Falls back to the last close when there is no positive trade price
            double assistPrice = assistObject.price;
            if (assistPrice > 0.0d) {
                tradePrice = assistPrice;
            } else {
                tradePrice = assistObject.last_close;
            }
        }
        if (tradePrice == 0.0d) {
            return "--";
        }
        // The comparison is strict, so this title must stay consistent with the branch order in
        // fmtMyStockPremiumValue.
        return tradePrice > this.fundPrice ? "溢价率" : "折价率";
    }

    public String fmtMyStockPremiumValue() {
        double tradePrice;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a852bdef6fa14d1b42c703084c073eac", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A publish type of 2 yields "--" before any price is read, even when both prices are
        // present.
        if (2 == this.fundNetValuePublishType) {
            return "--";
        }
        double netValue = this.fundPrice;
        SFStockObject assistObject = this.assistDataObject;
        if (assistObject != null) {
            double assistPrice = assistObject.price;
            // Unlike fmtMyStockPremiumTitle, which falls back unless the price is positive, this
            // falls back to last_close only when the price is exactly zero, so a negative price is
            // still used.
            if (assistPrice != 0.0d) {
                tradePrice = assistPrice;
            } else {
                tradePrice = assistObject.last_close;
            }
            // Checking netValue for zero here keeps the divisions below from running with a zero
            // divisor.
            if (tradePrice == 0.0d || netValue == 0.0d) {
                return "--";
            }
            // Premium or discount of the trade price against the fund's net value, in percent
            double rate = 0.0d;
            // For a trade price of 1.05 and a net value of 1.00, the rate is (1.05 - 1.00) / 1.00
            // * 100 = 5.00. A trade price of 0.95 against 1.00 also gives 5.00, because the
            // direction is shown by the title and not by a sign.
            if (tradePrice > netValue) {
                rate = ((tradePrice - netValue) / netValue) * 100.0d;
            } else if (assistPrice < netValue) {
                rate = ((netValue - tradePrice) / netValue) * 100.0d;
            }
            return StockFormatUtils.formatPercent(rate, 2, true, false);
        }
        // Without an assist object the result is a formatted zero rather than "--".
        return StockFormatUtils.formatPercent(0.0d, 2, true, false);
    }

    @Deprecated
    public String fmtMyStockPrice() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtPrice();
        }
        return fmtPrice();
    }

    @Deprecated
    public String fmtMyStockTotalPrice() {
        // Funds always use fmtFundJJGMPrice here, with no check of the assist object.
        if (getStockType() == MarketType.fund) {
            return fmtFundJJGMPrice();
        }
        return fmtTotalPrice();
    }

    @Deprecated
    public String fmtMyStockTurnover() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtTurnover();
        }
        return fmtTurnover();
    }

    @Deprecated
    public String fmtMyStockVolume() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtVolume();
        }
        return fmtVolume();
    }

    /**
     * netVol values are formatted as they are, with no * 100, unlike the money flow rates.
     */
    public String fmtNetVol10() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d611d43abe81bdb022f42af0c0c5aafb", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatPercent(this.netVol10, 2, true, false);
    }

    public String fmtNetVol20() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ccf7e168e24366054a1365a37e90fecf", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatPercent(this.netVol20, 2, true, false);
    }

    public String fmtNetVol3() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f5a572a534735145b2984a054e8860cd", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatPercent(this.netVol3, 2, true, false);
    }

    public String fmtNetVol5() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f4f9eab80aff2323a5d6fe8d24a9a98f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatPercent(this.netVol5, 2, true, false);
    }

    /**
     * Greeks are shown with four decimals, and zero prints as a number rather than "--".
     */
    public String fmtOpDelta() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77d4565388a72e3828c9f96baaadfa7e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.opDelta, 4);
    }

    public String fmtOpGamma() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "47aedd4f9d72bea50e8d335c643b9b31", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.opGamma, 4);
    }

    public String fmtOpIntrinsicValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c3cb35332c31bec8e3a2d789ada147d2", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.opIntrinsicValue, 4);
    }

    public String fmtOpRemainingDays() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e41dfe027ff8058fc36c2d7920816c6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // String.valueOf on a double always includes a fraction, so 12 days prints as "12.0".
        return String.valueOf(this.opRemainingDays);
    }

    public String fmtOpTheta() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43208e85cf21e470d9d5462ec2146e7a", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.opTheta, 4);
    }

    public String fmtOpTimeValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "762093aff432da7c7103057c07e4a63f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.opTimeValue, 4);
    }

    /**
     * Codes 1, 2 and 3 each map to a label. Any other code, including the default 0, gives "--".
     */
    public String fmtOpValueStatus() {
        int status = this.opValueStatus;
        return status == 1 ? "虚值" : status == 2 ? "实值" : status == 3 ? "平值" : "--";
    }

    public String fmtOpVega() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "144c1477c7187371c9e70b83cb130c4d", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatNumber(this.opVega, 4);
    }

    public String fmtOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c0b693686cdeea935a985ca8969ff836", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double fmtOpenNumber = fmtOpenNumber();
        if (fmtOpenNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(fmtOpenNumber, StockFormatUtils.getDecimalDigits(this));
    }

    public String fmtOpenInterest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8ab1a4f51aefda5efd5269529d882b6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A zero open interest gives "--". Any other value goes through formatQuantity, as
        // fmtOutstandingQuantity does.
        double interest = this.openInterest;
        if (interest == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatQuantity(interest);
    }

    public double fmtOpenNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4a19920fd8bd0adc15ad30272b79d11b", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtOpenNumber();
        }
        return this.open;
    }

    public String fmtOutstandingQuantity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f196789bedb4fa65549eebbf5e410221", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double quantity = this.outstandingQuantity;
        if (quantity == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatQuantity(quantity);
    }

    public String fmtOutstandingQuantityRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "254deee804c4a37c991cb3b918d5336c", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only a rate of exactly zero yields "--". For example, 2,000,000 outstanding against a
        // circulation of 50,000,000 gives 4.00%.
        double rate = (this.outstandingQuantity / this.circulation) * 100.0d;
        if (rate == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatPercent(rate, 2, true, false);
    }

    public String fmtPB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c2c20b68213f21661787cbb9cc31fc67", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The number may be derived from price and perNetAsset, so a missing pb does not by itself
        // produce "--".
        double fmtPBNumber = fmtPBNumber();
        if (fmtPBNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(fmtPBNumber, 2);
    }

    public double fmtPBNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6bd73e0003fa3cd44904e6ad6d65d8dc", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // For the cn market, pb is returned as stored.
        double priceToBook = this.pb;
        // Outside the cn market the ratio is derived from price and net asset per share
        if (getStockType() != MarketType.cn) {
            double currentPrice = this.price;
            // Both values must be nonzero to derive the ratio. For example, 12.6 / 4.2 = 3.0.
            // Otherwise the stored pb is used.
            if (!(currentPrice == 0.0d) && !(this.perNetAsset == 0.0d)) {
                return currentPrice / this.perNetAsset;
            }
        }
        return priceToBook;
    }

    public String fmtPE() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4cf56e0b0a3959b0f30e5d87189683f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe;
        if (ratio == 0.0d) {
            return "--";
        }
        // A negative ratio is shown as a loss label instead of a number. fmtPE_A and fmtPE_S
        // follow the same rule.
        if (ratio < 0.0d) {
            return "亏损";
        }
        return StockFormatUtils.formatNumber(ratio, 2);
    }

    public String fmtPE_A() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bd14600c8b99a4cacfbe32da62bceee6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe_a;
        if (ratio == 0.0d) {
            return "--";
        }
        if (ratio < 0.0d) {
            return "亏损";
        }
        return StockFormatUtils.formatNumber(ratio, 2);
    }

    public String fmtPE_S() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "34c18757d0b1f70aacc70f9fb9ec036e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe_s;
        if (ratio == 0.0d) {
            return "--";
        }
        if (ratio < 0.0d) {
            return "亏损";
        }
        return StockFormatUtils.formatNumber(ratio, 2);
    }

    public String fmtPE_US() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c95f0d603308845e8d703805953f931", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // This method has no loss branch, so a negative ratio prints as a negative number.
        double ratio = this.pe_us;
        if (ratio == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(ratio, 2);
    }

    public String fmtPS() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3fb75451f64f9b43fd8ea10e565e3eec", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // As in fmtPE_US, a negative value prints as a number.
        double ratio = this.ps;
        if (ratio == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(ratio, 2);
    }

    public String fmtPayRadio() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "161ebeb5a4277bb89bcc4f4d8dfacaa2", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // payRadio() is treated as a fraction and multiplied by 100, so 0.35 shows as 35.00%. Only
        // exactly zero gives "--".
        double payRadio = payRadio();
        if (payRadio == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatPercent(payRadio * 100.0d, 2, true, false);
    }

    public String fmtPerIncome() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "461d42bdf802855a17a7f679391b6048", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Per-share income uses four decimals, unlike the two used for the ratios.
        double income = this.perIncome;
        if (income == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(income, 4);
    }

    public String fmtPerIncomeTTM() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6cf0925e6321f067ae071c5acf96649a", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double income = this.perIncomeTTM;
        if (income == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatNumber(income, 4);
    }
}
