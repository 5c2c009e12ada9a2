/*
 * Groups unrelated static helpers for the app's views, charts and reporting code. Most setters for
 * skinnable and rounded views first offer the call to Robust's PatchProxy on the owner view and
 * return early when a patch reports isSupported. They then repeat the check on the owner's helper
 * object before writing a helper field and calling the helper's matching refresh. A second family
 * turns small 1-based int codes into names or HTTP statuses, and a third maps Android View
 * visibility to and from those codes. The rest are string-building, chart-axis and event-tracking
 * shortcuts.
 */
package app.resource;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import app.chart3.YAxis;
import app.roundview.RoundViewHelper;
import app.roundview.RoundViewOwner;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import com.meituan.robust.PatchProxy;
import com.umeng.commonsdk.debug.UMLogUtils;
import chart2.ViewConfig;
import shape.CornerShape;
import shape.FixedRadiusShape;
import shape.PercentRadius;
import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinViewHelper;
import skin.widget.SkinnableView;
import stockchart2.BaseStockChartView;
import tracking.EventFlusher;
import tracking.EventTracker;
import util.IntArrays;
import util.device.StringPredicate;

/**
 * Besides the static helpers, an instance can serve as a StringPredicate.
 */
public final class ViewUtils implements StringPredicate {

  /**
   * Returns the builder rather than a String, so more text can be appended. append turns a null
   * argument into the text "null".
   */
  public static StringBuilder appendPair(String str1, String str2) {
    return new StringBuilder().append(str1).append(str2);
  }

  /**
   * 顺序拼接三个字符串，使用同一 StringBuilder。
   */
  public static StringBuilder concatThree(String str1, String str2, String str3) {
    // Unlike appendPair, a null str1 throws NullPointerException here, because the
    // StringBuilder(String) constructor reads its length. A null str2 or str3 still becomes
    // "null".
    return new StringBuilder(str1).append(str2).append(str3);
  }

  /**
   * 统一配置 Y 轴：先设置最小值/最大值，再返回左轴。
   */
  public static YAxis configureLeftAxis(BaseStockChartView stockChartView, double minValue, double maxValue) {
    // Passes the min and max to the left axis' computeMinMax first, then returns the axis from a
    // second getLeftAxis call.
    stockChartView.getLeftAxis().computeMinMax(minValue, maxValue);
    return stockChartView.getLeftAxis();
  }

  public static void trackEvent(String eventName) {
    // getInstance is read once, so record and commit both go to the same tracker object before the
    // static flush runs.
    EventTracker eventTracker = EventTracker.getInstance();
    eventTracker.record(eventName);
    eventTracker.commit();
    EventFlusher.flush();
  }

  /**
   * 设置 RoundViewOwner 的描边颜色：Robust 补丁拦截 → 写入 RoundViewHelper → 刷新
   */
  public static void setRoundBackground(RoundViewOwner owner, SkinColor skinColor) {
    // Two patch checks guard the write, one against the owner view and one against its
    // RoundViewHelper. If either reports isSupported, the helper field is left untouched. The
    // colour is stored as the helper's borderColor, and refresh runs after that assignment.
    if (PatchProxy.proxy(new Object[]{skinColor}, owner, RoundViewOwner.changeQuickRedirect, false,
        "24d30c95bc7be97becf258d87708eb08", new Class[]{SkinColor.class}, void.class).isSupported) {
      return;
    }
    RoundViewHelper helper = owner.getRoundViewHelper();
    if (!PatchProxy.proxy(new Object[]{skinColor}, helper, RoundViewHelper.changeQuickRedirect, false,
        "eec63070542b1fe9b379996230993f58", new Class[]{SkinColor.class}, void.class).isSupported) {
      helper.borderColor = skinColor;
      helper.refresh();
    }
  }

