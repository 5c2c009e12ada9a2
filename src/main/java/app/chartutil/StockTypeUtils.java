/*
 * Classifies a quote, given its market and code, from the stock object that
 * StockChartUtils.getStockObject finds for it. isIndex and isPlate read the object's own flags,
 * and isCnEquity accepts a found cn quote that is neither. The other checks build on that:
 * isBeijingStock adds a "bj" prefix test, isCnCommonStock drops "sh900" and "sz200" codes, and the
 * last two methods combine or invert these results. No state is kept, so each check repeats the
 * lookup.
 */
package app.chartutil;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import java.util.Locale;

public final class StockTypeUtils {
  /**
   * Patch hook shared by every PatchProxy call in this class, including the inner exclusion check
   * in isCnCommonStock.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean isBeijingStock(MarketType paramMarketType, String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramMarketType, paramString }, null, changeQuickRedirect, true, "018671c3ddb9a0b5094e0b8879209b87", new Class[] { MarketType.class, String.class }, boolean.class);
    if (result.isSupported)
      return ((Boolean) result.result).booleanValue();
    // The prefix test runs only after isCnEquity has matched a cn stock object. It is
    // case-sensitive, unlike the lowercased prefixes in isCnCommonStock.
    return isCnEquity(paramMarketType, paramString) && paramString.startsWith("bj");
  }

  public static boolean isCnCommonStock(MarketType paramMarketType, String paramString) {
    Object[] arrayOfObject = new Object[2];
    boolean bool = false;
    arrayOfObject[0] = paramMarketType;
    arrayOfObject[1] = paramString;
    ChangeQuickRedirect changeQuickRedirect = StockTypeUtils.changeQuickRedirect;
    Class[] argsClass = new Class[2];
    argsClass[0] = MarketType.class;
    argsClass[1] = String.class;
    PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "cc2b9be46b4b0f7163649767fd3288d0", argsClass, boolean.class);
    if (result.isSupported)
      return ((Boolean) result.result).booleanValue();
    if (StockChartUtils.getStockObject(paramMarketType, paramString) != null && isCnEquity(paramMarketType, paramString)) {
      // Codes starting with "sh900" or "sz200" are not counted as common stocks
      PatchProxyResult excludedResult = PatchProxy.proxy(new Object[] { paramMarketType, paramString }, null, changeQuickRedirect, true, "cfdff5b606dc0ccb0b24f9393d4c29ff", new Class[] { MarketType.class, String.class }, boolean.class);
      // Lowercasing with Locale.ROOT makes upper-case prefixes match too. A cn equity code
      // starting "SZ200" is excluded and the method returns false, while one starting "sz000"
      // returns true.
      boolean excluded = excludedResult.isSupported ? ((Boolean) excludedResult.result).booleanValue() : ((isCnEquity(paramMarketType, paramString) && paramString.toLowerCase(Locale.ROOT).startsWith("sh900")) || paramString.toLowerCase(Locale.ROOT).startsWith("sz200"));
      if (!excluded)
        bool = true;
    }
    return bool;
  }

  public static boolean isCnEquity(MarketType paramMarketType, String paramString) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramMarketType;
    arrayOfObject[1] = paramString;
    PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "e7d83a196fb2601e9dfed48f30102a1b", new Class[] { MarketType.class, String.class }, boolean.class);
    if (result.isSupported)
      return ((Boolean) result.result).booleanValue();
    // The order of the checks matters: an unknown code stops at the null lookup and returns false
    // before the market or flags are checked.
    return StockChartUtils.getStockObject(paramMarketType, paramString) != null && paramMarketType == MarketType.cn && !isIndex(paramMarketType, paramString) && !isPlate(paramMarketType, paramString);
  }

  public static boolean isIndex(MarketType paramMarketType, String paramString) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramMarketType;
    arrayOfObject[1] = paramString;
    PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "0a60570961d3a39fa09a619f21554a17", new Class[] { MarketType.class, String.class }, boolean.class);
    if (!result.isSupported) {
      SFStockObject sFStockObject = StockChartUtils.getStockObject(paramMarketType, paramString);
      // A code with no stock object counts as neither index nor plate, so isWithoutAveragePrice
      // returns false for unknown codes.
      return (sFStockObject != null && sFStockObject.isIndex()) ? true : false;
    }
    return ((Boolean) result.result).booleanValue();
  }

  public static boolean isPlate(MarketType paramMarketType, String paramString) {
    Object[] arrayOfObject = new Object[2];
    arrayOfObject[0] = paramMarketType;
    arrayOfObject[1] = paramString;
    PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "0bbaef131cf535d9deed067b4af0495d", new Class[] { MarketType.class, String.class }, boolean.class);
    if (!result.isSupported) {
      SFStockObject sFStockObject = StockChartUtils.getStockObject(paramMarketType, paramString);
      return (sFStockObject != null && sFStockObject.isPlate()) ? true : false;
    }
    return ((Boolean) result.result).booleanValue();
  }

  /**
   * Indices and plates trade no shares of their own, so amount over volume gives them no average
   * price.
   */
  public static boolean isWithoutAveragePrice(MarketType paramMarketType, String paramString) {
    return isIndex(paramMarketType, paramString) || isPlate(paramMarketType, paramString);
  }

  /**
   * Codes other than common A shares (B shares, funds, unknown codes) use the simplified layout.
   */
  public static boolean isSimplifiedLayout(MarketType paramMarketType, String paramString) {
    return !isCnCommonStock(paramMarketType, paramString);
  }
}
