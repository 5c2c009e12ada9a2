/*
 * Deprecated contract joining register() and stop(), built reflectively by ModuleLoader.
 */
package app.module;

@Deprecated
public interface ManagedModule extends RegistrableComponent, StoppableComponent {
}
