/*
 * An empty interface with no methods, usable only as a type tag.
 */
package chart.bar;

public interface ChartAnimator {

}
