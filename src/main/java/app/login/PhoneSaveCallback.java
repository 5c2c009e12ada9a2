package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.storage.MmkvStore;
import task.Task;

/**
 * Handles the phone-bound request: on success it remembers the phone number, then reports to the
 * owner's phone callback.
 */
public final class PhoneSaveCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginManager owner;
    public final String phone;

    public PhoneSaveCallback(LoginManager loginManager, String phone) {
        this.owner = loginManager;
        this.phone = phone;
    }

    @Override
    public final void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "ddb0c3ae06c6a0c527370a609e802582", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Exception exception = task.getException();
        this.owner.dispatchPhoneResult(null, exception);
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "1912ef05a4ae4e490f870d2f85a3259b", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginManager owner = this.owner;
        String phone = this.phone;
        // Remembers the phone number in memory and in persistent storage.
        if (!PatchProxy.proxy(new Object[]{phone}, owner, LoginManager.changeQuickRedirect, false, "e693f51f6376c5b6f7cd40080a6e5a23", new Class[]{String.class}, Void.TYPE).isSupported) {
            owner.lastPhoneNumber = phone;
            MmkvStore store = MmkvStore.INSTANCE;
            // A null phone removes the stored number instead of writing null. The commit happens
            // before the phone callback is notified.
            if (phone == null) {
                store.kv.remove("mLastPhoneNumber");
            } else {
                store.kv.putString("mLastPhoneNumber", phone);
            }
            store.kv.commit();
        }
        // The phone callback gets exactly one of result or exception, never both.
        owner.dispatchPhoneResult(task.getResult(), null);
    }
}
