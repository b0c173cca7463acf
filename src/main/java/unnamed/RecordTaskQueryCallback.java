/*
 * Handles the reply to a record-task query and reports a JSON message carrying a body to the
 * caller. On error it logs the session's serial number, code and message, then forwards the error.
 * On success it either writes record-task fields into the given status object and sends that
 * object, or, if the reply has no device task, sends a body built by applyRecordFieldsOf.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.DeviceTaskDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.RecordTaskDTO;

import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDingerSessionImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerSessionImpl.kt\ncom/obtaren/qwnote/dinger/DingerSessionImpl$queryFourGDeviceStatus$3\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2230:1\n1#2:2231\n*E\n")
public final class RecordTaskQueryCallback extends RpcCallback<QueryRecordTaskResultModel> {
    public final Callback5<JSONObject> callback;
    public final DingerSessionImpl session;
    /**
     * The same status object passed to putRecordTaskFieldsOf is later sent as the body itself, not
     * a copy of it.
     */
    public final JSONObject status;

    public RecordTaskQueryCallback(Callback5<JSONObject> callback, DingerSessionImpl session, JSONObject status) {
        this.callback = callback;
        this.session = session;
        this.status = status;
    }

    @Override
    public void onError(@NotNull String code, @NotNull String msg, @Nullable Throwable t) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "reason", "[sendFourGCommand] queryRecordTask failed sn=");
        StringAppendUtil.appendAll(builder, this.session.serialNumber, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerSession");
        // An empty code is replaced by a fixed fallback code, so the caller never receives an
        // empty code; a non-empty code passes through.
        this.callback.onException(code.length() == 0 ? "dinger_4g_query_record_task_exception" : code, msg);
    }

    @Override
    public void onResponse(@Nullable QueryRecordTaskResultModel value) {
        try {
            RecordTaskDTO recordTask;
            DeviceTaskDTO deviceTask;
            // A null reply, a null record task and a null device task all lead to the same branch
            // below.
            if (value != null && (recordTask = value.recordTask) != null) {
                deviceTask = recordTask.deviceTask;
            } else {
                deviceTask = null;
            }
            if (deviceTask == null) {
                this.callback.onSuccess(new JSONObject().put("body", DingerSessionImpl.applyRecordFieldsOf(this.session, this.status)));
                return;
            }
            DingerSessionImpl dingerSession = this.session;
            JSONObject statusObject = this.status;
            Integer state = deviceTask.state;
            // A missing state becomes 0 and missing attributes become an empty map, so
            // putRecordTaskFieldsOf never receives null for either.
            int intValue = state != null ? state.intValue() : 0;
            Map<String, String> attributes = deviceTask.attributes;
            DingerSessionImpl.putRecordTaskFieldsOf(dingerSession, statusObject, intValue, attributes == null ? MapsKt.emptyMap() : attributes);
            this.callback.onSuccess(new JSONObject().put("body", this.status));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // JSONObject.put declares a checked exception; rethrow it unchanged without wrapping.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
