/*
 * An immutable holder for one string value, set once in the constructor.
 */
package app.alt;

/**
 * Carries the alt code that the verification page hands back after a login check.
 */
public final class AltEvent {
    public final String value;

    public AltEvent(String value) {
        this.value = value;
    }
}
