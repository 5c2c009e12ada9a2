/*
 * Implementations react to one keypad press, which arrives as the key's label string rather than a
 * key code.
 */
package app.keyboard;

/**
 * Receives the label of the key pressed on the on-screen keypad.
 */
public interface KeyListener {
    void onKeyClick(String key);
}
