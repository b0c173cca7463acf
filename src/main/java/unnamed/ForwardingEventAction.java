package unnamed;

/**
 * Carries one event's arguments so they can be replayed to listeners later.
 */
public final class ForwardingEventAction implements i46.a {
	public final uf.b eventTime;
	public final androidx.media3.common.Format format;
	public final cf2 decoderReuseEvaluation;
	
	public ForwardingEventAction(uf.b eventTime, androidx.media3.common.Format format, cf2 decoderReuseEvaluation) {
		this.eventTime = eventTime;
		this.format = format;
		this.decoderReuseEvaluation = decoderReuseEvaluation;
	}
	
	@Override
	public final void e(Object listener) {
		uf.b eventTime = this.eventTime;
		androidx.media3.common.Format format = this.format;
		cf2 decoderReuseEvaluation = this.decoderReuseEvaluation;
		((uf) listener).N(eventTime, format, decoderReuseEvaluation);
	}
}
