/*
 * Holds saved-state providers keyed by string together with the bundle restored for this
 * component. Providers are appended to the end of a linked chain in providers, and a duplicate key
 * is rejected. SavedStateRegistryController fills savedState and sets restored in performRestore,
 * and later walks providers in performSave.
 */
package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import collection.IterableMap;
import savedstate.controller.SavedStateRegistryOwner;

@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {
	/**
	 * Set to true only by SavedStateRegistryController.performRestore; until then
	 * consumeRestoredStateForKey throws.
	 */
	public boolean restored;
	public Bundle savedState;//获取到恢复的数据
	public final IterableMap<String, SavedStateProvider> providers = new IterableMap<>();//通过键找到一个SavedStateProvider

	public final void registerSavedStateProvider(String key, SavedStateProvider provider) {
		//放入一个SavedStateProvider，如果当前Map中已经有该键对应的SavedStateProvider，取出之前的
		IterableMap.Entry<String, SavedStateProvider> existing = providers.get(key);
		Object previous;
		if (existing != null) {
			previous = existing.value;
		} else {
			//在链表末尾追加新节点
			IterableMap.Entry<String, SavedStateProvider> newEntry = new IterableMap.Entry<>(key, provider);
			// The links are kept by hand, with start at the first entry and end at the last, so
			// the chain keeps registration order.
			providers.size++;
			IterableMap.Entry<String, SavedStateProvider> end = providers.end;
			if (end == null) {
				providers.start = newEntry;
			} else {
				end.next = newEntry;
				newEntry.previous = end;
			}
			providers.end = newEntry;
			previous = null;
		}
		//该键已注册过SavedStateProvider时抛出异常
		if (previous != null) {
			throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
		}
	}

	//通过键获取出系统数据
	public final Bundle consumeRestoredStateForKey(String key) {
		//如果当前为没有完成数据恢复，则抛出异常
		if (!restored) {
			throw new IllegalStateException(
					"You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
		}
		//如果存在非空数据恢复
		if (savedState != null) {
			//取出该键对应的系统数据
			Bundle res = savedState.getBundle(key);
			//移除该键对应的数据
			savedState.remove(key);
			//如果移除后剩余的数据为0，则设置当前系统数据为null
			if (savedState.isEmpty()) {
				// Each key can be consumed only once, and a second call returns null. Dropping the
				// emptied bundle also lets performSave skip copying it.
				savedState = null;
			}

			//返回应用数据
			return res;
		}
		//返回空数据
		return null;
	}

	public interface RecreateListener {
		void onAttach(SavedStateRegistryOwner owner);
	}

	/**
	 * Provides the state that is saved under its key.
	 */
	public interface SavedStateProvider {
		/**
		 * @return A bundle with the state saved by this provider.
		 */
		Bundle saveState();
	}
}
