/*
 * Host hooks that gate and prepare identifier collection.
 */
package app.device.id;

public interface DidPolicy {
    boolean isPrivacyAllowed();

    void prepare();

    void reset();
}
