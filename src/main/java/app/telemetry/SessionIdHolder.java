/*
 * Holds a 128-bit id as two longs; the constructor builds a UUID from ExecUtil.random and then
 * sets both longs to zero.
 */
package app.telemetry;

import java.util.Random;
import java.util.UUID;

import logger.Logger2;

import logging.LogSink;

import runtime.ExecUtil;

public final class SessionIdHolder {
    public static final Logger2 log = LogSink.logger;
    public long idHigh;
    public long idLow;

    public SessionIdHolder() {
        Random random = ExecUtil.random;
        new UUID(random.nextLong(), random.nextLong());
        this.idHigh = 0L;
        this.idLow = 0L;
    }
}
