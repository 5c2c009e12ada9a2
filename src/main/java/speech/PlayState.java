/*
 * Setting Stop makes PlayerManager start the next queued chunk, if there is one.
 */
package speech;

public enum PlayState {
    Playing,
    Stop
}
