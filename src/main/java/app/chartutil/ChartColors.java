/*
 * Supplies the ARGB color ints used to paint price rises, falls and unchanged values. Fixed red
 * and green literals are parsed lazily into static fields, with separate day and night values
 * chosen by SkinManager.isNightMode. The config colors come straight from ColorTheme.instance.
 * getRiseColor and getFallColor swap red and green depending on whether the theme config is
 * greenRiseConfig. The remaining methods pick among these colors by sign or by comparison, using
 * the theme grey for zero, and each one first returns the PatchProxy result whenever the proxy
 * reports isSupported.
 */
package app.chartutil;

import android.graphics.Color;

import skin.SkinManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stockcache.ColorTheme;

/**
 * 涨跌颜色工具；统一 cache 主题色并提供正/负/中性配置色。
 */
public final class ChartColors {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily parsed color caches, where 0 means not parsed yet; a parsed opaque color has alpha
     * 0xFF and so is never 0, so each field is parsed at most once.
     */
    public static int redColor = 0;
    public static int redColorDark = 0;
    public static int greenColor = 0;
    public static int greenColorDark = 0;

    /**
     * 主题缓存绿色。
     */
    public static int getGreenColor() {
        // When the proxy reports isSupported, its boxed Integer result is returned and the body
        // below is skipped; the same guard opens each method here.
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "db203d2eaa1f038e9fac4bc8bff2ddc3", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // Day and night greens live in different fields, so switching skins reads the other cached
        // value instead of overwriting one.
        if (SkinManager.isNightMode()) {
            if (greenColorDark == 0) {
                greenColorDark = Color.parseColor("#05AA3B");
            }
            return greenColorDark;
        }

        if (greenColor == 0) {
            greenColor = Color.parseColor("#039332");
        }
        return greenColor;
    }

    /**
     * 主题缓存的红色。
     */
    public static int getRedColor() {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "4be36bd2b7cd0b9f57410bf989fe9fbd", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // The night-mode check runs on every call, so a skin change takes effect at the next call
        // without clearing any cache.
        if (SkinManager.isNightMode()) {
            if (redColorDark == 0) {
                redColorDark = Color.parseColor("#FD4311");
            }
            return redColorDark;
        } else {
            if (redColor == 0) {
                redColor = Color.parseColor("#EB3F2E");
            }
            return redColor;
        }
    }

    /**
     * 当前主题下的跌色。
     */
    public static int getFallColor() {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b233097bf7352c42812db8dd621316ff", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // Under greenRiseConfig the fall color is red, otherwise green; both come from the fixed
        // literals, not from ColorTheme's own colors.
        if (ColorTheme.instance.getConfig() == ColorTheme.ThemeMode.greenRiseConfig) {
            // 绿涨红跌
            return getRedColor();
        } else {
            // 红涨绿跌
            return getGreenColor();
        }
    }

    /**
     * 当前主题下的涨色。
     */
    public static int getRiseColor() {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "292ea2be77b396b1d43318b286a0d3cd", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // Mirror of getFallColor, so within one config the rise and fall colors come from opposite
        // literals.
        if (ColorTheme.instance.getConfig() == ColorTheme.ThemeMode.greenRiseConfig) {
            // 绿涨红跌
            return getGreenColor();
        } else {
            // 红涨绿跌
            return getRedColor();
        }
    }

