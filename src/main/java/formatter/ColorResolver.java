/*
 * Maps an index to a color given as an int.
 */
package formatter;

public interface ColorResolver {
    int getColor(int index);
}
