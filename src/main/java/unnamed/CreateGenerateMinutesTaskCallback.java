/*
 * Reads the reply of a create-minutes-task call and reports one GenerateMinutesResult for the
 * request it was built with. onSuccess picks the minutes entry whose fileId matches the request,
 * or else the first entry. It then passes that entry's id and mobile URL along with the task's
 * async flag. A reply without a task becomes an invalid-response error. Failures from onError go
 * to RpcErrorHandler.handleError with the stored A1RpcServer.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateGenerateMinutesTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.GenerateMinutesTaskDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesDTO;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$createGenerateMinutesTask$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2003:1\n288#2,2:2004\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$createGenerateMinutesTask$1\n*L\n1326#1:2004,2\n*E\n")
public final class CreateGenerateMinutesTaskCallback extends RpcCallback<CreateGenerateMinutesTaskResultModel> {
    public final Callback5<GenerateMinutesResult> $callback;
    public final GenerateMinutesRequest $request;
    public final A1RpcServer this$0;

    public CreateGenerateMinutesTaskCallback(Callback5<GenerateMinutesResult> callback, GenerateMinutesRequest generateMinutesRequest, A1RpcServer a1RpcServer) {
        this.$callback = callback;
        this.$request = generateMinutesRequest;
        this.this$0 = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable CreateGenerateMinutesTaskResultModel success) {
        Object found;
        Object chosen;
        GenerateMinutesTaskDTO generateMinutesTaskDTO = null;
        if (success != null) {
            generateMinutesTaskDTO = success.generateMinutesTask;
        }
        GenerateMinutesTaskDTO task = generateMinutesTaskDTO;
        // Only a missing task is treated as invalid. A task with no minutes still succeeds, with
        // empty strings for the id and the URL.
        if (task == null) {
            this.$callback.onException("dinger_rpc_invalid_response", "createGenerateMinutesTask response is invalid");
            return;
        }
        List<MinutesDTO> list = task.minutes;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        GenerateMinutesRequest generateMinutesRequest = this.$request;
        // Linear search for the first entry with the requested fileId. Intrinsics.areEqual treats
        // two nulls as equal, so a null request fileId matches the first entry whose fileId is
        // also null.
        Iterator<MinutesDTO> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                found = it.next();
                if (Intrinsics.areEqual(((MinutesDTO) found).fileId, generateMinutesRequest.fileId)) {
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        MinutesDTO matched = (MinutesDTO) found;
        if (matched == null) {
            // fall back to the first minutes entry when none belongs to the requested file
            List<MinutesDTO> list2 = task.minutes;
            if (list2 == null) {
                list2 = EmptyList.INSTANCE;
            }
            chosen = kotlin.collections.CollectionsKt.firstOrNull(list2);
        } else {
            chosen = matched;
        }
        MinutesDTO minute = (MinutesDTO) chosen;
        Callback5<GenerateMinutesResult> callback = this.$callback;
        // Example: minutes [{fileId "a"}, {fileId "b", minutesId "m2"}] with request fileId "b"
        // report "m2". With request "c", the first entry's minutesId is used. An empty list gives
        // "" for both fields.
        String minutesId = minute != null ? minute.minutesId : null;
        if (minutesId == null) {
            minutesId = "";
        }
        String mobileMinutesUrl = minute != null ? minute.mobileMinutesUrl : null;
        if (mobileMinutesUrl == null) {
            mobileMinutesUrl = "";
        }
        // The async flag is true only when the task holds Boolean.TRUE; false and null both become
        // false.
        callback.onSuccess(
            new GenerateMinutesResult(minutesId, mobileMinutesUrl,
                Intrinsics.areEqual(task.async, Boolean.TRUE))
        );
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.this$0, this.$callback, throwable);
    }
}
