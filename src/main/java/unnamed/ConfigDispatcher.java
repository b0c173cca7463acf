package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Casts the argument to AnalyticsListener and calls onRendererReadyChanged with the event, both ints and the flag captured at
 * construction.
 */
public final class ConfigDispatcher implements ListenerSet.Event {

    public final AnalyticsListener.EventTime event;
    public final int first;
    public final int second;
    public final boolean flag;

    public ConfigDispatcher(AnalyticsListener.EventTime event, int first, int second, boolean flag) {
        this.event = event;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime event = this.event;
        int first = this.first;
        int second = this.second;
        boolean flag = this.flag;
        ((AnalyticsListener) obj).onRendererReadyChanged(event, first, second, flag);

    }
}
