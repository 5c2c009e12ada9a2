package app.metrics;

public final class Stopwatch {
    public long startTime;
    /**
     * 0 before any start, 2 while running, 1 after stop; only 2 lets stop() return a time.
     */
    public int state;

    public Stopwatch() {
        this.state = 0;
    }

    public final void start() {
        this.state = 2;
        this.startTime = System.currentTimeMillis();
    }

    // Returns the elapsed time once per start, or -1 when not running.
    public final long stop() {
        long now = System.currentTimeMillis();
        if (this.state == 2) {
            this.state = 1;
            return now - this.startTime;
        }
        return -1L;
    }
}
