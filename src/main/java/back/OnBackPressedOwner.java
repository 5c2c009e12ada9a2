package back;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * An owner that can provide an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedOwner extends LifecycleOwner {
    /**
     * @return The OnBackPressedDispatcher for this OnBackPressedOwner.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
