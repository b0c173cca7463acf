/*
 * Sends each non-empty flow-alarm map over IPC when the multi-process switch and debug mode are
 * both on, otherwise through FlowAlarmChannel; null or empty maps are dropped.
 */
package unnamed;

import java.util.Map;

public abstract class FlowAlarmReporter implements FlowAlarmHandler, Parcelable2 {
    /**
     * Report flow alarm
     *
     * @param param params to report
     */
    public void reportFlowAlarm(Map<String, String> param) {
        if (param != null && !param.isEmpty()) {
            if (LwpSwitch.isFlowControlMultiProcessOpt() && IpcPushManager.getInstance().isDebugMode()) {
                // Writes a type marker into the caller's own map before passing it on.
                param.put("type-ipc-msg", "type-flow-alarm");
                IpcPushManager.getInstance().notifyExtrasChanged(param);
            } else {
                FlowAlarmChannel.getInstance().send(param);
            }
        }
    }
}
