package unnamed;

/**
 * Receives ink timings in uptime milliseconds; handed in by whoever creates the overlay.
 */
public interface StatsCollector {
    void recordRender(long queueDelayMs, long renderTimeMs);

    void recordLatency(long pointTimeMs, long frameStartMs);
}
