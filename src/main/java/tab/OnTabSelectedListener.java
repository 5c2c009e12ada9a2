/*
 * A callback with a single method, so a lambda can implement it.
 */
package tab;

/**
 * Told the index of the tab that became selected.
 */
public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
