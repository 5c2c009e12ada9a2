package logging;

import logger.Logger2;

/**
 * A sink of the agent's log; LOG is the log the agent's classes share.
 */
public interface LogSink extends log.LogSink {
    Logger2 LOG = new Logger2();
}
