/*
 * One-method value source; LazyValue calls get on first access and then drops the provider.
 */
package app.function;

/**
 * Supplies a value when it is first needed.
 */
public interface Provider {
    Object get();
}
