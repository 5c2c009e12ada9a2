/*
 * Stand-in for the speech SDK's text-to-speech engine (the SDK is not served and its engine is native).
 * It speaks nothing: it keeps the parameters, and reports on the main thread the callbacks the app
 * waits for: init done, speaking begun, and speaking completed after the time the text would take
 * at the set speed, unless stopSpeaking comes first.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** Milliseconds one character takes at the middle speed (50). */
    static final long CHAR_MILLIS = 250L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Runnable pending;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    /** A null value with the key "params" clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty()) {
            return 20009;
        }
        int speed = 50;
        try {
            speed = Math.max(1, Integer.parseInt(parameters.getOrDefault("speed", "50")));
        } catch (NumberFormatException ignored) {
        }
        long duration = text.length() * CHAR_MILLIS * 50 / speed;
        Runnable done = () -> {
            pending = null;
            listener.onCompleted(null);
        };
        pending = done;
        handler.post(listener::onSpeakBegin);
        handler.postDelayed(done, duration);
        return 0;
    }

    public boolean isSpeaking() {
        return pending != null;
    }

    public void stopSpeaking() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
