/*
 * Callback contract for one action that takes no arguments and returns nothing.
 */
package app.callback;

public interface Action {

    void execute();
}
