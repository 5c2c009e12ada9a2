/*
 * Packs a byte payload into an in-memory zip archive with a single entry named log, as one
 * CipherStage step. A failure at any point is logged and yields null instead of an exception.
 */
package app.anr;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LogZipCompressor extends CipherStage {
    @Override
    public final byte[] process(byte[] source) {
        String[] values = Constants.VALUES;
        byte[] zipBuffer = null;
        // Null or empty input skips compression and returns null, not an empty archive.
        if (source != null && source.length != 0) {
            ByteArrayOutputStream byteStream = null;
            ZipOutputStream zipStream = null;
            try {
                byteStream = new ByteArrayOutputStream();
                zipStream = new ZipOutputStream(byteStream);
                zipStream.putNextEntry(new ZipEntry("log"));
                zipStream.write(source);
                zipStream.closeEntry();
                // finish writes the archive's central directory before the bytes are copied;
                // without it toByteArray would hold an incomplete zip.
                zipStream.finish();
                zipBuffer = byteStream.toByteArray();
            } catch (Throwable e) {
                DbLog.error("ut", "zp", e);
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close, and neither failure replaces an already built result.
                if (zipStream != null) {
                    try {
                        zipStream.close();
                    } catch (Throwable e) {
                        DbLog.error("ut", "zp1", e);
                    }
                }
                if (byteStream != null) {
                    try {
                        byteStream.close();
                    } catch (Throwable e) {
                        DbLog.error("ut", "zp2", e);
                    }
                }
            }
        }
        return zipBuffer;
    }
}
