/*
 * Event object that carries one event time and three numbers. For each listener it is invoked
 * with, it passes them to onBandwidthEstimate in the order flags, offset, length.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ListenerDispatch implements ListenerSet.Event {
    public final int flags;
    public final AnalyticsListener.EventTime listenerKey;
    public final long length;
    public final long offset;

    /**
     * Parameters arrive as flags, offset, length, which is the order invoke passes them on, not
     * the order the fields are declared.
     */
    public ListenerDispatch(AnalyticsListener.EventTime listenerKey, int flags, long offset, long length) {
        this.listenerKey = listenerKey;
        this.flags = flags;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void invoke(Object obj) {
        // obj must be an AnalyticsListener, and anything else throws ClassCastException.
        AnalyticsListener.EventTime eventInfo = this.listenerKey;
        ((AnalyticsListener) obj).onBandwidthEstimate(eventInfo, this.flags, this.offset, this.length);
    }
}
