/*
 * Republishes the shared LogSink logger as a static constant for this package.
 */
package runtime;

import logger.Logger2;

import logging.LogSink;

public final class Constants {
    public static final Logger2 logger = LogSink.logger;
}
