/*
 * Formats and parses dates and swallows failures: formatting returns an empty string and parsing
 * returns null when the input is null or invalid, and any exception's stack trace is printed.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Locale.US keeps the day and month names in this pattern in English on any device.
     */
    public static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    public static final DateUtils instance = new DateUtils();

    public final String formatDate(final Date date, final String format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, format}, this, changeQuickRedirect, false, "93be8762a32491b54991b66adcd125c1", new Class[]{Date.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (date != null) {
            try {
                // A new formatter is built on each call, with Locale.CHINA for text fields; an
                // invalid pattern throws here and yields an empty string.
                String format2 = new SimpleDateFormat(format, Locale.CHINA).format(date);
                return format2;
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public final Date parseDate(final String date, final SimpleDateFormat dateFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date, dateFormat}, this, changeQuickRedirect, false, "0e9e3a0176ad6aa0080888cf029085e5", new Class[]{String.class, SimpleDateFormat.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        if (date != null) {
            try {
                // The caller's formatter is used as given; a null dateFormat with a non-null date
                // throws, is caught and gives null.
                return dateFormat.parse(date);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
