/*
 * Reads and writes one boolean consent flag kept in KvStore under the key hasAgreePrivacy. Both
 * methods first offer the call to PatchProxy and touch the store only when it reports that no
 * patch handled the call.
 */
package app.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.support.KvStore;

/**
 * An object that describes preferences of privacy.
 */
public final class PrivacyPrefs {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final PrivacyPrefs INSTANCE = new PrivacyPrefs();

  /**
   * Check if user has agreed to privacy terms.
   */
  public final boolean hasAgreedPrivacy() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        "53cb3465d2c23808ab8eb03749e0ff49", new Class[0], boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // A flag that was never written reads as false, so a fresh install counts as not agreed.
    return KvStore.INSTANCE.getBooleanOrDefault("hasAgreePrivacy", false);
  }

  public final void setAgreedPrivacy(boolean flag) {
    if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
        "094d4b9de5b55ed975d3e55bc03704d1", new Class[]{boolean.class}, void.class).isSupported) {
      return;
    }
    KvStore.INSTANCE.putBoolean("hasAgreePrivacy", flag);
  }
}
