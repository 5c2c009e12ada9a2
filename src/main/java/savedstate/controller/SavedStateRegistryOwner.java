package savedstate.controller;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Classes implementing this class are holder of a {@link SavedStateRegistry}
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    /**
     * Return associated {@link SavedStateRegistry}
     *
     * @return SavedStateRegistry instance associated to Owner
     */
    SavedStateRegistry getSavedStateRegistry();
}
