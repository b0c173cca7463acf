/*
 * Event for a media3 ListenerSet that reports a volume change: it keeps an EventTime and a volume
 * and passes both to onVolumeChanged of each listener it is invoked on.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PropertyValueAction implements ListenerSet.Event {
    public final AnalyticsListener.EventTime property;
    public final float value;

    public PropertyValueAction(AnalyticsListener.EventTime property, float f) {
        this.property = property;
        this.value = f;
    }

    /**
     * Throws ClassCastException if the set holds anything other than an AnalyticsListener.
     */
    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime property = this.property;
        float f = this.value;
        ((AnalyticsListener) obj).onVolumeChanged(property, f);
    }
}
