/*
 * Saved view state that carries, besides the parent state, a map from string keys to Bundles.
 * writeToParcel writes the parent state, the entry count, all keys as one string array, then all
 * bundles as one typed array. The Parcel constructor reads count, keys and bundles back in that
 * order and pairs them by index into an IndexedMap. CREATOR lets the platform rebuild instances
 * with or without a class loader.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.collection.IndexedMap;
import app.view.SavedStateBase;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Without a loader, null is passed on to the parcel constructor.
            return new ExtendableSavedState(parcel, null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ExtendableSavedState[i];
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }
    };
    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        // Arrays are sized from the stored count to match what writeToParcel wrote; for example,
        // count 2 reads ["a","b"] and two bundles, then maps a to the first bundle and b to the
        // second.
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new IndexedMap<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override // app.view.SavedStateBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        IndexedMap<String, Bundle> map = this.states;
        int count = map.size;
        parcel.writeInt(count);
        String[] strArr = new String[count];
        Bundle[] bundleArr = new Bundle[count];
        // keyAt and valueAt share an index, so key i and bundle i stay paired as the constructor
        // expects.
        for (int index = 0; index < count; index++) {
            strArr[index] = map.keyAt(index);
            bundleArr[index] = map.valueAt(index);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState() {
        super();
        throw null;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart in logs.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        IndexedMap<String, Bundle> map = this.states;
        sb.append(map);
        sb.append("}");
        return sb.toString();
    }
}
