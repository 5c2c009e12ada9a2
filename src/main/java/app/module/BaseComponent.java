/*
 * Abstract registrable component that leaves register() for subclasses to implement.
 */
package app.module;

public abstract class BaseComponent implements RegistrableComponent {
}
