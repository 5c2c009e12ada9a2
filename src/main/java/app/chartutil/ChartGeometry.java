/*
 * Computes screen rectangles for chart bars and marks inside a frame rectangle split into equal
 * columns, and decides which indicators a quote hides. The three calc methods share one scheme.
 * The frame is divided into paramInt2 slots and the column at index paramInt1 is chosen. Vertical
 * positions come from fractions of the frame height, and the result is written into the second
 * RectF, which the caller supplies. isIndicatorUnsupported decides from indicator, period, market
 * and code alone, and consults StockTypeUtils only for us Amount.
 */
package app.chartutil;

import android.graphics.RectF;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

public final class ChartGeometry {
  /**
   * Patch hook passed to each PatchProxy call below; when no patch handles a call, isSupported is
   * false and the method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fills paramRectF2 with the bar for slot paramInt1 of paramInt2 inside paramRectF1. With
   * paramBoolean set, paramDouble is a signed fraction of the frame height measured from the
   * vertical centre, positive drawn upward. Otherwise it is the fraction of the height from the
   * top at which the bar starts, and the bar runs down to the frame bottom.
   */
  public static void calcBarRect(RectF paramRectF1, RectF paramRectF2, int paramInt1, double paramDouble, int paramInt2, boolean paramBoolean) {
    Object[] arrayOfObject = new Object[6];
    arrayOfObject[0] = paramRectF1;
    arrayOfObject[1] = paramRectF2;
    arrayOfObject[2] = Integer.valueOf(paramInt1);
    arrayOfObject[3] = Double.valueOf(paramDouble);
    arrayOfObject[4] = Integer.valueOf(paramInt2);
    arrayOfObject[5] = Byte.valueOf(paramBoolean ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ChartGeometry.changeQuickRedirect;
    Class[] argsClass = new Class[6];
    argsClass[0] = RectF.class;
    argsClass[1] = RectF.class;
    argsClass[2] = Integer.TYPE;
    argsClass[3] = Double.TYPE;
    argsClass[4] = Integer.TYPE;
    argsClass[5] = Boolean.TYPE;
    if (!PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "c92987c8b946e0357ef7f9fc051254b1", argsClass, Void.TYPE).isSupported) {
      paramRectF2.setEmpty();
      float f2 = UnitUtils.dpToPx(1.0F);
      // Slot width is frame width over slot count, and the bar is inset by one rounded dp on each
      // side. Example: a 300 px frame at left 0 with 10 slots gives 30 px slots, so slot 2 spans
      // 60 to 90; at density 3 the 3 px inset leaves 63 to 87. A zero slot count makes this float
      // division infinite or NaN rather than throwing.
      float f1 = paramRectF1.width() / paramInt2;
      float f3 = paramInt1 * f1 + paramRectF1.left;
      paramRectF2.left = f3 + f2;
      paramRectF2.right = f1 + f3 - f2;
      // The centre is read before any shrinking, so the 0.2 px line below stays in the middle of
      // the slot.
      f1 = paramRectF2.centerX();
      // Too narrow bars shrink to a thin line around their center
      if (paramRectF2.right - paramRectF2.left < StockChartConfig.LINE_WIDTH) {
        paramRectF2.left = f1 - 0.1F;
        paramRectF2.right = f1 + 0.1F;
      }
      if (paramBoolean) {
        // Example: a frame from 0 to 200 has centre 100; 0.25 gives top 50 and bottom 100, while
        // -0.25 gives top 100 and bottom 150. The bar stays inside the frame only while the value
        // lies within -0.5 to 0.5.
        if (paramDouble > 0.0D) {
          paramRectF2.top = (float)(paramRectF1.centerY() - paramRectF1.height() * paramDouble);
          paramRectF2.bottom = paramRectF1.centerY();
        } else {
          paramRectF2.bottom = (float)(paramRectF1.centerY() - paramRectF1.height() * paramDouble);
          paramRectF2.top = paramRectF1.centerY();
        }
        // Keep a zero-height bar visible
        if (paramRectF2.top == paramRectF2.bottom)
          paramRectF2.bottom += 1.0F;
      } else {
        // The offset is cast to int, truncating to whole pixels: a 200 px frame at top 10 gives 10
        // + 86 = 96 for 0.43, and also for 0.434, whose 86.8 truncates to 86.
        paramRectF2.top = paramRectF1.top + (int)(paramRectF1.height() * paramDouble);
        paramRectF2.bottom = paramRectF1.bottom;
      }
    }
  }

