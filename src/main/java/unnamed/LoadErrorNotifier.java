/*
 * Captures the five arguments of one load-error event so they can be dispatched through a
 * ListenerSet. invoke casts the listener to AnalyticsListener and passes the stored values to
 * onLoadError.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/**
 * Reports a load error to an analytics listener.
 */
public final class LoadErrorNotifier implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;


    public LoadErrorNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
                             MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void invoke(Object p) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        final LoadEventInfo loadEventInfo = this.loadEventInfo;
        final MediaLoadData mediaLoadData = this.mediaLoadData;
        final IOException error = this.error;
        final boolean wasCanceled = this.wasCanceled;
        ((AnalyticsListener)p).onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
