/*
 * Reports a peer-connection leak event on overflow, at most once per hour of wall-clock time; the
 * first overflow reports, and the count argument is ignored.
 */
package unnamed;

public class PeerConnectionLeakChecker implements PcChannelGuard.OverflowListener {

    public static final long LEAK_CHECK_INTERVAL_MS = 3600000L; // 1 hour in milliseconds
    public long lastReportTime = 0L;

    @Override
    public void onOverflow(int i) {
        long now = System.currentTimeMillis();
        if (now - this.lastReportTime > LEAK_CHECK_INTERVAL_MS) {
            Tracer.Holder.INSTANCE.report(MonitorEvent.McsPeerConnectionLeak);
            this.lastReportTime = now;
        }
    }
}