  /**
   * 设置 RoundViewOwner 的描边宽度：Robust 补丁拦截 → 写入 RoundViewHelper → 刷新
   */
  public static void setRoundRadius(RoundViewOwner owner, float radius) {
    // The float is boxed into a Float because the patch call takes its arguments as an Object
    // array. The value is stored as the helper's strokeWidth; corner shapes are set through
    // setRoundRadiusPx, setRoundRadiusPercent and setRoundShape instead.
    if (PatchProxy.proxy(new Object[]{new Float(radius)}, owner, RoundViewOwner.changeQuickRedirect, false,
        "9bc2547dbbdfbb272d5992fc329c00bc", new Class[]{float.class}, void.class).isSupported) {
      return;
    }
    RoundViewHelper helper = owner.getRoundViewHelper();
    if (!PatchProxy.proxy(new Object[]{new Float(radius)}, helper, RoundViewHelper.changeQuickRedirect, false,
        "625be990b9e5b82699ffbe3ce0ba8e64", new Class[]{float.class}, void.class).isSupported) {
      helper.strokeWidth = radius;
      helper.refresh();
    }
  }

  /**
   * 设置 SkinnableView 的背景资源：Robust 补丁拦截 → 写入 SkinViewHelper → 刷新背景
   */
  public static void setSkinBackground(SkinnableView skinnableView, SkinResId skinResId) {
    if (PatchProxy.proxy(new Object[]{skinResId}, skinnableView, SkinnableView.changeQuickRedirect, false,
        "084e5c34b80706891891581110b63551", new Class[]{SkinResId.class}, void.class).isSupported) {
      return;
    }
    SkinViewHelper helper = skinnableView.getSkinViewHelper();
    if (!PatchProxy.proxy(new Object[]{skinResId}, helper, SkinViewHelper.changeQuickRedirect, false,
        "eb5323e79f0d6f938802c65e8cfc7e4d", new Class[]{SkinResId.class}, void.class).isSupported) {
      helper.backgroundRes = skinResId;
      helper.updateBackground();
    }
  }

  /**
   * 设置 SkinnableView 的背景颜色：Robust 补丁拦截 → 写入 SkinViewHelper → 刷新背景
   */
  public static void setSkinBackgroundColor(SkinnableView skinnableView, SkinColor skinColor) {
    if (PatchProxy.proxy(new Object[]{skinColor}, skinnableView, SkinnableView.changeQuickRedirect, false,
        "6ccee32797322c50fd043bc72f30a90c", new Class[]{SkinColor.class}, void.class).isSupported) {
      return;
    }
    SkinViewHelper helper = skinnableView.getSkinViewHelper();
    // Shares updateBackground with setSkinBackground; the only difference is that this one writes
    // backgroundColor instead of backgroundRes.
    if (!PatchProxy.proxy(new Object[]{skinColor}, helper, SkinViewHelper.changeQuickRedirect, false,
        "26576db0c780ebff16e0dddd9016f1b4", new Class[]{SkinColor.class}, void.class).isSupported) {
      helper.backgroundColor = skinColor;
      helper.updateBackground();
    }
  }

  /**
   * 设置 SkinnableView 的图片位图：Robust 补丁拦截 → 写入 SkinViewHelper → 刷新图片
   */
  public static void setSkinImageBitmap(SkinnableView skinnableView, SkinBitmap bitmap) {
    if (PatchProxy.proxy(new Object[]{bitmap}, skinnableView, SkinnableView.changeQuickRedirect, false,
        "6d14890fafc7de8017b35883431debdf", new Class[]{SkinBitmap.class}, void.class).isSupported) {
      return;
    }
    SkinViewHelper helper = skinnableView.getSkinViewHelper();
    if (!PatchProxy.proxy(new Object[]{bitmap}, helper, SkinViewHelper.changeQuickRedirect, false,
        "e19c7c9a735f18ea8b36c6a9ecf20d4e", new Class[]{SkinBitmap.class}, void.class).isSupported) {
      // Both this method and setSkinSrc end in updateImageSrc. This one writes imageBitmap, and
      // setSkinSrc writes imageRes.
      helper.imageBitmap = bitmap;
      helper.updateImageSrc();
    }
  }

  /**
   * 设置 SkinnableView 的图片资源：Robust 补丁拦截 → 写入 SkinViewHelper → 刷新图片
   */
  public static void setSkinSrc(SkinnableView skinnableView, SkinResId skinResId) {
    if (PatchProxy.proxy(new Object[]{skinResId}, skinnableView, SkinnableView.changeQuickRedirect, false,
        "a2169a5018e4608320fa4948df49e5d6", new Class[]{SkinResId.class}, void.class).isSupported) {
      return;
    }
    SkinViewHelper helper = skinnableView.getSkinViewHelper();
    if (!PatchProxy.proxy(new Object[]{skinResId}, helper, SkinViewHelper.changeQuickRedirect, false,
        "45b2b0c8b223db1fc1e5cf61fb842cc3", new Class[]{SkinResId.class}, void.class).isSupported) {
      helper.imageRes = skinResId;
      helper.updateImageSrc();
    }
  }

