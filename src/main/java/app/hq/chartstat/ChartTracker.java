/*
 * Builds analytics events for chart interactions and posts them on the default EventBus. Each
 * track method fills a fresh map, always with a "type" entry and, for the buy/sell mock click, a
 * "location" entry. It passes that map with an event name such as hq_chart_kd, hq_chart_set,
 * hq_chart_t1 or hq_bs_mock to postEvent, which wraps both in a StatEvent. marketCode stands apart
 * and turns a MarketType into a short market string. Every method first offers its call to
 * PatchProxy, and when that reports isSupported the method returns early without running its own
 * body.
 */
package app.hq.chartstat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import finance.stock.MarketType;

import java.util.HashMap;
import java.util.Map;

import stat.StatEvent;

public final class ChartTracker {
    /**
     * Handed to every PatchProxy.proxy call in this class; nothing in the class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the market string for the enum's ordinal, or null for any ordinal outside 0 to 18.
     * For example, ordinal 3 with code "btc_x" gives "coin", while ordinal 3 with code "eur" gives
     * "wh". A null marketType throws NullPointerException at ordinal().
     */
    public static String marketCode(MarketType marketType, String code) {
        String str;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{marketType, code}, null, changeQuickRedirect, true, "ef1fc3a49f5c4039d875c8efac79cf0f", new Class[]{MarketType.class, String.class}, String.class);
        // A patched implementation's result is returned as-is, cast to String.
        if (result.isSupported) {
            return (String) result.result;
        }
        // cases are ordinals of MarketType
        switch (marketType.ordinal()) {
            case 0:
                str = "cn";
                break;
            case 1:
                str = "hk";
                break;
            case 2:
                str = "us";
                break;
            case 3:
                // Only this case reads code, so a null code throws here and is harmless for every
                // other ordinal; the prefix test is case-sensitive.
                if (code.startsWith("btc_")) {
                    str = "coin";
                    break;
                } else {
                    str = "wh";
                    break;
                }
            case 4:
                str = "fund";
                break;
            case 5:
                str = "future";
                break;
            case 6:
                str = "future";
                break;
            case 7:
                str = "future";
                break;
            case 8:
                str = "future";
                break;
            case 9:
                str = "bond";
                break;
            case 10:
                str = "bond";
                break;
            case 11:
                str = "newsampan";
                break;
            case 12:
                str = "worldIndex";
                break;
            case 13:
                str = "uk";
                break;
            case 14:
                str = "msci";
                break;
            case 15:
                str = "option";
                break;
            case 16:
                str = "option";
                break;
            case 17:
                str = "option";
                break;
            case 18:
                str = "future";
                break;
            default:
                str = null;
                break;
        }
        return str;
    }

    /**
     * Always sends type sub_button_number, and only the event name varies: hq_chart_kd when
     * KLineTypeChecks.isVisibleType accepts the period, hq_chart_t1 otherwise.
     */
    public static void trackSubButton(KlinePeriod klinePeriod) {
        if (PatchProxy.proxy(new Object[]{klinePeriod}, null, changeQuickRedirect, true, "c53a89f9a96f9f720b5bb4cf4bf1f168", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("type", "sub_button_number");
        postEvent(KLineTypeChecks.isVisibleType(klinePeriod) ? "hq_chart_kd" : "hq_chart_t1", hashMap);
    }

    /**
     * A null indicator reports hq_chart_set_all. Otherwise the type is hq_chart_set_ plus the
     * indicator's label, except that Volume and VolRate are renamed to VOL and amount.
     */
    public static void trackChartSet(IndicatorType indicatorType) {
        if (PatchProxy.proxy(new Object[]{indicatorType, new Byte((byte) 0)}, null, changeQuickRedirect, true, "d2bef7719051695d3a05ece97c69a9af", new Class[]{IndicatorType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        if (indicatorType == null) {
            hashMap.put("type", "hq_chart_set_all");
        } else {
            // Built first and then overridden for the two special indicators; a null label would
            // still concatenate as the text "null".
            String str = "hq_chart_set_" + indicatorType.label;
            if (indicatorType == IndicatorType.Volume) {
                str = "hq_chart_set_VOL";
            } else if (indicatorType == IndicatorType.VolRate) {
                str = "hq_chart_set_amount";
            }
            hashMap.put("type", str);
        }
        postEvent("hq_chart_set", hashMap);
    }

    /**
     * Shares the hq_chart_set event name with trackChartSet but takes the type string from the
     * caller unchanged, so the caller must supply the full type value.
     */
    public static void trackChartSetType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, "89bd7dc907f72daad04daea76a852cfd", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("type", type);
        postEvent("hq_chart_set", hashMap);
    }

    // Posts a stat event carrying the event name and parameters.
    public static void postEvent(String eventName, HashMap<String, String> hashMap) {
        if (PatchProxy.proxy(new Object[]{eventName, hashMap}, null, changeQuickRedirect, true, "916749a0ec696d1079040c4f1a78d1f0", new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        StatEvent event = new StatEvent(eventName, hashMap);
        EventBus.getDefault().post(event);
    }

    /**
     * Reports a forecast action under the same hq_chart_kd event that trackChartButton uses.
     */
    public static void trackForecast() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "14536439a34709432bba6391789e9fbb", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("type", "forecast");
        postEvent("hq_chart_kd", hashMap);
    }

    /**
     * Posts type = prefix + label under hq_chart_kd, choosing both by the indicator's ordinal.
     * isButton false turns sub_button_ into sub_click_ and chart_button_ into chart_click_. For
     * example, ordinal 1 with isButton false gives "sub_click_td1", and ordinal 51 with isButton
     * true gives "chart_button_null".
     */
    public static void trackChartButton(IndicatorType indicatorType, boolean isButton) {
        if (PatchProxy.proxy(new Object[]{indicatorType, new Byte(isButton ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "0f95033166ea7f5ef0f9ab231b55a4d6", new Class[]{IndicatorType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        String chartPrefix = "chart_button_";
        String prefix = "sub_button_";
        // Reading label before the switch means a null indicatorType throws NullPointerException
        // here.
        String label = indicatorType.label;
        // cases are ordinals of IndicatorType
        switch (indicatorType.ordinal()) {
            case 1:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                label = "td1";
                break;
            // This group keeps the indicator's own label and only swaps the sub prefix on a click.
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 28:
            case 29:
            case 30:
            case 32:
            case 33:
            case 34:
            case 35:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 49:
            case 50:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                break;
            // This group reports under the chart prefix instead of the sub prefix.
            case 4:
            case 15:
            case 16:
            case 17:
            case 18:
            case 31:
            case 36:
            case 42:
                if (!isButton) {
                    chartPrefix = "chart_click_";
                }
                prefix = chartPrefix;
                break;
            case 21:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                label = "dadan";
                break;
            case 22:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                label = "cjl";
                break;
            case 24:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                label = "shareHolding";
                break;
            case 25:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                label = "rzrq";
                break;
            case 45:
                if (!isButton) {
                    prefix = "sub_click_";
                }
                label = "amount";
                break;
            case 51:
                if (!isButton) {
                    chartPrefix = "chart_click_";
                }
                // The literal text "null" is used as the label, not a null reference.
                label = "null";
                prefix = chartPrefix;
                break;
            // Unlisted ordinals still post the event, with an empty type string.
            default:
                prefix = "";
                label = "";
                break;
        }
        hashMap.put("type", prefix + label);
        postEvent("hq_chart_kd", hashMap);
    }

    public static void trackIndSetT1() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "fbcbc68599b9e8c47664c0726d491d87", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("type", "indset_t1");
        postEvent("hq_chart_set", hashMap);
    }

    public static void trackIndSetUp() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "40954f4a063735126a825da9b958e0ba", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("type", "indset_up");
        postEvent("hq_chart_set", hashMap);
    }

    /**
     * Location is t1 for Realtime and historicaltime for HistoryRealtime. Every other period,
     * including null (because == against null is false), gives kd.
     */
    public static void trackBsMockClick(KlinePeriod klinePeriod) {
        if (PatchProxy.proxy(new Object[]{klinePeriod}, null, changeQuickRedirect, true, "ab7431e0605f02dcf1ee2ce782facb55", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("location", klinePeriod == KlinePeriod.Realtime ? "t1" : klinePeriod == KlinePeriod.HistoryRealtime ? "historicaltime" : "kd");
        hashMap.put("type", "bs_mock_click");
        postEvent("hq_bs_mock", hashMap);
    }
}
