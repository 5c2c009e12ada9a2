/*
 * String helpers for date and time text. They convert separators between - and /, cut a time
 * string to five characters, and turn a date parsed with a caller-supplied format into a Chinese
 * weekday name. Each unpatched body returns an empty string instead of null for null input, and
 * each one first defers to PatchProxy when it reports isSupported.
 */
package app.chartutil;

import android.text.TextUtils;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期文本处理工具。
 */
public final class DateFormatUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new SimpleDateFormat("HH:mm", Locale.CHINA);
        new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    /**
     * 把日期中的 - 替换为 /；null 返回空串。
     */
    public static String normalizeDateSlash(String date) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, "0117861c26b79c68c132f2abff41872c", new Class[]{String.class}, String.class);
        if (_robustPR.isSupported) {
            return (String) _robustPR.result;
        }
        if (date != null) {
            // String.replace swaps every hyphen literally, so a-b-c becomes a/b/c.
            date = date.replace("-", "/");
        }
        if (date == null) {
            date = "";
        }
        return date;
    }

    /**
     * 长度大于 6 时截取前 5 个字符（如 HH:mm），否则原样返回；null 返回空串。
     */
    public static String truncateToTime(String time) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, "6e5a1a60e7dfcbc0120a0322336067f9", new Class[]{String.class}, String.class);
        if (_robustPR.isSupported) {
            return (String) _robustPR.result;
        }
        // Only strings of 7 or more characters are cut: HH:mm:ss (8 characters) becomes HH:mm,
        // while a 6-character string is returned whole.
        if (time != null && time.length() > 6) {
            time = time.substring(0, 5);
        }
        if (time == null) {
            time = "";
        }
        return time;
    }

    /**
     * 按给定格式解析日期，返回中文周几；为空或解析异常时返回空串。
     */
    public static String getWeekdayName(String date, SimpleDateFormat parser) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{date, parser}, null, changeQuickRedirect, true, "ba8251d03c17f9144e661f1dfe763800", new Class[]{String.class, SimpleDateFormat.class}, String.class);
        if (_robustPR.isSupported) {
            return (String) _robustPR.result;
        }
        try {
            if (!TextUtils.isEmpty(date)) {
                // Any parse failure, including a null parser, lands in the catch below and yields
                // an empty string.
                Calendar cal = Calendar.getInstance();
                cal.setTime(parser.parse(date));
                // Calendar.get(7) is DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so
                // slot 0 is never read and the index stays within the array.
                String[] names = {"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                return names[cal.get(7)];
            }
        } catch (Exception ex) {
            // Stack traces are printed only when Formats.isFlagSet() is true; otherwise the
            // failure passes silently.
            if (Formats.isFlagSet()) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 把输入日期中的 / 替换为 -；空输入返回空串。
     */
    public static String normalizeDateDash(String date) {
        PatchProxyResult _robustPR = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, "59c9498bb7009175da64a4106202493d", new Class[]{String.class}, String.class);
        if (_robustPR.isSupported) {
            return (String) _robustPR.result;
        }
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // replaceAll takes a regex, but / has no special meaning in one, so every slash becomes a
        // hyphen.
        return date.replaceAll("/", "-");
    }
}
