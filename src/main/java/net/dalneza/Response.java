/*
 * Holds one parsed result; every field is null when the response had no body.
 */
package net.dalneza;

import app.context.Formats;

public final class Response {

    public String rawBody;
    public Object data;
    public Boolean fromCache;

    /**
     * The cast is unchecked, so a type mismatch surfaces at the caller's use.
     */
    public final <T> T getData() {
        try {
            return (T) data;
        } catch(Exception e) {
            if (Formats.isFlagSet()) throw new NullPointerException(e.getMessage());
        }
        return null;
    }
}
