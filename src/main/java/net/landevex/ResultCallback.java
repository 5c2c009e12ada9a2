/*
 * Task callback that unwraps a successful task's Response and hands its data to onData. A null
 * task or a null Response gives null data, and the task itself is still passed along.
 */
package net.landevex;

import net.dalneza.Response;
import task.Task;

public abstract class ResultCallback implements Task.TaskCallback {
    @Override
    public final void onSuccess(Task result) {
        Object data = null;
        if (result != null) {
            // getResult() must be a Response or null here, otherwise the cast throws
            // ClassCastException.
            Response response = (Response) result.getResult();
            data = response == null ? null : response.getData();
        }
        onData(result, data);
    }

    public abstract void onData(Task result, Object data);

}
