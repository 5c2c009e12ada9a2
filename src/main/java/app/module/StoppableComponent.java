/*
 * Deprecated contract with one no-argument stop() call, folded into ManagedModule.
 */
package app.module;

@Deprecated
public interface StoppableComponent {
    void stop();
}
