/*
 * Its static initializer reads the shared LogSink logger when the class loads.
 */
package runtime;

import logger.Logger2;

import logging.LogSink;

public final class Initializer {
    static {
        Logger2 logger = LogSink.logger;
    }
}
