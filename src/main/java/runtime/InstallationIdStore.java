/*
 * Holds one static file named nr_installation, placed first under the device data directory and
 * moved under the app files directory by any instance.
 */
package runtime;

import android.content.Context;
import android.os.Environment;

import logger.Logger2;

import logging.LogSink;

import java.io.File;

public final class InstallationIdStore {
    public static File installationFile = new File(Environment.getDataDirectory(), "nr_installation");
    public static final Logger2 log = LogSink.logger;

    public InstallationIdStore(Context context) {
        // Because the field is static, each construction replaces the path for every user of the
        // class.
        installationFile = new File(context.getFilesDir(), "nr_installation");
    }
}
