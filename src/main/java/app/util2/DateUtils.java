/*
 * Converts between millisecond timestamps, formatted strings and Calendar objects, building a new
 * SimpleDateFormat on each call with the default locale and time zone. Each method first calls
 * PatchProxy.proxy with the static changeQuickRedirect, and when the result reports isSupported it
 * returns that result instead of running its own body. Each Calendar returned is the formatter's
 * own calendar instance, obtained through getCalendar, with a time then set on it.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    public static Calendar toCalendar(long timstamp) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{timstamp, "yyyy-MM-dd"}, null, changeQuickRedirect, true, "e86325090ce987fe2a2c9c78f80d531d", new Class[]{long.class, String.class}, Calendar.class)).isSupported) {
            return (Calendar) patch.result;
        }
        // The pattern only builds the formatter, and setTime below overwrites the calendar's time,
        // so toCalendar(0L) holds the epoch instant in the default time zone whatever the pattern
        // is.
        String parttern = "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(parttern);
        Calendar calendar = format.getCalendar();
        calendar.setTime(new Date(timstamp));
        return calendar;
    }

    public static String formatDate(long timstamp, String parttern) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{timstamp, parttern}, null, changeQuickRedirect, true, "92445c94b25a6fe53760fef3cad78165", new Class[]{long.class, String.class}, String.class)).isSupported) {
            return (String) patch.result;
        }
        String date;
        try {
            SimpleDateFormat format = new SimpleDateFormat(parttern);
            // format(Object) treats the boxed long as milliseconds since the epoch; only
            // NumberFormatException is caught here, and in that case an empty string is returned.
            date = format.format(timstamp);
        } catch (NumberFormatException e) {
            date = "";
            e.printStackTrace();
        }
        return date;
    }

    public static Calendar parseCalendar(String value, String parttern) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{value, parttern}, null, changeQuickRedirect, true, "30fe48cb79b92ea06e5a83ef25c97a12", new Class[]{String.class, String.class}, Calendar.class)).isSupported) {
            return (Calendar) patch.result;
        }
        DateFormat format = new SimpleDateFormat(parttern);
        // The calendar is fetched before parsing, so a failed parse still returns it without
        // setTime having been called on it; the exception is only printed.
        Calendar calendar = format.getCalendar();
        try {
            Date date = format.parse(value);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Passed to each method's PatchProxy.proxy call in this class; the result of that call decides
     * whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
