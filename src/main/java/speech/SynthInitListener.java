/*
 * Only logs the init code under the "tts" tag; it does not change PlayerManager's state.
 */
package speech;

import com.iflytek.cloud.InitListener;

import app.support.LogUtils;

/**
 * Logs the speech synthesizer's init result; 0 means ready.
 */
public final class SynthInitListener implements InitListener {
    @Override
    public final void onInit(int code) {
        LogUtils.logError("SpeechSynthesizer onInit() code=" + code, "tts");
    }
}
