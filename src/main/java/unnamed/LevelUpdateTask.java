/*
 * Main-thread step that stores a new uplink quality on the self stream and, once the service has
 * started monitoring, asks the service to publish it.
 */
package unnamed;

public class LevelUpdateTask implements Runnable {

    public final QualityMonitorListener listener;

    public final ConnectionQuality level;

    public LevelUpdateTask(QualityMonitorListener listener, ConnectionQuality quality) {
        this.listener = listener;
        this.level = quality;
    }

    @Override
    public void run() {
        // The previous value has to be read before the set below; read afterwards, it would always
        // equal level and no change would ever be reported.
        ConnectionQuality prevQuality = listener.service.conference.getCurrentStream()
            .getNetworkQuality();
        listener.service.conference.getCurrentStream().setNetworkQuality(level);
        // Report only real level changes, skipping the initial Unknown to Good transition.
        if (!listener.service.started) {
            return;
        }
        boolean qualityInvalidToGood =
            (prevQuality == ConnectionQuality.Unknown && level == ConnectionQuality.Good);
        if (level != prevQuality && !qualityInvalidToGood) {
            listener.service.reportUplinkQuality();
        }
    }

}
