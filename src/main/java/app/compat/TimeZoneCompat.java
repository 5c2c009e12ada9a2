/*
 * Returns the ICU UTC time zone, not java.util.TimeZone.
 */
package app.compat;

import android.icu.util.TimeZone;

public final class TimeZoneCompat {

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}
