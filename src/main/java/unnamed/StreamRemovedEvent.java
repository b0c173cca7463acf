package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** A remote stream left the room. */
public class StreamRemovedEvent extends BaseTrackingEvent {
    public StreamRemovedEvent(String streamId) {
        super(new EventInfo("on_stream_removed", 2, buildAttrs("stream_id", streamId)));
    }
}
