/*
 * Two helpers: one reads a whole text file into a single string, and one picks out events older
 * than two days, measured on a clock anchored to the session start.
 */
package util.device;

import android.os.SystemClock;

import analytics.BaseEvent;
import app.collector.SessionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    /**
     * Lines are joined with a newline and no trailing newline is added, so "a\nb\n" reads as
     * "a\nb". A null or missing file gives "", and so does a read error partway through, because
     * string is assigned only after the loop finishes.
     */
    public static String readFileText(File file) {
        String string = "";
        if (file != null && file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    StringBuilder stringBuilder = new StringBuilder("");
                    boolean isFirst = true ;
                    try {
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) break;
                            if (isFirst) {
                                isFirst = false;
                            } else {
                                stringBuilder.append("\n");
                            }
                            stringBuilder.append(line);
                        }
                        string = stringBuilder.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return string;
    }

    /**
     * Returns the events whose age exceeds 172800000 ms; an event exactly that old is not
     * returned. An exception, such as an element that is not a BaseEvent, stops the loop and
     * returns the events found so far.
     */
    public static ArrayList filterExpired(List list) {
        final ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            try {
                for (BaseEvent event : (List<BaseEvent>) list) {
                    SessionInfo sessionInfo = SessionInfo.INSTANCE;
                    long startTime = sessionInfo.sessionStartTime;
                    // When a session start is recorded, now is startTime plus the realtime elapsed
                    // since the session began, e.g. start 1000000, start elapsed 500 and elapsed
                    // now 2500 give 1002000. Otherwise it is wall-clock time, and it is recomputed
                    // for each event.
                    long now = startTime > 0
                            ? SystemClock.elapsedRealtime() - sessionInfo.sessionStartElapsed + startTime
                            : System.currentTimeMillis();
                    // Events older than two days
                    if (now - event.eventTimestamp > 172800000) {
                        arrayList.add(event);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
