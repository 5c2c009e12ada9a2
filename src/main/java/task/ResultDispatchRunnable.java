/*
 * Runnable that calls TaskManager.startTask for its task when run. The constructor casts the given
 * PridaRenStore to Task, so an object that is not a Task throws ClassCastException at
 * construction.
 */
package task;

import app.stock.pridaren.PridaRenStore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultDispatchRunnable implements Runnable {
    public final Task task;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TaskManager taskManager;

   public ResultDispatchRunnable(TaskManager manager, PridaRenStore task) {
      this.taskManager = manager;
      this.task = (Task) task;
   }

   public final void run() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.proxy(new Object[0], this, redirect, false, "a2882f9f0362bdbcb74a9c1d8cb80503", new Class[0], Void.TYPE).isSupported) {
         return;
      } else {
         this.taskManager.startTask(this.task);
      }
   }
}
