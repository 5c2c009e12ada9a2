/*
 * Computes the 16-byte MD5 digest of a byte array, returning null instead of throwing when the
 * input is null or no MD5 provider is available.
 */
package device.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 工具类。
 *
 */
public final class Md5Util {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] md5(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, "65deaf8eea99c2f67c211be918e90ee0", new Class[]{byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (data == null) {
            return null;
        }

        MessageDigest glue = null;
        try {
            // getInstance returns a fresh MessageDigest on every call, so no digest state is
            // shared between callers.
            glue = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (glue == null) {
            return null;
        }
        // Hashes the whole array in one pass; an empty array still yields a 16-byte digest.
        return glue.digest(data);
    }
}