  /**
   * Fills paramRectF2 with a zero-width vertical segment at the centre of slot paramInt1, from
   * fraction paramDouble1 to fraction paramDouble2 of the height, both measured from the top.
   * Example: a 300 px frame with 10 slots puts slot 2 at left + 300 * 2.5 / 10 = 75. The two
   * fractions are not reordered, so a smaller paramDouble2 leaves bottom above top.
   */
  public static void calcFractionRect(RectF paramRectF1, RectF paramRectF2, int paramInt1, double paramDouble1, double paramDouble2, int paramInt2) {
    Object[] arrayOfObject = new Object[6];
    arrayOfObject[0] = paramRectF1;
    arrayOfObject[1] = paramRectF2;
    arrayOfObject[2] = Integer.valueOf(paramInt1);
    arrayOfObject[3] = Double.valueOf(paramDouble1);
    arrayOfObject[4] = Double.valueOf(paramDouble2);
    arrayOfObject[5] = Integer.valueOf(paramInt2);
    ChangeQuickRedirect changeQuickRedirect = ChartGeometry.changeQuickRedirect;
    Class[] argsClass = new Class[6];
    argsClass[0] = RectF.class;
    argsClass[1] = RectF.class;
    argsClass[2] = Integer.TYPE;
    argsClass[3] = Double.TYPE;
    argsClass[4] = Double.TYPE;
    argsClass[5] = Integer.TYPE;
    if (!PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "8eab93072ec2fff5c7bb33ae7ebedbdd", argsClass, Void.TYPE).isSupported) {
      paramRectF2.setEmpty();
      paramRectF2.left = paramRectF1.left + (float)(paramRectF1.width() * (paramInt1 + 0.5D) / paramInt2);
      paramRectF2.right = paramRectF1.left + (float)(paramRectF1.width() * (paramInt1 + 0.5D) / paramInt2);
      paramRectF2.top = paramRectF1.top + (float)(paramRectF1.height() * paramDouble1);
      paramRectF2.bottom = paramRectF1.top + (float)(paramRectF1.height() * paramDouble2);
    }
  }

  /**
   * Decides whether an indicator is unsupported, and so hidden, for a period, market and code.
   * paramString must be non-null whenever it reaches a startsWith or an index lookup below.
   */
  public static boolean isIndicatorUnsupported(IndicatorType paramIndicatorType, KlinePeriod paramKlinePeriod, MarketType paramMarketType, String paramString) {
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = paramIndicatorType;
    arrayOfObject[1] = paramKlinePeriod;
    arrayOfObject[2] = paramMarketType;
    arrayOfObject[3] = paramString;
    ChangeQuickRedirect changeQuickRedirect = ChartGeometry.changeQuickRedirect;
    Class[] argsClass = new Class[4];
    argsClass[0] = IndicatorType.class;
    argsClass[1] = KlinePeriod.class;
    argsClass[2] = MarketType.class;
    argsClass[3] = String.class;
    PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "3baab7f4fd27d1adb32a465772f15540", argsClass, boolean.class);
    if (result.isSupported)
      return ((Boolean) result.result).booleanValue();
    IndicatorType indicatorType = IndicatorType.Volume;
    KlinePeriod klinePeriod = KlinePeriod.Realtime;
    MarketType marketType3 = MarketType.fox;
    MarketType marketType2 = MarketType.wh;
    boolean bool1;
    // Volume-like indicators are unsupported only for fox, msci, wh, gi and globalbd; for gi only
    // in the Realtime period, and for wh not on codes starting with "btc_".
    if (paramIndicatorType == indicatorType || paramIndicatorType == IndicatorType.Obv || paramIndicatorType == IndicatorType.Wvad || paramIndicatorType == IndicatorType.Vr || paramIndicatorType == IndicatorType.Lon) {
      MarketType marketType = MarketType.gi;
      if (paramMarketType != marketType3 && paramMarketType != MarketType.msci && paramMarketType != marketType2 && paramMarketType != marketType && paramMarketType != MarketType.globalbd)
        return false;
      // Example: Volume for gi is hidden in Realtime and shown in every other period.
      if (paramMarketType == marketType && paramKlinePeriod != klinePeriod)
        return false;
      // paramString is read only for wh. A wh code such as "btc_x" keeps the indicator, while
      // other wh codes hide it, as fox, msci and globalbd quotes do.
      if (paramMarketType == marketType2 && paramString.startsWith("btc_")) {
        bool1 = false;
      } else {
        bool1 = true;
      }
      return bool1;
    }
    // For us, StockTypeUtils.isIndex decides: a us index hides Amount while a us stock keeps it.
    // Any market outside the listed ones, gi for example, hides it. When the condition fails,
    // control falls through to the final false.
    if (paramIndicatorType == IndicatorType.Amount) {
      MarketType marketType = MarketType.us;
      MarketType marketType4 = MarketType.hk;
      MarketType marketType5 = MarketType.cn;
      // Amount is supported for cn, fund and hk, for us stocks other than indices, and for wh
      // "btc_" codes.
      if (paramMarketType != marketType5 && paramMarketType != MarketType.fund && paramMarketType != marketType4 && (paramMarketType != marketType || StockTypeUtils.isIndex(paramMarketType, paramString)) && (paramMarketType != marketType2 || !paramString.startsWith("btc_")))
        return true;
    } else {
      if (paramIndicatorType == IndicatorType.VolRate) {
        MarketType marketType = MarketType.us;
        MarketType marketType4 = MarketType.hk;
        // VolRate is supported only for Realtime in cn, hk and us. Every other combination hides
        // it.
        if (paramKlinePeriod == klinePeriod && (paramMarketType == MarketType.cn || paramMarketType == marketType4 || paramMarketType == marketType)) {
          bool1 = false;
        } else {
          bool1 = true;
        }
        return bool1;
      }
      if (paramIndicatorType == IndicatorType.OpenInterest) {
        // Open interest is supported only for global, gn, cff and fox.
        return paramMarketType != MarketType.global && paramMarketType != MarketType.gn && paramMarketType != MarketType.cff && paramMarketType != marketType3;
      }
    }
    // Reached for indicator types not listed above and for Amount in a supported market.
    return false;
  }

  /**
   * Fills paramRectF2 with a bar in slot paramInt1 of paramInt2, using the same one-dp inset and
   * thin-line rule as calcBarRect. Its top and bottom come from two fractions of the frame height
   * measured from the top, given in either order.
   */
  public static void calcRangeBarRect(RectF paramRectF1, RectF paramRectF2, int paramInt1, double paramDouble1, double paramDouble2, int paramInt2) {
    Object[] arrayOfObject = new Object[6];
    arrayOfObject[0] = paramRectF1;
    arrayOfObject[1] = paramRectF2;
    arrayOfObject[2] = Integer.valueOf(paramInt1);
    arrayOfObject[3] = Double.valueOf(paramDouble1);
    arrayOfObject[4] = Double.valueOf(paramDouble2);
    arrayOfObject[5] = Integer.valueOf(paramInt2);
    ChangeQuickRedirect changeQuickRedirect = ChartGeometry.changeQuickRedirect;
    Class[] argsClass = new Class[6];
    argsClass[0] = RectF.class;
    argsClass[1] = RectF.class;
    argsClass[2] = Integer.TYPE;
    argsClass[3] = Double.TYPE;
    argsClass[4] = Double.TYPE;
    argsClass[5] = Integer.TYPE;
    if (!PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "5bd26cc78d0e88f364250d705bfd9f9a", argsClass, Void.TYPE).isSupported) {
      paramRectF2.setEmpty();
      float f2 = UnitUtils.dpToPx(1.0F);
      float f3 = paramRectF1.width() / paramInt2;
      float f1 = paramInt1 * f3 + paramRectF1.left;
      paramRectF2.left = f1 + f2;
      paramRectF2.right = f3 + f1 - f2;
      f2 = paramRectF2.centerX();
      if (paramRectF2.right - paramRectF2.left < StockChartConfig.LINE_WIDTH) {
        paramRectF2.left = f2 - 0.1F;
        paramRectF2.right = f2 + 0.1F;
      }
      // Ordering the fractions keeps top at or above bottom; 0.7 and 0.2 on a 200 px frame at top
      // 0 both give top 40 and bottom 140.
      if (paramDouble1 < paramDouble2) {
        paramRectF2.top = paramRectF1.top + (float)(paramRectF1.height() * paramDouble1);
        paramRectF2.bottom = paramRectF1.top + (float)(paramRectF1.height() * paramDouble2);
      } else {
        paramRectF2.bottom = paramRectF1.top + (float)(paramRectF1.height() * paramDouble1);
        paramRectF2.top = paramRectF1.top + (float)(paramRectF1.height() * paramDouble2);
      }
      // Grow bars thinner than one pixel evenly to a height of one pixel
      if (Math.abs(paramRectF2.height()) < 1.0F) {
        // Example: ends at 60.0 and 60.2 make a 0.2 px bar. Half of the 0.8 px shortfall, 0.4, is
        // added on each side, giving 59.6 to 60.6.
        f1 = (1.0F - Math.abs(paramRectF2.height())) / 2.0F;
        f2 = paramRectF2.top;
        paramRectF2.top = f2 - f1;
        paramRectF2.bottom = paramRectF2.bottom + f1;
      }
    }
  }
}
