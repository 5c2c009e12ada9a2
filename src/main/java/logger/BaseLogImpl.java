/*
 * Each call first tags the facade with the caller's tag. error passes the Throwable before the
 * message, as the facade's error takes them.
 */
package logger;

import baselog.BaseLog;
import log.LogFacade;

/**
 * Sends the base library's messages to the app's log facade.
 */
public final class BaseLogImpl implements BaseLog.Impl {
    @Override
    public void info(String tag, String msg) {
        LogFacade.tag(tag).info(msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        LogFacade.tag(tag).error(throwable, msg);
    }
}
