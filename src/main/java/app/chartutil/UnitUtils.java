/*
 * Converts dp and sp sizes to pixels using the system display metrics, reads screen dimensions
 * from a Context, and measures text bounds with a Paint. measureTextSize returns a point borrowed
 * from the PooledPointF pool that holds the text's width and height. getTextWidth and
 * getTextHeight each read one coordinate and then give the point back with PooledPointF.recycle.
 * Direct callers of measureTextSize should do the same.
 */
package app.chartutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import geom.pool.PooledPointF;

/**
 * 单位转换工具类
 */
public final class UnitUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  static {
    Float.intBitsToFloat(1);
  }

  /**
   * Unrounded conversion: 1.5 dp at density 2.75 gives 4.125 px, where dpToPx gives 4.
   */
  public static float dpToPxExact(float paramFloat) {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = Float.valueOf(paramFloat);
    ChangeQuickRedirect changeQuickRedirect = UnitUtils.changeQuickRedirect;
    Class[] argsClass = new Class[1];
    argsClass[0] = Float.TYPE;
    PatchProxyResult result = PatchProxy.proxy(arrayOfObject, null, changeQuickRedirect, true, "ab1dcf6dd1f648eef272765c5e9a4f04", argsClass, Float.TYPE);
    if (result.isSupported)
      return ((Float) result.result).floatValue();
    // Resources.getSystem() gives the system-wide display metrics, not those of a particular
    // Context.
    return (Resources.getSystem().getDisplayMetrics()).density * paramFloat;
  }

  public static float getTextHeight(Paint paramPaint, String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramPaint, paramString }, null, changeQuickRedirect, true, "cff11d93e3331b08e794230feca1c9cb", new Class[] { Paint.class, String.class }, Float.TYPE);
    if (result.isSupported)
      return ((Float) result.result).floatValue();
    PooledPointF pooledPointF = measureTextSize(paramPaint, paramString);
    // The coordinate is copied out before recycling, because the pool may hand the same object to
    // the next caller.
    float f = pooledPointF.pointY;
    PooledPointF.recycle(pooledPointF);
    return f;
  }

  public static float getTextWidth(Paint paramPaint, String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramPaint, paramString }, null, changeQuickRedirect, true, "45f0b8c6f6649a225b39a1b12258834a", new Class[] { Paint.class, String.class }, Float.TYPE);
    if (result.isSupported)
      return ((Float) result.result).floatValue();
    PooledPointF pooledPointF = measureTextSize(paramPaint, paramString);
    float f = pooledPointF.pointX;
    PooledPointF.recycle(pooledPointF);
    return f;
  }

  public static int dpToPx(float paramFloat) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { Float.valueOf(paramFloat) }, null, changeQuickRedirect, true, "71152a096399e3e7202660f87ab55dde", new Class[] { Float.TYPE }, Integer.TYPE);
    // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 1 dp at density
    // 2.75 is 3.25 and becomes 3, and at density 1.5 it is 2.0 and becomes 2. For negative input
    // the cast truncates toward zero instead, so -1 dp at 2.75 gives -2.
    return result.isSupported ? ((Integer) result.result).intValue() : (int)(paramFloat * (Resources.getSystem().getDisplayMetrics()).density + 0.5F);
  }

  public static int getScreenHeight(Context paramContext) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext }, null, changeQuickRedirect, true, "2423c7e19aa01b31987080655b9e1fdb", new Class[] { Context.class }, Integer.TYPE);
    return result.isSupported ? ((Integer) result.result).intValue() : paramContext.getResources().getDisplayMetrics().heightPixels;
  }

  public static int getScreenWidth(Context paramContext) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext }, null, changeQuickRedirect, true, "ad1d378290798a1f2fbb538963568c2a", new Class[] { Context.class }, Integer.TYPE);
    return result.isSupported ? ((Integer) result.result).intValue() : paramContext.getResources().getDisplayMetrics().widthPixels;
  }

  public static PooledPointF measureTextSize(Paint paramPaint, String paramString) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramPaint, paramString }, null, changeQuickRedirect, true, "ac3a6a6576542164764b6b3225fd0e67", new Class[] { Paint.class, String.class }, PooledPointF.class);
    if (result.isSupported)
      return (PooledPointF) result.result;
    // Take a point from the pool, initialised to (0, 0)
    PooledPointF pooledPointF;
    // Acquiring the point is its own patch point. When no patch handles it, a pooled object is
    // reused, so both coordinates are reset to 0.
    PatchProxyResult instanceResult = PatchProxy.proxy(new Object[] { Float.valueOf(0.0F), Float.valueOf(0.0F) }, null, PooledPointF.changeQuickRedirect, true, "377299802d5b1b7e4cc263abd40c763a", new Class[] { Float.TYPE, Float.TYPE }, PooledPointF.class);
    if (instanceResult.isSupported) {
      pooledPointF = (PooledPointF) instanceResult.result;
    } else {
      pooledPointF = PooledPointF.pool.acquire();
      pooledPointF.pointX = 0.0F;
      pooledPointF.pointY = 0.0F;
    }
    // Measuring into the point is another patch point; when a patch handles it, the point is
    // returned without the bounds step below.
    if (!PatchProxy.proxy(new Object[] { paramPaint, paramString, pooledPointF }, null, changeQuickRedirect, true, "a579d796b34e07144f94a9b8e48c55de", new Class[] { Paint.class, String.class, PooledPointF.class }, Void.TYPE).isSupported) {
      Rect rect = new Rect();
      rect.set(0, 0, 0, 0);
      // getTextBounds gives the tight box around the drawn glyphs, so the height depends on the
      // characters ("ace" is shorter than "Ag"), and an empty string measures 0 by 0.
      paramPaint.getTextBounds(paramString, 0, paramString.length(), rect);
      float f1 = rect.width();
      float f2 = rect.height();
      pooledPointF.pointX = f1;
      pooledPointF.pointY = f2;
    }
    return pooledPointF;
  }

  public static int spToPx(float paramFloat) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { Float.valueOf(paramFloat) }, null, changeQuickRedirect, true, "87b3b6cf0d85a868ff081ad52dec2e07", new Class[] { Float.TYPE }, Integer.TYPE);
    // scaledDensity includes the user's font size setting, so the same sp value yields more pixels
    // with larger system text. Rounding works as in dpToPx.
    return result.isSupported ? ((Integer) result.result).intValue() : (int)(paramFloat * (Resources.getSystem().getDisplayMetrics()).scaledDensity + 0.5F);
  }
}
