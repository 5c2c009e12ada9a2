/*
 * Wraps an InputConnection so that content committed by an input method is first offered to an
 * ImeContentDispatcher, and reaches the wrapped connection only when the dispatcher declines it.
 */
package input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 输入内容连接
 */
public final class InputContentConnection extends InputConnectionWrapper {

    @NonNull
    public final ImeCallback callback;

    public InputContentConnection(@NonNull final InputConnection inputConnection,
                                  @NonNull final ImeContentDispatcher callback) {
        // Passing false makes the wrapper non-mutable, so its target stays the connection given
        // here.
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(@NonNull final InputContentInfo inputContentInfo,
                                       final int flags,
                                       @Nullable final Bundle opts) {
        // No payload is built for a null info or below API level 25 (N_MR1); in those cases
        // commitFromIme receives null.
        final InputContentPayload c =
                inputContentInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 ? null :
                        new InputContentPayload(new InputContentPayload.Impl(inputContentInfo));
        // The cast holds because the constructor only accepts an ImeContentDispatcher.
        if (((ImeContentDispatcher) callback).commitFromIme(c, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
