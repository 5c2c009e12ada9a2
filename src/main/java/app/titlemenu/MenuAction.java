/*
 * Action a title menu runs on click; it takes no arguments.
 */
package app.titlemenu;

public interface MenuAction {
    void perform();
}
