/*
 * An empty interface with no methods, usable only as a base type tag.
 */
package chart.bar;

public interface ChartLayer {

}
