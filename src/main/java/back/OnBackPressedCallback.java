package back;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    /**
     * A copy-on-write list can be iterated while cancellables are added or removed. enabled starts
     * false.
     */
    public final CopyOnWriteArrayList<Cancellable> cancellables = new CopyOnWriteArrayList<>();
    public boolean enabled = false;

    /**
     * Called when the system back button is pressed.
     */
    public abstract void handleOnBackPressed();
}
