/*
 * An immutable snapshot of the state passed in; it does not follow later changes.
 */
package speech;

/**
 * Posted on the event bus each time PlayerManager's state is set.
 */
public final class TtsStateChangeEvent {
    public final PlayState state;

    public TtsStateChangeEvent(PlayState state) {
        this.state = state;
    }
}