  /**
   * 设置 SkinnableView 的文字颜色：Robust 补丁拦截 → 写入 SkinViewHelper → 刷新颜色
   */
  public static void setSkinTextColor(SkinnableView skinnableView, SkinColor skinColor) {
    if (PatchProxy.proxy(new Object[]{skinColor}, skinnableView, SkinnableView.changeQuickRedirect, false,
        "a720683164146b827ab86181c6cd0c5b", new Class[]{SkinColor.class}, void.class).isSupported) {
      return;
    }
    SkinViewHelper helper = skinnableView.getSkinViewHelper();
    if (!PatchProxy.proxy(new Object[]{skinColor}, helper, SkinViewHelper.changeQuickRedirect, false,
        "3acdc4fcf15018164a7d07f405e17842", new Class[]{SkinColor.class}, void.class).isSupported) {
      // The value is written first, then updateTextColors repaints the helper's own view with it.
      helper.textColor = skinColor;
      helper.updateTextColors(helper.view);
    }
  }

  /**
   * 设置 SkinnableView 的提示文字颜色：Robust 补丁拦截 → 写入 SkinViewHelper → 刷新颜色
   */
  public static void setSkinTextColorHint(SkinnableView skinnableView, SkinColor skinColor) {
    if (PatchProxy.proxy(new Object[]{skinColor}, skinnableView, SkinnableView.changeQuickRedirect, false,
        "4906f53a44fba5a7c6c400dc61827cab", new Class[]{SkinColor.class}, void.class).isSupported) {
      return;
    }
    SkinViewHelper helper = skinnableView.getSkinViewHelper();
    if (!PatchProxy.proxy(new Object[]{skinColor}, helper, SkinViewHelper.changeQuickRedirect, false,
        "73174707086dacc957acaf260d3074f3", new Class[]{SkinColor.class}, void.class).isSupported) {
      helper.hintTextColor = skinColor;
      // Writes hintTextColor, then calls the same updateTextColors on the helper's view that
      // setSkinTextColor uses.
      helper.updateTextColors(helper.view);
    }
  }

  // 将 View 可见性映射为状态值：2=VISIBLE，3=GONE，4=INVISIBLE
  public static int mapVisibility(int visibility) {
    // The returned codes are the ones that visibilityName and applyFinalState read. Code 1 is
    // never produced here.
    if (visibility == 4) {
      return 4;
    }
    if (visibility == 8) {
      return 3;
    }
    if (visibility != 0) {
      // Any input other than 0, 4 or 8 (VISIBLE, INVISIBLE and GONE in android.view.View) throws.
      // For example, 1 gives the message "Unknown visibility 1".
      throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
    }
    return 2;
  }

  /**
   * 偏移量加字符串长度：String.valueOf(str).length() + offset
   */
  public static int lengthWithOffset(String str, int offset) {
    // String.valueOf turns null into "null", so a null str counts as 4 characters. For example,
    // ("abc", 2) gives 5 and (null, 2) gives 6. The sum wraps around on int overflow.
    return String.valueOf(str).length() + offset;
  }

  /**
   * 拼接前缀字符串与 int 值：new StringBuilder(prefix).append(value).toString()
   */
  public static String concatInt(String prefix, int value) {
    // mapVisibility uses this for its error text. A null prefix throws NullPointerException from
    // the StringBuilder constructor.
    return new StringBuilder(prefix).append(value).toString();
  }

  /**
   * 拼接前缀字符串与 long 值：new StringBuilder(prefix).append(value).toString()
   */
  public static String concatLong(String prefix, long value) {
    return new StringBuilder(prefix).append(value).toString();
  }

  public static String concatStrings(String str1, String str2) {
    // String + turns a null operand into "null", so this never throws, unlike concatThreeStrings
    // with a null first argument.
    return str1 + str2;
  }

