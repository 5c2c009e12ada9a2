/*
 * Adapter that wraps another one and exposes it through getDelegate so callers can unwrap it.
 */
package json.adapters;

import json.TypeAdapter;

public abstract class DelegateTypeAdapter<T> extends TypeAdapter<T> {

    public abstract TypeAdapter<T> getDelegate();
}
