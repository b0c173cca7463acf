package unnamed;

import owt.base.statistics.events.BaseTrackingEvent;

/** A remote stream came into the room: its id and origin. */
public class StreamAddedEvent extends BaseTrackingEvent {
    public StreamAddedEvent(RemoteStreamInfo stream) {
        super(new EventInfo("on_stream_added", 2, buildAttrs("stream_id", stream.id(), "origin", stream.origin())));
    }
}
