/*
 * Resolves one device identifier and keeps two copies of it: a SharedPreferences entry and a text
 * file under external storage. Either copy can restore the other. getDid reads both copies and
 * uses a stored sdcard flag to pick the copy that wins, then writes the winner into the other
 * store. Only when both are empty does it ask DidGenerator for a new value, which goes to both
 * stores. The value is held in cachedDid, so later calls skip storage.
 */
package app.device.id;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.log.LogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.sina.finance.hook.PrivacyHook;
import device.util.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class DeviceIdManager {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Context context;
  /**
   * Optional; while it is null, getDid skips prepare.
   */
  public DidPolicy policy;
  /**
   * While null, DidPrefs reads and writes plain SharedPreferences only.
   */
  public DidPrefs.DidStorageHook storageHook;
  public String cachedDid;

  /**
   * The JVM initialises this holder once, on the first getInstance call, so every caller shares
   * one manager.
   */
  public static final class InstanceHolder {
    public static final DeviceIdManager instance = new DeviceIdManager();
  }

  public static DeviceIdManager getInstance() {
    return InstanceHolder.instance;
  }

  public final String getDid() {
    // 隐私策略：进行必要的准备动作
    if (policy != null) {
      policy.prepare();
    }
    // did
    if (TextUtils.isEmpty(cachedDid)) {
      // Both stores are read before the flag is checked, because the copy that loses may still be
      // needed as the fallback.
      String didOnSdcard = getDidFromSdCard();
      String didOnSp = getDidFromSp2();
      LogHelper.info("deviceId", "DeviceIdManager getDidFromSdCard() did=" + didOnSdcard);
      LogHelper.info("deviceId", "DeviceIdManager getDidFromSp() did=" + didOnSp);
      // The flag defaults to true, so on a first run the file copy is preferred.
      boolean isOnSdcard = DidPrefs.isSdcardEnabled(context);
      if (isOnSdcard) {
        if (!TextUtils.isEmpty(didOnSdcard)) {
          cachedDid = didOnSdcard;
          saveDidToSp(cachedDid);
        } else if (!TextUtils.isEmpty(didOnSp)) {
          cachedDid = didOnSp;
          saveDidToSdcard(cachedDid);
          // The flag now follows the store that supplied the value. Example: the file is empty and
          // prefs holds X, so X is copied to the file and prefs becomes preferred next time.
          DidPrefs.saveSdcardFlag(context, false);
        }
      }else {
        if (!TextUtils.isEmpty(didOnSp)) {
          cachedDid = didOnSp;
          saveDidToSdcard(cachedDid);
        }else if (!TextUtils.isEmpty(didOnSdcard)) {
          cachedDid = didOnSdcard;
          saveDidToSp(cachedDid);
          // Mirror case: prefs is empty and the file holds Y, so Y is copied to prefs and the flag
          // turns back to the file.
          DidPrefs.saveSdcardFlag(context, true);
        }
      }
      // 重新生成DID
      if (TextUtils.isEmpty(cachedDid)) {
        // Reached only when both stores were empty.
        createDid2();
      }
    }
    // An empty cachedDid, such as an empty generated value, makes the next call repeat the whole
    // lookup.
    return cachedDid != null ? cachedDid : "";
  }

  public final String getDidFromSp2() {
    return DidPrefs.getString3(context, DidPrefs.KEY_DID_ON_SP);
  }

  /**
   * Returns null if the permission is missing, storage is not mounted, the file is absent or
   * reading throws. Only the first line of the file is taken.
   */
  private String getDidFromSdCard() {
    String did = null;
    try {
      if (DeviceInfo.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        String state = PrivacyHook.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
          String baseDir = PrivacyHook.getExternalStorageDirectory().getPath() + "/sina/finance/device/";
          File didFile = new File(baseDir + DidPrefs.DID_FILE_NAME);
          if (didFile.exists()) {
            InputStream is = new FileInputStream(didFile);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            did = br.readLine();
            isr.close();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return did;
  }

  private void createDid2() {
    cachedDid = DidGenerator.createDid2(context);
    // save in sp
    saveDidToSp(cachedDid);
    // save in sdcard
    saveDidToSdcard(cachedDid);
  }

  /**
   * Goes through DidPrefs, so a registered storage hook is notified of the write.
   */
  public final void saveDidToSp(String did) {
    DidPrefs.putString2(context, DidPrefs.KEY_DID_ON_SP, did);
  }

  /**
   * Overwrites the whole file. It does nothing without the write permission or mounted storage,
   * and exceptions are only printed.
   */
  public final void saveDidToSdcard(String did) {
    try {
      if (!DeviceInfo.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        return;
      }
      String state = PrivacyHook.getExternalStorageState();
      if (Environment.MEDIA_MOUNTED.equals(state)) {
        String baseDir = PrivacyHook.getExternalStorageDirectory().getPath() + "/sina/finance/device/";
        File didDir = new File(baseDir);
        if (!didDir.exists()) {
          // Parent directories are created on the first write, since FileOutputStream will not
          // create them.
          didDir.mkdirs();
        }
        FileOutputStream fis = new FileOutputStream(baseDir + DidPrefs.DID_FILE_NAME);
        fis.write(did.getBytes("UTF-8"));
        fis.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