  /**
   * 顺序拼接三个字符串：new StringBuilder(str1).append(str2).append(str3).toString()
   */
  public static String concatThreeStrings(String str1, String str2, String str3) {
    return new StringBuilder(str1).append(str2).append(str3).toString();
  }

  /**
   * url 包装后追加到 StringBuilder：sb.append(UMLogUtils.makeUrl(url)), sb.toString()
   */
  public static String appendUrl(String url, StringBuilder sb) {
    // Appends to the caller's builder and returns its whole text. Anything already in sb comes
    // first in the result, and sb still holds the URL afterwards.
    sb.append(UMLogUtils.makeUrl(url));
    return sb.toString();
  }

  /**
   * 顺序追加 int 和 String 到 StringBuilder：sb.append(num), sb.append(str), sb.toString()
   */
  public static String appendIntAndString(StringBuilder sb, int num, String str) {
    // Also mutates the caller's builder. With sb holding "a", the call (sb, 3, "b") returns "a3b"
    // and leaves sb holding "a3b".
    sb.append(num);
    sb.append(str);
    return sb.toString();
  }

  /**
   * 根据索引从 StockChartConfig 取线颜色并设置宽度，拼接前缀字符串
   */
  public static StringBuilder applyLineColor(int colorIndex, ViewConfig viewConfig, String prefix) {
    int lineColor = StockChartConfig.getLineColor(colorIndex);
    viewConfig.setWidth(lineColor);
    // The returned builder holds only the prefix and does not depend on viewConfig. A null prefix
    // throws NullPointerException.
    return new StringBuilder(prefix);
  }

  public static void fail(Object target, int first, int second, int third) {
    // Throwing null raises NullPointerException, so every call ends in that exception and none of
    // the four arguments is read.
    throw null;
  }

  @Override
  public boolean accept(String str) {
    // Returns true without reading the argument, so null and empty strings pass too.
    return true;
  }

  public static String sizeName(int num) {
    // Accepts 1 to 5. Any other value, 0 included, reaches throw null and raises
    // NullPointerException.
    if (num == 1) {
      return "UNKNOWN";
    } else if (num == 2) {
      return "SMALL";
    } else if (num == 3) {
      return "NORMAL";
    } else if (num == 4) {
      return "LARGE";
    } else if (num == 5) {
      return "XLARGE";
    } else {
      throw null;
    }
  }

  public static String requestStateName(int requestState) {
    // Uses the same labels as uploadStateName, but values outside 1 to 3 throw
    // NullPointerException here instead of returning the text "null".
    if (requestState == 1) {
      return "READY";
    } else if (requestState == 2) {
      return "SENT";
    } else if (requestState == 3) {
      return "COMPLETE";
    } else {
      throw null;
    }
  }

  public static String eventTypeName(int eventType) {
    // Same mapping as eventCategoryName, except that unknown values throw NullPointerException
    // instead of returning the text "null".
    if (eventType == 1) {
      return "Session";
    } else if (eventType == 2) {
      return "Interaction";
    } else if (eventType == 3) {
      return "Crash";
    } else if (eventType == 4) {
      return "Custom";
    } else if (eventType == 5) {
      return "RequestError";
    } else {
      throw null;
    }
  }

  public static String loadSourceName(int loadSource) {
    // Unmatched values return the four-letter string "null", not a null reference, so the result
    // is always printable text.
    if (loadSource == 1) {
      return "INITIALIZE";
    } else if (loadSource == 2) {
      return "RESOURCE_CACHE";
    } else if (loadSource == 3) {
      return "DATA_CACHE";
    } else if (loadSource == 4) {
      return "SOURCE";
    } else if (loadSource == 5) {
      return "ENCODE";
    } else if (loadSource == 6) {
      return "FINISHED";
    } else {
      return "null";
    }
  }

  public static String responseCodeName(int responseCode) {
    // Codes 1 to 8 line up with httpStatusCode. For example, 3 is FORBIDDEN here and 403 there,
    // and 8 is UNKNOWN here and -1 there. Other codes return the text "null".
    if (responseCode == 1) {
      return "OK";
    } else if (responseCode == 2) {
      return "UNAUTHORIZED";
    } else if (responseCode == 3) {
      return "FORBIDDEN";
    } else if (responseCode == 4) {
      return "ENTITY_TOO_LARGE";
    } else if (responseCode == 5) {
      return "INVALID_AGENT_ID";
    } else if (responseCode == 6) {
      return "UNSUPPORTED_MEDIA_TYPE";
    } else if (responseCode == 7) {
      return "INTERNAL_SERVER_ERROR";
    } else if (responseCode == 8) {
      return "UNKNOWN";
    } else {
      return "null";
    }
  }

