package unnamed;

import android.os.SystemClock;

import org.json.JSONObject;

import owt.base.statistics.events.BaseTrackingEvent;

/**
 * Builds the tracked event of one signalling request's ack: the event name, the
 * transport's request id, the server address, the time from send to ack and the answer's
 * result ("ok" or the error text), reported as "signal_ack".
 */
public class AckTrackEvent {
    public final String event;
    public final long requestId;
    public final String tid;
    public final String url;
    public final long sendTime;
    public long ackTime;
    public String result = "";

    public AckTrackEvent(String event, long requestId, JSONObject request, String url) {
        this.event = event;
        this.requestId = requestId;
        this.tid = request == null ? "" : request.optString("tid");
        this.url = url;
        this.sendTime = SystemClock.elapsedRealtime();
    }

    public AckTrackEvent setResponse(Object... args) {
        ackTime = SystemClock.elapsedRealtime();
        result = args != null && args.length > 0 && args[0] != null ? args[0].toString() : "";
        return this;
    }

    public BaseTrackingEvent build() {
        JSONObject attrs = BaseTrackingEvent.buildAttrs("event", (Object) event, "request_id", requestId,
                "tid", tid, "url", url, "cost", ackTime - sendTime, "result", result);
        return new BaseTrackingEvent(new BaseTrackingEvent.EventInfo("signaling", "signal_ack", 2L, attrs)) {
        };
    }
}
