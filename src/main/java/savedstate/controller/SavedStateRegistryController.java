/*
 * Drives a SavedStateRegistry for its owner. performRestore must run once during initialization to
 * load the restored bundle and mark the registry restored. performSave writes the unconsumed
 * restored entries plus each provider's fresh state into one nested bundle under the same key that
 * performRestore reads.
 */
package savedstate.controller;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry$1;

import collection.IterableMap;

import java.util.Map;

public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateRegistryController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    public final void performRestore(Bundle savedState) {
        LifecycleRegistry lifecycle = owner.j(); //获取生命周期
        // Throws unless lifecycle.b equals INITIALIZED, so a restore after initialization fails
        // before anything is passed to lifecycle.a.
        if (lifecycle.b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }

        lifecycle.a(new Recreator(owner));

        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.savedState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // Set last, after savedState is filled, so consumeRestoredStateForKey succeeds only once
        // the restored bundle is in place.
        registry.restored = true;
    }

    public final void performSave(Bundle outBundle) {
        //将数据都制成Bundle然后保存
        Bundle components = new Bundle();
        if (registry.savedState != null) {
            components.putAll(registry.savedState);
        }

        //遍历所有SavedStateProvider保存状态
        IterableMap providers = registry.providers;
        IterableMap.IteratorWithAdditions iterator = providers.new IteratorWithAdditions();
        providers.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Provider bundles are put after the copied restored data, so a provider's fresh state
            // replaces an unconsumed restored bundle with the same key.
            components.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }

        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
