/*
 * Drives chunked speech through one shared synthesizer, keeping all its state in static fields.
 * With chunks in queue, setState(Stop) starts the first one. Each finished chunk reaches
 * onCompleted, which sets Stop again to start the next, so chunks play in queue order. When
 * nothing more can start, the queue and the id are cleared, and a clean finish also posts a
 * TtsCompleteEvent.
 */
package speech;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import tts.TtsCompleteEvent;

import app.support.LogUtils;

/**
 * Reads the news aloud: the text of the current item (currentId) waits in queue in pieces of at
 * most chunkSize characters. Setting the state to Stop speaks the next piece; when the queue is
 * empty the current id is cleared. Every state change is posted as a TtsStateChangeEvent.
 */
public final class PlayerManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final PlayerManager instance = new PlayerManager();
    public static final String appId = "YOUR_TTS_APP_ID";
    public static final int chunkSize = 100;
    public static final LinkedList<PlayItem> queue = new LinkedList<>();
    public static SpeechSynthesizer synthesizer;
    public static String currentId;
    public static PlayState playState = PlayState.Stop;

    private final SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            LogUtils.logError("onSpeakBegin() id=" + currentId, "tts");
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error != null) {
                LogUtils.logError("onCompleted() error=" + error.getErrorCode(), "tts");
            }
            // A chunk that ended with an error is logged and still followed by the next one. After
            // this call playState is Playing unless the queue has run dry.
            setState(PlayState.Stop);
            // The item's last chunk is read: the news list moves on to the next item.
            if (error == null && !isPlaying()) {
                EventBus.getDefault().post(new TtsCompleteEvent());
            }
        }
    };

    public final boolean isPlaying() {
        return playState == PlayState.Playing;
    }

    public final boolean isPlaying(String id) {
        // True only while speaking and while the current item has this id; a null id never
        // matches.
        return isPlaying() && isSameId(id);
    }

    public final boolean isSameId(String id) {
        return currentId != null && currentId.equals(id);
    }

    public final void setState(PlayState state) {
        playState = state;
        if (state == PlayState.Stop) {
            PlayItem next = queue.poll();
            // startSpeaking returning 0 marks the chunk as started. A null synthesizer, an empty
            // queue or any other return code ends playback and drops the remaining chunks.
            if (next != null && synthesizer != null && synthesizer.startSpeaking(next.getContent(), listener) == 0) {
                playState = PlayState.Playing;
            } else {
                queue.clear();
                currentId = null;
            }
        }
        update();
    }

    /** Stops speaking and drops what is still queued. */
    public final void stop() {
        // Clearing first means the setState call below finds no chunk, so it clears currentId and
        // leaves the state at Stop.
        queue.clear();
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
        setState(PlayState.Stop);
    }

    /** Tells the views the current state again, so their play icons follow it. */
    public final void update() {
        EventBus.getDefault().post(new TtsStateChangeEvent(playState));
    }
}