    /**
     * 按涨跌幅方向着色；为 0 时返回中性配置色。
     */
    public static int getColorForChange(double change) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{new Double(change)}, null, changeQuickRedirect, true, "e00cf525a51786644775a749c0758d48", new Class[]{Double.TYPE}, Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // The sign picks the color: 1.5 gives the rise color and -0.2 the fall color, while 0,
        // -0.0 and NaN fail both comparisons and get the neutral grey.
        if (change > 0) {
            return getRiseColor();
        } else if (change < 0) {
            return getFallColor();
        } else {
            return getNeutralConfigColor();
        }
    }

    /**
     * Fall color taken from ColorTheme rather than from the cached literals, so this path makes no
     * SkinManager or greenRiseConfig check of its own.
     */
    public static int getNegativeConfigColor() {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "5b851db76c823c8582f83058b6438daf", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // getConfigColorForChange uses this for change < 0.
        return ColorTheme.instance.getFallColor();
    }

    /**
     * 按大小关系着色：前两数不等时比较前两数，相等时比较后两数。
     *
     * <p>三个数都相等时，mode 为 0 则按第三个数的正负着色，否则返回 mode。
     */
    public static int getColorByOrder(double last, double current, double wavePrice, int mode) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{new Double(last), new Double(current), new Double(wavePrice), new Integer(mode)}, null, changeQuickRedirect, true, "6535ecb1f3e0bcf4a0e1a2ef89b37dd5", new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE}, Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // When last equals current, current is compared with wavePrice instead: last 10, current
        // 10, wavePrice 9.5 gives the rise color, while last 10, current 9 gives the fall color
        // whatever wavePrice is.
        if (last == current) {
            if (current == wavePrice) {
                // With all three equal, mode 0 colors by the sign of wavePrice (10 gives the rise
                // color, 0 the grey); any other mode is returned unchanged, so callers pass a
                // ready color int there.
                return mode == 0 ? getColorForChange(wavePrice) : mode;
            } else if (current > wavePrice) {
                return getRiseColor();
            } else {
                return getFallColor();
            }
        } else {
            if (current > last) {
                return getRiseColor();
            } else {
                return getFallColor();
            }
        }
    }

    /**
     * Theme grey, used for zero change and for the middle slot of buildColorGradient.
     */
    public static int getNeutralConfigColor() {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "094bc19ea2b699af4a76038860fe807c", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        return ColorTheme.instance.getGreyColor();
    }

    public static int getPositiveConfigColor() {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "ae4a1eee27baf7b89373d8cba5a0a822", new Class[0], Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // getConfigColorForChange uses this for change > 0.
        return ColorTheme.instance.getRiseColor();
    }

    /**
     * 按正负号返回正值 / 中性 / 负值配置色。
     */
    public static int getConfigColorForChange(double change) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{new Double(change)}, null, changeQuickRedirect, true, "0be4067048cea48d96ab2aeacf2925d7", new Class[]{Double.TYPE}, Integer.TYPE);
        if (_robustPR.isSupported) {
            return ((Integer) _robustPR.result).intValue();
        }
        // Same sign test as getColorForChange, but it delegates to ColorTheme's rise, grey and
        // fall colors instead of the red/green swap done in this class.
        if (change > 0) {
            return getPositiveConfigColor();
        } else if (change < 0) {
            return getNegativeConfigColor();
        } else {
            return getNeutralConfigColor();
        }
    }

    /**
     * 按长度生成颜色数组：中间之前为正值配置色，中间为中性色，之后为负值配置色。
     */
    public static int[] buildColorGradient(int length) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{new Integer(length)}, null, changeQuickRedirect, true, "9ae3decb91313c77f720d3bda4d9f3bc", new Class[]{Integer.TYPE}, int[].class);
        if (_robustPR.isSupported) {
            return (int[]) _robustPR.result;
        }
        // A length of 0 yields an empty array, and a negative length makes the allocation throw.
        // With mid = length/2 + 1, length 5 gives mid 3: indices 0 and 1 are positive, index 2 is
        // grey and indices 3 and 4 are negative. Length 4 also gives mid 3, so it has two positive
        // slots, one grey and one negative. Length 1 gives a single grey.
        int[] ret = new int[length];
        int mid = (length >> 1) + 1;
        for (int i = 1; i <= length; i++) {
            if (i < mid) {
                ret[i - 1] = getPositiveConfigColor();
            } else if (i == mid) {
                ret[mid - 1] = getNeutralConfigColor();
            } else {
                ret[i - 1] = getNegativeConfigColor();
            }
        }
        return ret;
    }
}
