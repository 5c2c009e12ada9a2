/*
 * Shared base for the chart history requests: subclasses fix only the endpoint, and beginLoad
 * turns the stock, market, adjustment and period settings inherited from ChartBase, plus date,
 * into query parameters before handing over to ChartBase. getType and getDtype map the adjustment
 * and period enums to the server's codes. Both give an empty string for null or unmapped values.
 * The constructor sets dataKey to result.data for every subclass.
 */
package quote.request;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.ChartBase;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;

/**
 * K线Base
 */
public abstract class HistoryRequest extends ChartBase {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Caller-set query date. It is URL-encoded when beginLoad sends it, so it has to be set before
   * beginLoad runs.
   */
  public String date;

  public HistoryRequest(Context context) {
    super(context);
    dataKey = "result.data";
  }

  @Override
  public final void beginLoad() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "1b58dcaed58107b3b824ee1e4692c524", new Class[0], void.class)
        .isSupported) {
      return;
    }
    // For hk and us markets the symbol parameter is the market's string form followed by
    // stockCode; other markets send the bare stockCode.
    String model = stockCode;
    String market = dataModel.toString();
    if (dataModel == MarketType.hk || dataModel == MarketType.us) {
      model = String.format("%s%s", market, stockCode);
    }
    // putParam takes the value first and the parameter name second; all five parameters must be in
    // place before super.beginLoad starts the load.
    putParam(model, "symbol");
    putParam(market, "market");
    putParam(ObjectPathUtils.urlEncode(date), "date");
    putParam(getType(), "type");
    putParam(getDtype(), "dtype");
    super.beginLoad();
  }

  private String getType() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        "8dd54303b05dd5efc52ee3e38a1479cd", new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Front gives qfq and Back gives hfq; a null or any other adjustment type leaves the type
    // parameter empty.
    String type = "";
    if (rehabType != null) {
      switch (rehabType) {
        case Front:
          type = "qfq";
          break;
        case Back:
          type = "hfq";
          break;
      }
    }
    return type;
  }

  private String getDtype() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        "9a7d454ae63cea505e5913648762926b", new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Only the listed minute, week, month, quarter and year periods have codes; a null period or
    // any other value yields an empty dtype.
    String type = "";
    if (period != null) {
      switch (period) {
        case Minute1:
          type = "min1kline";
          break;
        case Minute3:
          type = "min3kline";
          break;
        case Minute5:
          type = "min5kline";
          break;
        case Minute10:
          type = "min10kline";
          break;
        case Minute15:
          type = "min15kline";
          break;
        case Minute30:
          type = "min30kline";
          break;
        case Minute60:
          type = "min60kline";
          break;
        case Minute90:
          type = "min90kline";
          break;
        case Minute120:
          type = "min120kline";
          break;
        case Minute180:
          type = "min180kline";
          break;
        case WeekK:
          type = "weekline";
          break;
        case MonthK:
          type = "monkline";
          break;
        case QuarterK:
          type = "qkline";
          break;
        case YearK:
          type = "yearkline";
          break;
      }
    }
    return type;
  }
}
