/*
 * Forwards any error from the report sender to the conference client as an error-level MCS event
 * carrying the consistency-protect code and message. The throwable itself is not passed on.
 */
package unnamed;

import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;

public class ConsistencyErrorForwarder implements ReportSender.ErrorListener {

    public ConsistencyErrorForwarder(ConferenceClient3 client) {
        this.client = client;
    }

    public final ConferenceClient3 client;

    @Override
    public void onError(Throwable throwable) {
        client.onMcsEvent(new McsEvent(
                "conference", McsEvent.McsEventLevel.kMcsEventError.getCode(),
                McsCode.kMcsConsistencyProtectException.getCode(), McsCode.kMcsConsistencyProtectException.getMsg(), ""));
    }
}
