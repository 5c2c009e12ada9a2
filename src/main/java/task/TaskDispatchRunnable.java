/*
 * Runnable that TaskManager.submit hands to a dispatcher. Running it calls startTask, so the
 * task's start and execute run wherever the dispatcher runs the Runnable, not on the caller of
 * submit.
 */
package task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TaskDispatchRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Task task;
    public final TaskManager taskManager;

   public TaskDispatchRunnable(TaskManager manager, BaseTask task) {
      this.taskManager = manager;
      this.task = (Task) task;
   }

   public final void run() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.proxy(new Object[0], this, redirect, false, "0815bdb8ff421d84e1d4f8f7b16cf3cb", new Class[0], Void.TYPE).isSupported) {
         return;
      } else {
         this.taskManager.startTask(this.task);
      }
   }
}
