/*
 * Finishes a deleteAudioMemos call. A failed RPC is reduced to a non-blank code and message. A
 * successful one must carry a non-negative deleted count; only then does the service drop its
 * cached list pages, report the count and tell its change listeners.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.DeleteMissionRspModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns the delete RPC result into the AudioMemoDeleteCallback.
 */
@SourceDebugExtension({"SMAP\nRpcAudioMemoService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RpcAudioMemoService.kt\ncom/obtaren/qwnote/dinger/audiomemo/RpcAudioMemoService$deleteAudioMemos$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,745:1\n1#2:746\n*E\n"})
public final class DeleteMissionCallback extends RpcCallback<DeleteMissionRspModel> {

    public final AudioMemoDeleteCallback callback;

    public final RpcAudioMemoService service;

    public DeleteMissionCallback(AudioMemoDeleteCallback callback, RpcAudioMemoService service) {
        this.callback = callback;
        this.service = service;
    }

    @Override
    public void onError(@NonNull String code, @NonNull String reason, @Nullable Throwable cause) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ResultError error = new ResultError(code, reason);
        String errorCode = error.code;
        if (errorCode == null || StringUtils6.isBlank(errorCode)) {
            errorCode = "audio_memo_delete_failed";
        }
        // A blank reason is replaced by the cause's message, and failing that by the code string
        // audio_memo_delete_failed; for example, reason "" with a cause saying "timeout" yields
        // "timeout".
        String message = error.reason;
        if (message == null || StringUtils6.isBlank(message)) {
            String causeMessage = cause != null ? cause.getMessage() : null;
            message = causeMessage != null && !StringUtils6.isBlank(causeMessage) ? causeMessage : "audio_memo_delete_failed";
        }
        this.callback.onError(errorCode, message);
    }

    @Override
    public void onSuccess(@Nullable DeleteMissionRspModel result) {
        Integer deletedCount;
        if (result != null) {
            deletedCount = result.deletedCount;
        } else {
            deletedCount = null;
        }

        // A missing count or a negative one is treated as an invalid response, while a count of
        // zero is accepted and reported as success.
        if (deletedCount == null || deletedCount.intValue() < 0) {
            this.callback.onError(RpcAudioMemoService.DELETE_FAILED_CODE, RpcAudioMemoService.DELETE_INVALID_RESPONSE_MESSAGE);
            return;
        }

        // The cache is cleared before the caller and listeners hear of the change. A list query
        // they start in response therefore cannot first show the deleted memos from a cached page.
        RpcAudioMemoService.clearCachedQueriesOf(this.service);
        this.callback.onSuccess(deletedCount);
        this.service.notifyListeners();
    }
}
