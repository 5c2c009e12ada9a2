package runtime;

import logging.Logger2;

import logmanager.LogSink;

public final class Initializer {
    static {
        // Reading the field makes sure LogSink is initialised when this class loads.
        Logger2 logger = LogSink.logger;
    }
}
