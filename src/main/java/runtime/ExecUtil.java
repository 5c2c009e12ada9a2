/*
 * Two static helpers. One runs a shell command and returns its standard output. The other cuts a
 * URL down to scheme, host, explicit port and path. Neither lets a failure escape: the first
 * returns an empty string and the second returns null.
 */
package runtime;

import com.sina.finance.hook.PrivacyHook;

import logging.Logger2;

import app.evrovia.EvroViaReporter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

public final class ExecUtil {
    public static final Random random = new Random();

    /**
     * Starts the command through PrivacyHook.exec and reads only the process input stream, so
     * standard error is never captured. Bytes are decoded with the platform default charset.
     */
    public static String exec(String command) {
        Process process = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            process = PrivacyHook.exec(Runtime.getRuntime(), command);
            inputStream = process.getInputStream();
            byte[] bytes = new byte[1024];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(bytes);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bytes, 0, read);
            }
            return new String(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            // Any failure, including one while starting the process, is passed to EvroViaReporter,
            // and the caller gets an empty string, not null.
            EvroViaReporter.reportExecCmd(e.getMessage());
            return "";
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                Logger2.error("execCmd close failed.", e);
            }
        }
    }

    public static String getOrigin(String str) {
        if (str == null) {
            return null;
        }
        try {
            URL url = new URL(str);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(url.getProtocol());
            stringBuffer.append("://");
            stringBuffer.append(url.getHost());
            if (url.getPort() != -1) {
                stringBuffer.append(":");
                stringBuffer.append(url.getPort());
            }
            stringBuffer.append(url.getPath());
            return stringBuffer.toString();
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
