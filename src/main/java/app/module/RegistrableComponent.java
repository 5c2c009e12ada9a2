/*
 * Deprecated contract with one no-argument register() call, extended by ManagedModule and
 * BaseComponent.
 */
package app.module;

@Deprecated
public interface RegistrableComponent {
    void register();
}
