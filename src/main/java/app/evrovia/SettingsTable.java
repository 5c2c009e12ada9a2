/*
 * Keeps up to ten integer settings plus a bitmask of the slots that have been set. When its
 * argument is not 1, the constructor builds a list instead.
 */
package app.evrovia;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsTable {

    public final Object settingsData;
    public int settingsFlags;

    // Bit 7 of the flags marks slot 7 as set.
    public final int getWindowSize() {
        // After setSetting(7, 16384) this returns 16384, and before it 65535.
        if ((this.settingsFlags & 0x80) != 0) {
            return ((int[]) this.settingsData)[7];
        } else {
            return 65535;
        }
    }

    /**
     * Needs the int-array form, since the list form fails the cast. Indexes outside the array are
     * ignored and set no bit.
     */
    public final void setSetting(int i, int i2) {
        if (i >= 0) {
            Object obj = this.settingsData;
            if (i < ((int[]) obj).length) {
                this.settingsFlags = (1 << i) | this.settingsFlags;
                int[] iArr = (int[]) obj;
                iArr[i] = i2;
                return;
            }
        }
    }

    public SettingsTable(int i) {
        if (i != 1) {
            this.settingsFlags = 1024;
            this.settingsData = new CopyOnWriteArrayList();
            return;
        }
        this.settingsData = new int[10];
    }
}
