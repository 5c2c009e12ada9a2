/*
 * An immutable row value; the two-argument constructor uses the -1 colour.
 */
package statistics;

/**
 * One row of the interval statistics panel: a tag, its value text and the value's colour
 * (-1 keeps the text colour the view already has).
 */
public final class StatisticItem {
    public final String tag;
    public final String value;
    public final int color;

    public StatisticItem(String tag, String value) {
        this(tag, value, -1);
    }

    public StatisticItem(String tag, String value, int color) {
        this.tag = tag;
        this.value = value;
        // Opaque white, 0xFFFFFFFF, is also the int -1.
        this.color = color;
    }
}
