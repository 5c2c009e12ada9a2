/*
 * Declares no members of its own; it only combines bar spacing and x-axis bounds under one type.
 */
package chart.bar;

public interface BarSpacingAdapter extends BarSpacing {

}
