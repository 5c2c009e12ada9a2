/*
 * A callback that draws one entry's value on a canvas at x, y.
 */
package chart.label;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.data.Entry;

public interface ValueLabelDrawer {
    void drawValue(Canvas canvas, Paint paint, Entry entry, float x, float y);
}
