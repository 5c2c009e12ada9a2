/*
 * Creates one shared MD5 MessageDigest when the class loads; if MD5 is unavailable, the error is
 * logged and md5Digest stays null.
 */
package util.device;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Holder {
    public static final MessageDigest md5Digest;

    static {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e("c", "MessageDigest.init.Exception : " + e.getMessage());
        }
        md5Digest = messageDigest;
    }
}
