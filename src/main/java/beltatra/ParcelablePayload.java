/*
 * Carries a name, a type string and a Bundle of extras as a Parcelable. writeToParcel flattens the
 * three fields, and the Parcel constructor, reached through CREATOR, rebuilds them in the same
 * order. Each overridden method first offers the call to the Robust PatchProxy, and when the patch
 * reports the call as supported, its result replaces the normal body.
 */
package beltatra;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ParcelablePayload implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;

    public String type;

    public Bundle extras;

    public ParcelablePayload() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "adb77bccffa207191bbe3db4e5c8987c", new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(name);
        dest.writeString(type);
        dest.writeBundle(extras);
    }

    public ParcelablePayload(Parcel in) {
        name = in.readString();
        type = in.readString();
        extras = in.readBundle();
    }

    public static final Creator<ParcelablePayload> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel in) {
            // The patch is asked twice with the same key, first for an Object result and then for
            // a ParcelablePayload result. A new instance is read from the Parcel only when neither
            // is supported.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, "07371bbe1a05def724c1666c529dc01a", new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, "07371bbe1a05def724c1666c529dc01a", new Class[]{Parcel.class}, ParcelablePayload.class);
            return typedResult.isSupported ? (ParcelablePayload) typedResult.result : new ParcelablePayload(in);
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "af8e36dd7ba9300bd08107aa8db41d5a", new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return new ParcelablePayload[size];
        }
    };

}
