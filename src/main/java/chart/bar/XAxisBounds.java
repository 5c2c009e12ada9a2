/*
 * Getters for the x-axis minimum, maximum and range, and for the content offsets measured along x.
 */
package chart.bar;

public interface XAxisBounds {

    float getXAxisMax();

    float getXAxisMin();

    float getXAxisRange();
    float getContentTopOffsetX();
    float getContentBottomOffsetX();
    float getRightOffsetX();
}
