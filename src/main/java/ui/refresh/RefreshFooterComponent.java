/*
 * Marker subtype of RefreshComponent that declares no members of its own.
 */
package ui.refresh;

public interface RefreshFooterComponent extends RefreshComponent {
}
