/*
 * Handles the reply to a record-task query. Failures are only logged. A success that still matches
 * the session's current fid is logged and applied through applyIncognito as a RECORD_TASK.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RealtimeRecordTaskQueryCallback implements ResultCallback20<QueryRecordResult> {
    public final long fid;
    public final Dinger4GBoundRealtimeMinutesSession session;

    public RealtimeRecordTaskQueryCallback(long fid, Dinger4GBoundRealtimeMinutesSession session) {
        this.fid = fid;
        this.session = session;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        TextBuilderUtils.appendAndLog(TextBuilders.checkAndCreate(error, "error", "[4GBoundSession][4G][incognito] record task query failed code=").append(error.code)
                .append(" msg="), error.message, "Dinger4GBoundSession");
    }

    @Override
    public void onSuccess(@NotNull QueryRecordResult value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A reply for another fid is dropped silently, so a late reply to an earlier query cannot
        // override the state set for the current fid.
        if (this.fid != Dinger4GBoundRealtimeMinutesSession.access$getCurrentFid(this.session)) {
            return;
        }
        StringBuilder sb = new StringBuilder("[4GBoundSession][4G][incognito] record task enabled=");
        sb.append(value.enabled);
        sb.append(" retainTranscript=");
        sb.append(value.retainTranscript);
        sb.append(" fid=");
        TraceHelper.appendAndLog(sb, this.fid, "Dinger4GBoundSession");
        // enabled and retainTranscript are passed through as received.
        this.session.applyIncognito(value.enabled, value.retainTranscript, DeviceTask.RECORD_TASK);
    }
}
