/*
 * Contract for a unit of work that is started, stores a result or an exception, and reports it to
 * a TaskCallback through onSuccess or onFailure.
 */
package task;

import com.meituan.robust.ChangeQuickRedirect;

public interface Task {
    public static ChangeQuickRedirect changeQuickRedirect = null;

     <T> T getResult();

     Exception getException();

     void setException(Exception e);

     void setResult(Object result);

     void start();

     TaskCallback getListener();

     public interface TaskCallback {
      public static ChangeQuickRedirect changeQuickRedirect = null;

      void onSuccess(Task task);

   void onFailure(Task task);
    }
}
