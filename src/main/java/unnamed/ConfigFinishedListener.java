/*
 * Carries an event time and a DeviceInfo as a ListenerSet event. Invoking it casts the listener to
 * AnalyticsListener, so any other listener type throws ClassCastException.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.util.ListenerSet;

public final class ConfigFinishedListener implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final DeviceInfo source;

    public ConfigFinishedListener(AnalyticsListener.EventTime eventTime, DeviceInfo source) {
        this.eventTime = eventTime;
        this.source = source;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
