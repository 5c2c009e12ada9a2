/*
 * Finds the distribution channel of the installed APK and caches it in AppConfig.channel. The
 * first lookup reads the APK file at the application's sourceDir: it parses the ID-value pairs of
 * the APK signing block and decodes the entry under a fixed id as UTF-8, and only when that yields
 * nothing does it read the zip comment. Whatever is found loses everything from its first dash
 * onward before it is returned, and an empty or missing result falls back to a fixed default.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import channel.ApkV2ChannelReader;
import channel.ZipCommentChannelReader;

import config.AppConfig;

import log.LogFacade;

import signing.SigningBlockParser;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

/**
 * 渠道码解析工具类
 */
public final class ChannelReader {
    public static final ChannelReader instance = new ChannelReader();
    /**
     * Only ever assigned the fallback value; once it is set, the early return below answers every
     * later call.
     */
    public static String cachedChannel = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String getChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "c56231fab02ef764bf6ab56845b34bc0", new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (cachedChannel.length() > 0) {
            return cachedChannel;
        }
        // A null here means no lookup has stored a result; a lookup that finds nothing stores null
        // again, so the APK is read again on the next call.
        if (AppConfig.channel == null) {
            String str = null;
            String sourceDir;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                sourceDir = applicationInfo != null ? applicationInfo.sourceDir : null;
            } catch (Throwable th) {
                th.printStackTrace();
                sourceDir = null;
            }
            File file = new File(sourceDir);
            System.out.println("try to read channel info from apk : " + file.getAbsolutePath());
            // 先从 APK 签名块中读取渠道（V2）
            if (file.exists() && file.isFile()) {
                Map map;
                try {
                    map = ApkV2ChannelReader.parseIdValues(ApkV2ChannelReader.readSigningBlock(file));
                } catch (IOException e2) {
                    e2.printStackTrace();
                    map = null;
                } catch (SigningBlockParser.ApkSignatureBlockException unused) {
                    System.out.println("APK : " + file.getAbsolutePath() + " not have apk signature block");
                    map = null;
                }
                System.out.println("getByteBufferValueById , destApk " + file.getAbsolutePath() + " IdValueMap = " + map);
                // The value stored under that fixed id, or null when the signing block could not
                // be read.
                ByteBuffer byteBufferValueById = map != null ? (ByteBuffer) map.get(-2012129793) : null;
                System.out.println("getByteValueById , id = -2012129793 , value = " + byteBufferValueById);
                byte[] byteValueById = null;
                if (byteBufferValueById != null) {
                    // Copies only the bytes between position and limit of the backing array: with
                    // arrayOffset 4, position 0 and limit 10 it copies array indices 4 to 13.
                    int arrayOffset = byteBufferValueById.arrayOffset();
                    byteValueById = Arrays.copyOfRange(byteBufferValueById.array(), byteBufferValueById.position() + arrayOffset, byteBufferValueById.limit() + arrayOffset);
                }
                try {
                    // An empty value leaves str null, so the zip comment is still tried.
                    if (byteValueById != null && byteValueById.length > 0) {
                        str = new String(byteValueById, "UTF-8");
                    }
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                    str = null;
                }
            }
            Log.i("ChannelReaderUtil", "getChannelByV2 , channel = " + str);
            // 再从 Zip 注释中读取渠道（V1）
            if (str == null) {
                String sourceDir2;
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    sourceDir2 = applicationInfo != null ? applicationInfo.sourceDir : null;
                } catch (Throwable th) {
                    th.printStackTrace();
                    sourceDir2 = null;
                }
                File file2 = new File(sourceDir2);
                try {
                    // A failure here is printed and leaves str null, which ends in the default
                    // below.
                    str = ZipCommentChannelReader.readChannel(file2);
                } catch (Exception unused) {
                    System.out.println("APK : " + file2.getAbsolutePath() + " not have channel info from Zip Comment");
                }
                Log.i("ChannelReaderUtil", "getChannelByV1 , channel = " + str);
            }
            AppConfig.channel = str;
        }
        String str2 = AppConfig.channel;
        LogFacade.instance.info(Intrinsics.stringPlus("ChannelReaderUtil.getChannel()=", str2), new Object[0]);
        if (str2 != null) {
            // Example: a stored "abc-def" is returned as "abc", a value without a dash is returned
            // whole, and one starting with a dash becomes empty and so takes the default.
            int dashIndex = StringsKt.indexOf((CharSequence) str2, "-", 0, false);
            if (dashIndex != -1) {
                str2 = str2.substring(0, dashIndex);
            }
        }
        if (str2 == null || str2.length() == 0) {
            str2 = "34111_0001";
            cachedChannel = "34111_0001";
        }
        return str2;
    }
}
