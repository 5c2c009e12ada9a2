/*
 * Supplies the rise, fall and background colors used for price changes. Each color getter parses a
 * fixed hex string the first time it is called and keeps the result in its field, treating 0 as
 * not yet parsed. The rise and fall getters choose between the dark green and bright red values
 * according to the ThemeMode in config. All callers go through the single shared instance, so the
 * cached fields are shared.
 */
package stockcache;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 涨跌颜色主题
 */
public final class ColorTheme {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single shared instance; a separate instance would parse and cache its own copies.
     */
    public static final ColorTheme instance = new ColorTheme();


    // 缓存默认主题变量
    public int brightRedColor;
    /**
     * Opaque red returned by getRedBgColor; it is separate from brightRedColor, which getRiseColor
     * and getFallColor use.
     */
    public int redColor;
    public int translucentRedColor; // 不透明度约5%
    public int darkGreenColor;
    public int greenColor;
    public int translucentGreenColor; // 不透明度约5%
    public int fallbackColor;
    public int extraColor;
    public int greyColor; // 默认是灰色
    public int neutralBgColor;
    public int neutralBgAlphaColor;


    /**
     * Two redirect checks run in turn before the default body, and either one can supply the
     * value.
     */
    public final int getGreyColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ccb958c73d7b993e1e0f23936a7bc1b8", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fab24dbb70440fc2ee160c2b46064c7e", new Class[0], Integer.TYPE);
            if (innerResult.isSupported) {
                return (Integer) innerResult.result;
            }
            // Zero marks an unparsed field; this works because none of the strings here parse to
            // 0, since a six-digit string gets full alpha and the eight-digit ones have a nonzero
            // alpha byte.
            if (greyColor == 0) {
                greyColor = Color.parseColor("#9E9E9E");
            }
            return greyColor;
        }
    }



    public final int getGreenBgAlphaColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aac03bcf41f65d2771fde359e24a46c8", new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }else {
            // The eight-digit form puts alpha first, so this is the same RGB as greenColor drawn
            // mostly transparent.
            if (translucentGreenColor == 0) {
                translucentGreenColor = Color.parseColor("#0D1BC07D");
            }

            return translucentGreenColor;
        }


    }


    /**
     * Plain opaque green, not the dark green used for rise or fall.
     */
    public final int getGreenBgColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "04ffda7b5d4bb02357269fa4a72891ab", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            if (greenColor == 0) {
                greenColor = Color.parseColor("#1BC07D");
            }
            return greenColor;
        }
    }

    /**
     * Green side of the rise and fall pair chosen by getRiseColor and getFallColor.
     */
    public final int getDarkGreenColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a82547ea340af35f2d63cd775735e4e1", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            if (darkGreenColor == 0) {
                darkGreenColor = Color.parseColor("#05AA3B");
            }
            return darkGreenColor;
        }
    }

    public final int getRedBgAlphaColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6eb17557e74a76da07a6deb056b85c21", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            if (translucentRedColor == 0) {
                // Same RGB as redColor with the low alpha prefix, mirroring getGreenBgAlphaColor.
                translucentRedColor = Color.parseColor("#0DFB2F3B");
            }

            return translucentRedColor;
        }
    }

    public final int getRedBgColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bc65e8428cb256055c9447892a201baf", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            if (redColor == 0) {
                redColor = Color.parseColor("#FB2F3B");
            }
            return redColor;
        }
    }

    /**
     * Red side of the rise and fall pair.
     */
    public final int getBrightRedColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "28e26faa858d85a3f0dd94ea00acc770", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            if (brightRedColor == 0) {
                brightRedColor = Color.parseColor("#FD4331");
            }
            return brightRedColor;
        }
    }


    // 涨跌配置
    public ThemeMode config;

    /**
     * Falls back to defaultConfig when nothing is set and, unlike the color getters, has no
     * redirect check; setting config to greenRiseConfig before reading colors swaps rise and fall.
     */
    public final ThemeMode getConfig() {
            if (config == null)
                config = ThemeMode.defaultConfig;
            return config;
    }


    public final int getRiseColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "af29ed730e7a6832329619258e132c26", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Rise and fall are always opposite colors. Under greenRiseConfig rise is dark green
            // and fall is bright red; any other config swaps them.
            if (this.getConfig() == ThemeMode.greenRiseConfig) {
                return this.getDarkGreenColor();
            }
            return this.getBrightRedColor();
        }

    }

    /**
     * Returns the opposite of getRiseColor for the same config: defaultConfig gives dark green
     * here and greenRiseConfig gives bright red.
     */
    public final int getFallColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "497c0ae2c33372adfdf5f658db8dcaf1", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            if (this.getConfig() == ThemeMode.greenRiseConfig) {
                return this.getBrightRedColor();
            }
            return this.getDarkGreenColor();
        }

    }


    // 风格类型
    public enum ThemeMode
    {
        /**
         * Only greenRiseConfig is tested by name; defaultConfig is also what getConfig falls back
         * to.
         */
        defaultConfig, greenRiseConfig;

        public static ChangeQuickRedirect changeQuickRedirect;

        private ThemeMode()
        {
        }
    }
}
