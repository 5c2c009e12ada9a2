/*
 * Spacing queries for bar groups and single bars by data-set and bar index, plus a hit test that
 * maps a point in a layout to an index.
 */
package chart.bar;

import layout.ContentRectLayout;

public interface BarSpacing extends XAxisBounds {

    float getDataSetSpace();

    float getGroupSpace(int dataSetIndex);

    float getBarSpacing(int dataSetIndex, int barIndex);

    int findIndex(ContentRectLayout layout, float x, float y, int logicType);
}