  public static String uploadStateName(int uploadState) {
    // Shifts the input to zero-based before the nested ternary. 1 gives i = 0 and READY, 3 gives i
    // = 2 and COMPLETE, and 0 gives i = -1, which falls through to "null".
    int i = uploadState - 1;
    return i != 0 ? i != 1 ? i != 2 ? "null" : "COMPLETE" : "SENT" : "READY";
  }

  public static String triggerTypeName(int type) {
    if (type == 1) {
      return "Network";
    } else if (type == 2) {
      return "HttpError";
    } else if (type == 3) {
      return "Method";
    } else if (type == 4) {
      return "Activity";
    } else if (type == 5) {
      return "Custom";
    } else if (type == 6) {
      return "Any";
    } else if (type == 7) {
      return "Machine";
    } else {
      return "null";
    }
  }

  public static String protocolName(int num) {
    // Uses the same zero-based shift: 1 is HTTP, 2 is HTTPS, and anything else gives the text
    // "null".
    int i = num - 1;
    return i != 0 ? i != 1 ? "null" : "HTTPS" : "HTTP";
  }

  public static String languageName(int language) {
    if (language == 1) {
      return "DEFAULT";
    } else if (language == 2) {
      return "ZH";
    } else if (language == 3) {
      return "EN";
    } else {
      return "null";
    }
  }

  public static String jsonTokenName(int i) {
    // Values 1 to 10 are token kinds. 0, 11 and negative values return the text "null".
    if (i == 1) {
      return "BEGIN_ARRAY";
    } else if (i == 2) {
      return "END_ARRAY";
    } else if (i == 3) {
      return "BEGIN_OBJECT";
    } else if (i == 4) {
      return "END_OBJECT";
    } else if (i == 5) {
      return "NAME";
    } else if (i == 6) {
      return "STRING";
    } else if (i == 7) {
      return "NUMBER";
    } else if (i == 8) {
      return "BOOLEAN";
    } else if (i == 9) {
      return "NULL";
    } else if (i == 10) {
      return "END_DOCUMENT";
    } else {
      return "null";
    }
  }

  public static String visibilityName(int visibility) {
    // These codes are shared with mapVisibility, effectiveVisibility and applyFinalState. Only
    // applyFinalState uses 1, for which it removes the view from its parent.
    if (visibility == 1) {
      return "REMOVED";
    } else if (visibility == 2) {
      return "VISIBLE";
    } else if (visibility == 3) {
      return "GONE";
    } else if (visibility == 4) {
      return "INVISIBLE";
    } else {
      return "null";
    }
  }

  public static String eventCategoryName(int eventType) {
    if (eventType == 1) {
      return "Session";
    } else if (eventType == 2) {
      return "Interaction";
    } else if (eventType == 3) {
      return "Crash";
    } else if (eventType == 4) {
      return "Custom";
    } else if (eventType == 5) {
      return "RequestError";
    } else {
      return "null";
    }
  }

  public static int[] allValues() {
    return IntArrays.values(8);
  }

  public static void refreshSkin(SkinnableView skinnableView) {
    // Only the owner-level patch check runs here; there is no second check on the helper before
    // applyAll.
    if (PatchProxy.proxy(new Object[0], skinnableView, SkinnableView.changeQuickRedirect, false,
        "de7a19e0f9207b70a79c3727fec938b8", new Class[0], void.class).isSupported) {
      return;
    }
    skinnableView.getSkinViewHelper().applyAll();
  }

  /**
   * 设置 RoundViewOwner 的固定圆角半径：new FixedRadiusShape(radius) → setShape
   */
  public static void setRoundRadiusPx(RoundViewOwner roundViewOwner, float radius) {
    // Builds a new FixedRadiusShape on every call and hands it to setShape. Unlike setRoundRadius,
    // this leaves strokeWidth alone, and it has only the owner-level patch check.
    if (PatchProxy.proxy(new Object[]{new Float(radius)}, roundViewOwner, RoundViewOwner.changeQuickRedirect, false,
        "cd54aa3ad51ac083765162b69cd46301", new Class[]{float.class}, void.class).isSupported) {
      return;
    }
    FixedRadiusShape fixedRadiusShape = new FixedRadiusShape(radius);
    roundViewOwner.getRoundViewHelper().setShape(fixedRadiusShape);
  }

