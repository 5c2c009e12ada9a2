/*
 * Stand-in for the speech SDK's debug logger: writes to logcat under the tag "MscSpeechLog".
 */
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public class DebugLog {
    public static void LogE(String message) {
        Log.e("MscSpeechLog", String.valueOf(message));
    }

    public static void LogE(Throwable error) {
        Log.e("MscSpeechLog", "", error);
    }
}
