/*
 * Fields of an interface are implicitly static and final, so every implementer shares this one
 * logger.
 */
package logging;

import logger.Logger2;

/**
 * A sink of the agent's log; logger is the log the agent's classes share.
 */
public interface LogSink extends log.LogSink {
    Logger2 logger = new Logger2();
}
