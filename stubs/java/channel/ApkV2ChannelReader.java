/*
 * Stand-in for the APK channel library's V2 reader (not served): reads the ID-value pairs of the APK Signing
 * Block, where the channel is stored under its own id.
 */
package channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

import signing.SigningBlockParser;

public final class ApkV2ChannelReader {
    public static ByteBuffer readSigningBlock(File apk) throws IOException, SigningBlockParser.ApkSignatureBlockException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            return SigningBlockParser.read(file);
        }
    }

    /** Each pair: an 8-byte length, then a 4-byte id and length - 4 bytes of value. */
    public static Map<Integer, ByteBuffer> parseIdValues(ByteBuffer pairs) throws SigningBlockParser.ApkSignatureBlockException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            long length = buffer.getLong();
            if (length < 4 || length > buffer.remaining()) {
                throw new SigningBlockParser.ApkSignatureBlockException("bad pair length " + length);
            }
            int id = buffer.getInt();
            ByteBuffer value = buffer.slice();
            value.limit((int) length - 4);
            values.put(id, value);
            buffer.position(buffer.position() + (int) length - 4);
        }
        return values;
    }
}
