/*
 * Opens Xlog in a log directory under the app's files, routes the Log class to it, and plants an
 * XlogPrinter in LogFacade. It then checks that tagged lines written through the facade reach the
 * single log file. Writes can reach the disk later, so the test polls the directory before
 * asserting on the level marker, the tag and both messages.
 */
package logger;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import log.LogFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XlogPrinterTest {

    @Test
    public void facadeLineLandsInTheXlogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logDir = new File(app.getFilesDir(), "log");
        Xlog.open(true, Log.LEVEL_DEBUG, 0, logDir.getPath(), logDir.getPath(), "FinanceApp", "");
        Log.setLogImp(new Xlog());
        LogFacade.instance.plant(new XlogPrinter());

        LogFacade.tag("lifecycle").info("onFirstActivityVisible()");
        // Written with log rather than info; the second assertion checks only its text, not a
        // level marker.
        LogFacade.tag("lifecycle").log("verbose detail");

        String text = "";
        // Up to 100 rounds of 50 ms, about five seconds. The file is read only when exactly one
        // exists, and the loop stops once the info line appears.
        for (int i = 0; i < 100 && !text.contains("onFirstActivityVisible()"); i++) {
            Thread.sleep(50);
            File[] files = logDir.listFiles();
            if (files != null && files.length == 1) {
                text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            }
        }
        assertTrue(text, text.contains("[I]") && text.contains("[lifecycle]") && text.contains("onFirstActivityVisible()"));
        assertTrue(text, text.contains("verbose detail"));
    }
}
