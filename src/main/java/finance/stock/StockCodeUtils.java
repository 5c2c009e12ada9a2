/*
 * Static helpers for stock codes and display strings: prefix tests against the shared prefix
 * tables, prefix stripping, board and sector checks, HTML entity decoding and list joining.
 * findPrefix is the common building block; it returns the first table entry that starts the code,
 * in table order. The entity table is a static map built lazily on first use and shared by every
 * caller. PriceTrend and TradeStopState are plain enums carried alongside these helpers.
 */
package finance.stock;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

/**
 * 股票代码小工具封装
 */
public final class StockCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 股票代码标记
     */
    public final static String[] marketPrefixes = new String[]{
            "sh",
            "sz",
            "of",
            "bj"
    };
    /**
     * isAShare tests these as prefixes, and isIndexCode tests them as whole codes.
     */
    public final static String[] aSharePrefixes = new String[]{
            "sh",
            "sz",
            "si",
            "bj",
    };
    /**
     * Prefixes that isFund treats as marking a fund code.
     */
    public final static String[] fundPrefixes = new String[]{
            "of",
            "fd"
    };



    /**
     * HTML 实体与对应字符
     */
    public static HashMap<String, String> htmlEntities;

    /**
     * Lowercases before matching, so "SH600000" becomes "600000", and the result stays lowercase
     * even when no prefix is found. A null argument throws from toLowerCase.
     */
    public static String stripMarketPrefix(String sc) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sc}, null, changeQuickRedirect, true, "0db2ab42b1a223d021a27185e27987c0", new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        sc = sc.toLowerCase();
        String prefix;
        // A second hook lets the prefix lookup itself be replaced. Without a patch, it falls
        // through to findPrefix with marketPrefixes.
        PatchProxyResult prefixProxy = PatchProxy.proxy(new Object[]{sc}, null, changeQuickRedirect, true, "3443b474c7a666e0db1f3e3ae76d19c9", new Class[]{String.class}, String.class);
        if (prefixProxy.isSupported) {
            prefix = (String) prefixProxy.result;
        } else {
            prefix = findPrefix(sc, marketPrefixes);
        }
        if (ObjectPathUtils.isNotEmptyString(prefix)) {
            sc = sc.substring(prefix.length(), sc.length());
        }
        return sc;
    }

    /**
     * Replaces every occurrence of each entity in the table, e.g. "A&amp;B" becomes "A&B". Any
     * exception, such as a null name failing at contains, is logged, and the text as replaced so
     * far is returned.
     */
    public static String decodeHtmlEntities(String fullName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fullName}, null, changeQuickRedirect, true, "a428bf5fe450483a4fd31441d53c0d06", new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            HashMap<String, String> hashMap = getHtmlEntities();
            for (String str : hashMap.keySet()) {
                if (fullName.contains(str)) {
                    fullName = fullName.replace(str, hashMap.get(str));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullName;
    }

    /**
     * 返回 sc 开头的第一个前缀，没有则返回 null
     */
    public static String findPrefix(String sc, String[] arrPrefixes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sc, arrPrefixes}, null, changeQuickRedirect, true, "e3215953f9da8c966ca54b83af52aa17", new Class[]{String.class, String[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Matching is case-sensitive and follows array order, so a prefix listed after a shorter
        // entry that starts it is never returned.
        for (String pf : arrPrefixes) {
            if (sc.startsWith(pf)) {
                return pf;
            }
        }
        return null;
    }

    public static HashMap<String, String> getHtmlEntities() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "cbe245e7e3174663d04133533e08ed7b", new Class[0], HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // Built on the first call, or again whenever ObjectPathUtils.isMapEmpty reports the shared
        // map empty. Callers get the shared instance itself, so entries they change affect every
        // later decode.
        if (ObjectPathUtils.isMapEmpty(htmlEntities)) {
            htmlEntities = new HashMap<>();
            htmlEntities.put("&#38;", "&");
            htmlEntities.put("&amp;", "&");
            htmlEntities.put("&quot;", "\"");
            htmlEntities.put("&#34;", "\"");
            htmlEntities.put("&pound;", "£");
        }
        return htmlEntities;
    }

    public static boolean isAShare(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "863dc83536042ac73a9f5da920de9091", new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Case-sensitive: "sh600000" counts as an A-share code but "SH600000" does not, because,
        // unlike stripMarketPrefix, this does not lowercase.
        return ObjectPathUtils.isNotEmptyString(findPrefix(str, aSharePrefixes));
    }

    public static boolean isFund(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "eaa8f157bf69005ace7b505075a1595b", new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ObjectPathUtils.isNotEmptyString(findPrefix(str, fundPrefixes));
    }

    /**
     * 判断是否是板块行情
     */
    public static boolean isSectorCode(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "c49dbfed7e36b10d9a23da9df3042086", new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The code is lowercased first, so "GN123" and "gn123" both count as sector codes.
        String str2 = str.toLowerCase();
        return str2.startsWith("gn") || str2.startsWith("hy") || str2.startsWith("dy");
    }

    /**
     * 判断是否恰好是 sh/sz/si/bj 之一
     */
    public static boolean isIndexCode(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "974c3b341e874bf3eaef80d2bece632e", new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Whole-string match after lowercasing: "SH" gives true, while "sh600000" gives false.
        String str2 = str.toLowerCase();
        for (String str3 : aSharePrefixes) {
            if (str2.equals(str3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断板块代码是不是 A 股
     */
    public static boolean isAShareBoard(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "5e71d2ec9cc1de33420593b9bdee6f78", new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Exact, case-sensitive match against five board codes; a null argument throws at the
        // first equals.
        return str.equals("hs_a") || str.equals("sh_a") || str.equals("sz_a") || str.equals("cyb") || str.equals("kcb");
    }


    public static String joinArray(String[] strings) {
        // The separator is fixed as a comma, which is also passed to the patch hook.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{strings, ","}, null, changeQuickRedirect, true, "d4828e37c7ea227a735dcdb13208a623", new Class[]{String[].class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (strings.length <= 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : strings) {
            // A separator is added only once the builder holds text, so leading empty strings
            // vanish without commas: ["", "a"] gives "a", while ["a", ""] gives "a,".
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    public static String joinList(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, "16157c2c5f8a6dffd7b3c7745a256aec", new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (ObjectPathUtils.isListEmpty(list)) {
            return "";
        }
        return joinListWithSeparator(",", list);
    }

    /**
     * The arguments are separator then list, while the hook receives list then separator. Each
     * element is cast to String, so a non-string element throws ClassCastException inside the
     * loop.
     */
    public static String joinListWithSeparator(String str, List list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, str}, null, changeQuickRedirect, true, "1840d26159e3510c9203542b3790233a", new Class[]{List.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (ObjectPathUtils.isListEmpty(list)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String str2 : (List<String>) list) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(str);
            }
            stringBuilder.append(str2);
        }
        return stringBuilder.toString();
    }

    /**
     * Three-state direction value with no fields of its own beyond the patch hook.
     */
    public enum PriceTrend {
        None,
        Raise,
        Falls;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each constant carries a stopCode. The codes skip 6 and jump to 105, so use stopCode rather
     * than ordinal() when converting to or from numbers.
     */
    public enum TradeStopState {
        None(0),
        StopHour1(1),
        StopDay1(2),
        StopContinue(3),
        StopIntraday(4),
        StopDay05(5),
        Pause(7),
        NotSell(8),
        Stop(9),
        Exit(10),
        WaitSell(11),
        NewWaitSell(105);

        public static ChangeQuickRedirect changeQuickRedirect;
        public int stopCode = 0;

        TradeStopState(int stopCode2) {
            this.stopCode = stopCode2;
        }
    }
}
