package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.annotation.Keep;

import annotation.PriceField;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import finance.stock.MarketType;

/**
 * 各行情市场(股票，基金，指数，期货))使用的[数据]对象
 */
@Keep
public class SFStockObject {
	/**
	 * fmtLeverageRate and fmtInBoundsStatus check this flag on relatedDataObject before using its
	 * price.
	 */
	public boolean isLoaded = false;  //是否已被加载过数据

	@PriceField
	public double price;
	@PriceField
	public double last_close;

	public double last5d_close;
	public double last30d_close;
	public double last90d_close;
	public double mainForceIn;
	public double mainForceNetIn;
	public double littleNetIn;
	public double littleNetInRate;
	public double moneyFlowAmount;
	public double largeNetVol;
	public double lateTradeAmount;  //尾盘竞价成交金额
	public double lateTradeVolume;  //尾盘竞价成交量
	public double lateTradeTotalNum;  //尾盘竞价总单数
	public double lateTradeRevokeBuy;  //尾盘竞价撤单买量
	public double lateTradeRevokeSell; //尾盘竞价撤单卖量
	public double futuresBuyPrice;  //期货买价
	public double futuresBuyVolume;  //期货买量
	public double futuresSellPrice;  //期货卖价
	public double futuresSellVolume;  //期货卖量
	public double lastMonthClose;
	public double lastWeekClose;
	public double lastYearClose;

	public double fundSinceBuildChg;  //成立以来
	public double fundThreeYearChg;  //3年涨幅
	public double fundOneYearChg;  //1年涨幅
	public double fundSixMonthChg;  //6月涨幅
	public double fundThreeMonthChg;  //3月涨幅
	public double fundOneMonthChg;  //最近1月涨幅
	public double fundOneWeekChg;  //最近1周涨幅

	@PriceField
	public double fundPrice;
	@PriceField
	public double fundLastClose;
	public double fundLJJZ;  //累积净值

	/**
	 * Read by fmtLeverageRate and fmtInBoundsStatus. May be null.
	 */
	public SFStockObject relatedDataObject;
	/**
	 * Read by fmtLastCloseNumber only for fund objects.
	 */
	public SFStockObject assistDataObject;

	public double conversionRate;
	public double exerciseHighPrice;
	public double exerciseLowPrice;

	//---指数成分股涨跌家数---
	public int indexStockRiseNum;
	public int indexStockNoneNum;
	public int indexStockFallNum;

	//期货
	public double hedgeValue;
	public double impliedVolatility;  //隐含波动率
	public double lmpliedVolatility;

	private List<Map<String, String>> level1CalcTrans;


	public String fmtLittleNetIn() {
		return StockFormatUtils.formatFixed(this.littleNetIn, 2);
	}

	public String fmtLittleNetInRate() {
		// Shows "--" when moneyFlowAmount is zero, even if littleNetInRate is not.
		final double moneyFlow = moneyFlowAmount;
		if (moneyFlow == 0)
			return "--";
		// The rate is held as a fraction. For example, 0.0345 becomes 3.45.
		final double per = littleNetInRate * 100;
		final int value = 2;
		return StockFormatUtils.formatChange(per, value, true, false);
	}

	public String fmtMainForceNetIn() {
		return StockFormatUtils.formatFixed(this.mainForceNetIn, 2);
	}

	public String fmtMainForceIn() {
		return StockFormatUtils.formatFixed(this.mainForceIn, 2);
	}

	public String fmtLargeNetVol() {
		return StockFormatUtils.formatChange(this.largeNetVol, 2, true, false);
	}

	public String fmtLast5dClose() {
		final double value = this.last5d_close;
		return StockFormatUtils.formatSignedFixed(value, StockFormatUtils.getPriceScale(this));
	}

	public String fmtLast30dClose() {
		final double value = this.last30d_close;
		return StockFormatUtils.formatSignedFixed(value, StockFormatUtils.getPriceScale(this));
	}

	public String fmtLast90dClose() {
		final double value = this.last90d_close;
		return StockFormatUtils.formatSignedFixed(value, StockFormatUtils.getPriceScale(this));
	}

