/*
 * Builds a new device identifier by picking an input string made from device attributes and
 * hashing it. On API 29 and above, createDid2 first tries the OAID source. Below that level it
 * tries the IMEI source when phone-state permission is held. It then falls back to Android ID,
 * then to a random UUID. The chosen string is MD5-hashed and cut to 16 hex characters. The raw
 * input is also stored through DidPrefs. Privacy gating comes from the DidPolicy held by
 * DeviceIdManager.
 */
package app.device.id;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.log.LogHelper;
import com.sina.finance.hook.PrivacyHook;
import device.util.DeviceInfo;
import device.util.HexUtil;
import device.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class DidGenerator {

  public static String createDid2(Context context) {
    // 1、构建输入数据
    String source = null;
    String algorithm = null;
    // android10
    if (Build.VERSION.SDK_INT >= 29) {
      source = buildSourceByOAID(context);
      algorithm = "buildSourceByOAID";
    }
    // 非android10
    else {
      //<editor-fold defaultstate="collapsed" desc="非android10">
      if (DeviceInfo.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
        source = buildSourceByIMEI(context);
        algorithm = "buildSourceByIMEI";
      }
      //</editor-fold>
    }
    // Each fallback runs only when the previous source gave null or empty. The UUID source never
    // does, so hexDigest always gets input.
    if (TextUtils.isEmpty(source)) {
      source = buildSourceByAndroidId(context);
      algorithm = "buildSourceByAndroidId";
    }
    if (TextUtils.isEmpty(source)) {
      source = buildSourceByUUID();
      algorithm = "buildSourceByUUID";
    }

    // 2、计算Did
    String hexDigest = hexDigest(context, source);

    // The log line includes the derived ID and the algorithm, not the raw source.
    LogHelper.info("deviceId", "createDid() did=" + hexDigest + " ,algorithm=" + algorithm);
    return hexDigest;
  }

  private static String buildSourceByOAID(Context context) {
    // OAID
    String oaid;
    // With a policy present, reset is called and the OAID slot stays empty. The MAC alone then
    // decides whether a source exists.
    DidPolicy policy = DeviceIdManager.getInstance().policy;
    if (policy != null) {
      policy.reset();
      oaid = "";
    } else {
      oaid = null;
    }
    // MAC
    String mac = DeviceInfo.getWlanMacAddress(context);
    if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(mac)) {
      // 如果 OAID、MAC 都为空，则不生成 did
      return null;
    }
    // Example: OAID "" and MAC M give "_M_" followed by manufacturer, underscore and model.
    return oaid + '_' + mac + '_'
            + PrivacyHook.getManufacture() + '_' + PrivacyHook.getDeviceModel();
  }

  private static String buildSourceByIMEI(Context context) {
    // IMEI
    String imei;
    // The IMEI is read only when the policy allows it. The literal text null, in any case, counts
    // as absent.
    if (DeviceIdManager.getInstance().policy.isPrivacyAllowed()) {
      imei = null;
      try {
        if (DeviceInfo.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
          imei = PrivacyHook.getDeviceId((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        }
        LogHelper.info("deviceId", "origin imei empty=" + TextUtils.isEmpty(imei));
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (TextUtils.isEmpty(imei) || "null".equalsIgnoreCase(imei)) {
        imei = "";
      }
    } else {
      imei = "";
    }
    // MAC
    String mac = DeviceInfo.getWlanMacAddress(context);
    if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(mac)) {
      // 如果 IMEI、MAC 都为空，则不生成 did
      return null;
    }
    if (TextUtils.isEmpty(imei)) {
      // A fixed placeholder fills an empty IMEI slot when a MAC exists, so the field layout stays
      // the same.
      imei = "imei_none";
    }
    return imei + '_' + mac + '_'
            + PrivacyHook.getManufacture() + '_' + PrivacyHook.getDeviceModel();
  }

  private static String buildSourceByAndroidId(Context context) {
    // Android ID
    String androidID;
    if (DeviceIdManager.getInstance().policy.isPrivacyAllowed()) {
      androidID = null;
      try {
        androidID = PrivacyHook.getString(context.getContentResolver(), "android_id");
        // 忽略这个固定的 Android ID 值
        if ("9774d56d682e549c".equals(androidID)) {
          androidID = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (TextUtils.isEmpty(androidID)) {
        androidID = "";
      }
    } else {
      androidID = "";
    }
    // MAC
    String mac = DeviceInfo.getWlanMacAddress(context);
    if (TextUtils.isEmpty(androidID) && TextUtils.isEmpty(mac)) {
      // 如果 Android ID、MAC 都为空，则不生成 did
      return null;
    }

    // Unlike the other sources, manufacturer and model come first here.
    return PrivacyHook.getManufacture() + '_' + PrivacyHook.getDeviceModel()
            + '_' + androidID + '_' + mac;
  }

  private static String buildSourceByUUID() {
    // A new random value on every call, so a DID from this source cannot be rebuilt once both
    // stored copies are lost.
    return UUID.randomUUID().toString()
            + '_' + PrivacyHook.getManufacture() + '_' + PrivacyHook.getDeviceModel();
  }

  private static String hexDigest(Context context, String source) {
    String did = null;
    if (source != null) {
      try {
        did = HexUtil.bytesToHex(Md5Util.md5(source.getBytes("utf-8"))).toLowerCase();
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    // MD5 yields 16 bytes, which is 32 hex characters. Characters 8 through 23 are kept, so a
    // 32-character digest becomes its middle 16. A shorter result or an encoding failure gives an
    // empty string.
    if (did!=null && did.length()>=32){
      did = did.toLowerCase().substring(8, 24);
    }else {
      did = null;
    }
    if (TextUtils.isEmpty(did)) {
      did = "";
    }
    String key = "device_source_text"; //存储计算did的原始输入源
    // The input string is written on every call, whatever the digest result.
    DidPrefs.putString2(context, key, source);
    return did;
  }

}
