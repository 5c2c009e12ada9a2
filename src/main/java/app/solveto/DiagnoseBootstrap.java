package app.solveto;

import logger.Logger2;
import logging.LogSink;

/**
 * The first use of this class triggers LogSink's static initialization once.
 */
public class DiagnoseBootstrap {

    // reads LogSink so that its static state gets initialized
    static {
        Logger2 logger = LogSink.logger;
    }

}