	public String fmtLateTradeAmount() {
		final double db = this.lateTradeAmount;
		// Zero shows as "--", so a true zero cannot be told apart from missing data.
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeVolume() {
		final double db = this.lateTradeVolume;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeTotalNum() {
		final double db = this.lateTradeTotalNum;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeRevokeBuy() {
		final double db = this.lateTradeRevokeBuy;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeRevokeSell() {
		final double db = this.lateTradeRevokeSell;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtFuturesBuyPrice() {
		final double db = this.futuresBuyPrice;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, StockFormatUtils.getPriceScale(this));
	}

	public String fmtFuturesBuyVolume() {
		final double db = this.futuresBuyVolume;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtFuturesSellPrice() {
		final double db = this.futuresSellPrice;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, StockFormatUtils.getPriceScale(this));
	}

	public String fmtFuturesSellVolume() {
		final double db = this.futuresSellVolume;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLastMonthChg() {
		if (lastMonthClose == 0) {
			return "--";
		}
		// Shows "--" only when both price and last_close are zero, since the ratio below can still
		// use last_close.
		boolean price = this.price == 0;
		boolean last_close = this.last_close == 0;
		if (price && last_close) {
			return "--";
		}
		double value = fmtLastMonthChgNumber();
		// The ratio becomes a percentage here, so 0.1 shows as 10.
		value *= 100;
		return StockFormatUtils.formatChange(value, StockFormatUtils.getPriceDigits(this), true, true);
	}

	public double fmtLastMonthChgNumber() {
		// A zero price falls back to last_close. The result is 0 when either the base or this
		// fallback is zero.
		double px = this.price;
		if (px == 0) {
			px = last_close;
		}
		if (lastMonthClose == 0 || px == 0) {
			return 0;
		}
		// Dividing by the absolute base keeps the sign tied to the direction of the move. For
		// example, price 11 against 10 gives 0.1, and -8 against -10 gives 0.2, both rises.
		return (px - lastMonthClose) / Math.abs(lastMonthClose);
	}

	public String fmtLastWeekChg() {
		if (lastWeekClose == 0) {
			return "--";
		}
		boolean price = this.price == 0;
		boolean last_close = this.last_close == 0;
		if (price && last_close) {
			return "--";
		}
		double value = fmtLastWeekChgNumber();
		value *= 100;
		return StockFormatUtils.formatChange(value, StockFormatUtils.getPriceDigits(this), true, true);
	}

	public double fmtLastWeekChgNumber() {
		double px = this.price;
		if (px == 0) {
			px = last_close;
		}
		if (lastWeekClose == 0 || px == 0) {
			return 0;
		}
		return (px - lastWeekClose) / Math.abs(lastWeekClose);
	}

	public String fmtLastYearChg() {
		if (lastYearClose == 0) {
			return "--";
		}
		boolean price = this.price == 0;
		boolean last_close = this.last_close == 0;
		if (price && last_close) {
			return "--";
		}
		double value = fmtLastYearChgNumber();
		value *= 100;
		return StockFormatUtils.formatChange(value, StockFormatUtils.getPriceDigits(this), true, true);
	}

	public double fmtLastYearChgNumber() {
		double px = this.price;
		if (px == 0) {
			px = last_close;
		}
		if (lastYearClose == 0 || px == 0) {
			return 0;
		}
		return (px - lastYearClose) / Math.abs(lastYearClose);
	}

	public String fmtLastClose() {
		final double last = fmtLastCloseNumber();
		if (last == 0)
			return "--";
		final double value = last;
		return StockFormatUtils.formatFixed(value, StockFormatUtils.getPriceScale(this));
	}

	/**
	 * The value is formatted as stored, without the ×100 used by the month, week and year changes.
	 */
	public String fmtFundOneWeekChg() {
		final double value = this.fundOneWeekChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundThreeYearChg() {
		final double value = this.fundThreeYearChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundOneYearChg() {
		final double value = this.fundOneYearChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundSixMonthChg() {
		final double value = this.fundSixMonthChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundThreeMonthChg() {
		final double value = this.fundThreeMonthChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundOneMonthChg() {
		final double value = this.fundOneMonthChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundSinceBuildChg() {
		final double value = this.fundSinceBuildChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}


	/**
	 * Fund objects may take the last close from assistDataObject, which resolves it by the same
	 * rule in turn. Every other case returns this object's own last_close.
	 */
	public double fmtLastCloseNumber() {
		if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
			return assistDataObject.fmtLastCloseNumber();
		}
		return last_close;
	}

	/**
	 * Has no zero check, unlike fmtFundLastClose.
	 */
	public String fmtFundPrice() {
		final double value = this.fundPrice;
		return StockFormatUtils.formatFixed(value, 4);
	}

	public String fmtFundLastClose() {
		final double dv = this.fundLastClose;
		if (dv == 0)
			return "--";
		return StockFormatUtils.formatFixed(dv, 4);
	}

	public String fmtFundLJJZ() {
		final double value = this.fundLJJZ;
		return StockFormatUtils.formatFixed(value, 4);
	}

	public String fmtIndexStockRiseNum() {
		final int fall = this.indexStockFallNum;
		final int none = this.indexStockNoneNum;
		final int rise = this.indexStockRiseNum;
		// "--" appears only when no count is positive. One positive count makes all three counts
		// show as numbers, zeros included.
		if (fall <= 0 && none <= 0 && rise <= 0) {
			return "--";
		}
		return String.valueOf(rise);
	}

	public String fmtIndexStockNoneNum() {
		final int fall = this.indexStockFallNum;
		final int none = this.indexStockNoneNum;
		final int rise = this.indexStockRiseNum;
		if (fall <= 0 && none <= 0 && rise <= 0) {
			return "--";
		}
		return String.valueOf(none);
	}

	public String fmtIndexStockFallNum() {
		final int fall = this.indexStockFallNum;
		final int none = this.indexStockNoneNum;
		final int rise = this.indexStockRiseNum;
		if (fall <= 0 && none <= 0 && rise <= 0) {
			return "--";
		}
		return String.valueOf(fall);
	}

	public String fmtHedgeValue() {
		final double db = this.hedgeValue;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, 4);
	}

	/**
	 * Has no zero check. It uses 4 places, while fmtLmpliedVolatility uses 3 and shows "--" for
	 * zero.
	 */
	public String fmtImpliedVolatility() {
		return StockFormatUtils.formatFixed(this.impliedVolatility, 4);
	}

	public String fmtLmpliedVolatility() {
		final double db = this.lmpliedVolatility;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, 3);
	}

	public String fmtLeverageRate() {
		// Needs the related object to be present and loaded. Otherwise its price of 0 would pass
		// as real data.
		if (this.relatedDataObject == null || !this.relatedDataObject.isLoaded) {
			return "--";
		}
		final double px = this.price;
		if (px == 0) {
			return "--";
		}
		final double rt = this.conversionRate;
		if (rt == 0 || px == 0) {
			return "--";
		}
		double result = this.relatedDataObject.price;
		// Leverage is the related price over price times conversionRate. For example, 20 / (0.5 ×
		// 10) = 4.00.
		result = result / (px * rt);
		return StockFormatUtils.formatFixed(result, 2);
	}

	public String fmtInBoundsStatus() {
		if (this.relatedDataObject == null || !this.relatedDataObject.isLoaded) {
			return "--";
		}
		final double px = this.relatedDataObject.price;
		if (px == 0) {
			return "--";
		}
		final double high = this.exerciseHighPrice;
		final double low = this.exerciseLowPrice;
		if (high == 0 || low == 0) {
			return "--";
		}
		// Both bounds count as inside, so a price equal to either one gives 界内.
		if (px >= low && px <= high) {
			return "界内";
		} else {
			return "界外";
		}
	}

	public List<Map<String, String>> fmtLevel1CalcTrans() {
		// The snapshot is taken under this object's lock. Callers always get a new list, never
		// null, but the maps inside are the same objects, not copies.
		synchronized (this) {
			if (level1CalcTrans == null) {
				return new ArrayList<>();
			}
			return new ArrayList<>(level1CalcTrans);
		}
	}
}
