/*
 * Stand-in for the speech SDK's playback callback, with the two moments the player waits for.
 */
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onSpeakBegin();

    /** error is null when the text was spoken to its end. */
    void onCompleted(SpeechError error);
}
