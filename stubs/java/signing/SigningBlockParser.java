/*
 * Stand-in for the APK channel library's signing-block reader (not served): finds the APK Signing Block
 * that sits before a zip's central directory, as the APK v2 signature format lays it out.
 */
package signing;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SigningBlockParser {
    static final int EOCD_SIZE = 22;
    static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    public static final class ApkSignatureBlockException extends Exception {
        public ApkSignatureBlockException(String message) {
            super(message);
        }
    }

    /** The End of Central Directory record and its offset; the comment may follow it. */
    public static long findEocd(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        for (long offset = length - EOCD_SIZE; offset >= Math.max(0, length - EOCD_SIZE - 0xffff); offset--) {
            apk.seek(offset);
            if (Integer.reverseBytes(apk.readInt()) == 0x06054b50) {
                return offset;
            }
        }
        throw new IOException("not a zip file");
    }

    /** The pairs part of the signing block (without its size fields and magic), little-endian. */
    public static ByteBuffer read(RandomAccessFile apk) throws IOException, ApkSignatureBlockException {
        long eocd = findEocd(apk);
        apk.seek(eocd + 16);
        long centralDirectory = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
        if (centralDirectory < 32) {
            throw new ApkSignatureBlockException("no room for a signing block");
        }
        ByteBuffer footer = readAt(apk, centralDirectory - 24, 24);
        long size = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new ApkSignatureBlockException("no signing block magic");
        }
        if (size < 24 || size > centralDirectory - 8 || size > Integer.MAX_VALUE) {
            throw new ApkSignatureBlockException("bad signing block size " + size);
        }
        long start = centralDirectory - size - 8;
        ByteBuffer block = readAt(apk, start, (int) (size + 8));
        if (block.getLong(0) != size) {
            throw new ApkSignatureBlockException("signing block sizes differ");
        }
        block.position(8);
        block.limit((int) size + 8 - 24);
        return block.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    static ByteBuffer readAt(RandomAccessFile apk, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
