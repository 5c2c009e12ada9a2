/*
 * Task callback that stores a successful task's result in element 0 of a caller-supplied array,
 * where code outside the callback can read it. A failure leaves the slot as it was.
 */
package app.result;

import java.util.ArrayList;

import task.Task;

public final class ResultCollector implements Task.TaskCallback {
    public final ArrayList[] resultSlot;

    public ResultCollector(ArrayList[] resultSlot) {
        this.resultSlot = resultSlot;
    }

    @Override
    public final void onFailure(Task task) {}

    @Override
    public final void onSuccess(Task task) {
        ArrayList<Object> result = (ArrayList<Object>) task.getResult();
        // The array needs at least one element. A later success overwrites an earlier result.
        resultSlot[0] = result;
    }

}
