/*
 * RefreshComponent that also answers whether it consumes a success or failure result.
 */
package ui.refresh;

public interface RefreshResultHandler extends RefreshComponent {
    boolean consumeResult(boolean success);
}
