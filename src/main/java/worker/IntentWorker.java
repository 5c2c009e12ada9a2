package worker;

import android.content.Intent;

/**
 * Work registered under a command name and run by SNIntentService with the command's extras.
 */
public interface IntentWorker {
    void handle(Intent intent);
}
