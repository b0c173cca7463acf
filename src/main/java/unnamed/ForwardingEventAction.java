/*
 * Holds the arguments of an audio input format change and delivers them to each listener that a
 * media3 ListenerSet invokes it on.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class ForwardingEventAction implements ListenerSet.Event {
	public final AnalyticsListener.EventTime eventTime;
	public final androidx.media3.common.Format format;
	public final DecoderReuseEvaluation decoderReuseEvaluation;
	
	public ForwardingEventAction(AnalyticsListener.EventTime eventTime, androidx.media3.common.Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
		this.eventTime = eventTime;
		this.format = format;
		this.decoderReuseEvaluation = decoderReuseEvaluation;
	}
	
	@Override
	public final void invoke(Object listener) {
		// The same three captured values go to every listener; a listener that is not an
		// AnalyticsListener makes the cast throw ClassCastException.
		AnalyticsListener.EventTime eventTime = this.eventTime;
		androidx.media3.common.Format format = this.format;
		DecoderReuseEvaluation decoderReuseEvaluation = this.decoderReuseEvaluation;
		((AnalyticsListener) listener).onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation);
	}
}
