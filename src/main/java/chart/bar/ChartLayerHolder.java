/*
 * Declares nothing beyond the empty chart layer type it extends.
 */
package chart.bar;

public interface ChartLayerHolder extends ChartLayer {


}
