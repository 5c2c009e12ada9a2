/*
 * Two shared US-locale SimpleDateFormat instances: clock time to the millisecond for task entries,
 * and full date and time for dump headers.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time formats of the debug watchdog's dumps.
 */
public final class DateFormats {
    public static final SimpleDateFormat taskTimeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    public static final SimpleDateFormat headerFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
