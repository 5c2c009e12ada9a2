/*
 * Marker type with no methods; implementations add their own members.
 */
package formatter;

public interface ValueFormatter {
}
