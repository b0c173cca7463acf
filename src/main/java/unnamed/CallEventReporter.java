package unnamed;

import java.util.HashMap;

import org.webrtc.mozi.McsEvent;

import owt.base.utils.StatisticUtils;

/**
 * Reports a P2P call's engine warnings and errors: P2pSession hands it each MCS event;
 * those of warning or error level go to the statistics log with the call's conference id, code and
 * module. Other events are left to the session's own handlers.
 */
public class CallEventReporter {
    public static final String STATISTIC_CATEGORY = "mcs_p2p";
    public static final String STATISTIC_ACTION = "mcs_event";

    public final P2pSession session;

    public CallEventReporter(P2pSession session) {
        this.session = session;
    }

    public void onMcsEvent(McsEvent event) {
        if (event == null || (event.getLevel() != McsEvent.McsEventLevel.kMcsEventWarning.getCode()
                && event.getLevel() != McsEvent.McsEventLevel.kMcsEventError.getCode())) {
            return;
        }
        HashMap<String, String> dimensions = new HashMap<>();
        dimensions.put("conf_id", session.getConfId());
        dimensions.put("module", event.getModule());
        dimensions.put("level", String.valueOf(event.getLevel()));
        HashMap<String, Double> values = new HashMap<>();
        values.put("code", (double) event.getCode());
        StatisticUtils.commit(STATISTIC_CATEGORY, STATISTIC_ACTION, dimensions, values);
    }
}