  /**
   * 设置 RoundViewOwner 的百分比圆角：new PercentRadius(percent) → setShape
   */
  public static void setRoundRadiusPercent(RoundViewOwner roundViewOwner, float percent) {
    if (PatchProxy.proxy(new Object[]{new Float(percent)}, roundViewOwner, RoundViewOwner.changeQuickRedirect, false,
        "c261d48458a49605f6f75362534b796e", new Class[]{float.class}, void.class).isSupported) {
      return;
    }
    // The raw float is wrapped as given; nothing here limits its range.
    PercentRadius percentRadius = new PercentRadius(percent);
    roundViewOwner.getRoundViewHelper().setShape(percentRadius);
  }

  /**
   * 设置 RoundViewOwner 的圆角形状：get RoundViewHelper → setShape
   */
  public static void setRoundShape(RoundViewOwner owner, CornerShape shape) {
    if (PatchProxy.proxy(new Object[]{shape}, owner, RoundViewOwner.changeQuickRedirect, false,
        "fd6e899b1119d26091b69229da2e1d47", new Class[]{CornerShape.class}, void.class).isSupported) {
      return;
    }
    // Hands the caller's shape to setShape directly instead of building one, unlike the two radius
    // setters.
    owner.getRoundViewHelper().setShape(shape);
  }

  public static final void applyFinalState(int state, View view) {
    // Codes follow visibilityName: 1 removes the view, and 2, 3 and 4 set VISIBLE, GONE and
    // INVISIBLE. 0 throws NullPointerException. Values from 5 up, and negative values, return
    // without changing the view.
    if (state == 0) {
      throw null;
    }
    int i = state - 1;
    if (i == 0) {
      // A view with no parent is left as it is, since there is no container to remove it from.
      ViewGroup viewGroup = (ViewGroup) view.getParent();
      if (viewGroup != null) {
        // Logging happens only when FragmentManager reports logging enabled at level 2, the
        // Log.VERBOSE level that Log.v writes at.
        if (FragmentManager.isLoggingEnabled(2)) {
          Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
        }
        viewGroup.removeView(view);
        return;
      }
      return;
    } else if (i == 1) {
      if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
      }
      // The parameter is reused to hold the View constant for the single setVisibility call at the
      // end: 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE.
      state = 0;
    } else if (i == 2) {
      if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
      }
      state = 8;
    } else if (i != 3) {
      return;
    } else {
      if (FragmentManager.isLoggingEnabled(2)) {
        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
      }
      state = 4;
    }
    view.setVisibility(state);
  }

  public static int effectiveVisibility(View view) {
    // A fully transparent view that is VISIBLE counts as code 4 (INVISIBLE). Otherwise the Android
    // visibility is mapped, so alpha 0 with GONE still gives 3, and an unexpected visibility
    // throws inside mapVisibility.
    if (view.getAlpha() == 0.0F && view.getVisibility() == 0) {
      return 4;
    }
    return mapVisibility(view.getVisibility());
  }

  public static float interpolate(float value, float srcMin, float srcRange, float dstMin) {
    // The third argument acts as a scale factor. For example, (5, 2, 0.5, 10) gives (5 - 2) * 0.5
    // + 10 = 11.5.
    return (value - srcMin) * srcRange + dstMin;
  }

  public static int httpStatusCode(int i) {
    // Pairs with responseCodeName's codes. 8 (UNKNOWN) has no status and gives -1, and values
    // outside 1 to 8 throw NullPointerException.
    if (i == 1) {
      return 200;
    } else if (i == 2) {
      return 401;
    } else if (i == 3) {
      return 403;
    } else if (i == 4) {
      return 413;
    } else if (i == 5) {
      return 450;
    } else if (i == 6) {
      return 415;
    } else if (i == 7) {
      return 500;
    } else if (i == 8) {
      return -1;
    } else {
      throw null;
    }
  }
}
