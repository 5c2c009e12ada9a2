/*
 * Stand-in for the APK channel library's V1 reader (not served): the channel written as the zip file comment.
 */
package channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import signing.SigningBlockParser;

public final class ZipCommentChannelReader {
    public static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = SigningBlockParser.findEocd(file);
            file.seek(eocd + 20);
            int length = Short.toUnsignedInt(Short.reverseBytes(file.readShort()));
            if (length == 0) {
                throw new IOException("no zip comment");
            }
            byte[] comment = new byte[length];
            file.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
    }
}
