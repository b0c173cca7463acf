/*
 * Receives the result of the createAudioMemo RPC and reports it to a ResultCallback3. Failures go
 * through the service's shared error fallback with the create-failed code. A response that carries
 * an id becomes an AudioMemo built mostly from the original request.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateAudioMemoRspModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CreateAudioMemoCallback extends RpcCallback<CreateAudioMemoRspModel> {

    public final ResultCallback3 callback;

    public final CreateRequest request;

    public final RpcAudioMemoService service;

    public CreateAudioMemoCallback(ResultCallback3 callback, CreateRequest request, RpcAudioMemoService service) {
        this.callback = callback;
        this.request = request;
        this.service = service;
    }

    @Override
    public void onError(@NonNull String code, @NonNull String reason, @Nullable Throwable cause) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ResultError error = new ResultError(code, reason);
        // A blank code falls back to audio_memo_create_failed. A blank reason falls back to the
        // cause's message and then to that same code string, as in reportError.
        RpcAudioMemoService.reportErrorOf(this.service, this.callback, error, cause, RpcAudioMemoService.CREATE_FAILED_CODE);
    }

    @Override
    public void onSuccess(@Nullable CreateAudioMemoRspModel result) {
        String audioMemoId;
        if (result != null) {
            audioMemoId = result.audioMemoId;
        } else {
            audioMemoId = null;
        }
        // A null response, a null id and an empty id all reach the blank check as a string. Each
        // is reported as a create failure instead of producing a memo with no id.
        String id = audioMemoId == null ? "" : audioMemoId;
        if (StringUtils6.isBlank(id)) {
            this.callback.onPair("audio_memo_create_failed", "createAudioMemo response has no audio memo id");
            return;
        }

        // Only the id comes from the server; the text, creation time, audio path and duration
        // passed here are copied from the request.
        AudioMemo mission = new AudioMemo(id, this.request.getContent(), this.request.getCreatedAtMs(), this.request.getAudioPath(), null, this.request.getDurationMs(), null, 80, null);

        this.callback.onResult(mission);
    }
}
