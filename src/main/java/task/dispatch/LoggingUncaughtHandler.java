package task.dispatch;

import app.log.LogHelper;

/**
 * 线程异常处理器
 *
 */
public final class LoggingUncaughtHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Method invoked when the given thread terminates due to the given uncaught exception.
     * <p>Any exception thrown by this method will be ignored by the Java Virtual Machine.
     *
     * @param t the thread
     * @param e the exception
     */
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // getMessage may be null, giving "name:null"; the thread still terminates after this
        // returns.
        String message = t.getName() + ':' + e.getMessage();
        LogHelper.warn("UncaughtException: " + message);
    }
}
