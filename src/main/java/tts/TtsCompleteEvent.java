package tts;

/**
 * Posted when the speech of one news item has been read to its end.
 */
public final class TtsCompleteEvent {
}
