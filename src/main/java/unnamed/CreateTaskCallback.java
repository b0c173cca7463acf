/*
 * Turns the result of the RPC that creates a translate task into an AsrCallback outcome, with one
 * callback per result. On failure it reports a code and a reason, each falling back to a fixed
 * default when blank. On success it passes on the audio-stream WSS URL. When the response, its
 * task or its URL is missing or blank, it reports the invalid-response error instead.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateTranslateTaskResultModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.TranslateTaskDTO;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nAudioMemoAsrEngine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoAsrEngine.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoAsrTaskRequester$request$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,325:1\n1#2:326\n*E\n")
public final class CreateTaskCallback extends RpcCallback<CreateTranslateTaskResultModel> {
    /**
     * Receives exactly one onError or onSuccess for each result delivered here; the error codes
     * used match DingerAudioMemoAsrTaskRequester's constants as literal strings.
     */
    public final AsrCallback callback;

    public CreateTaskCallback(AsrCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ResultError resultError = new ResultError(code, reason);
        AsrCallback target = this.callback;
        // A blank server code is replaced by the create-task-failed code, e.g. code " " becomes
        // audio_memo_dinger_asr_create_task_failed.
        String errorCode = StringUtils6.isBlank(resultError.code) ? null : resultError.code;
        if (errorCode == null) {
            errorCode = "audio_memo_dinger_asr_create_task_failed";
        }

        // The reason is chosen from, in order, the non-blank server reason, then the non-blank
        // throwable message, then the fixed failure text.
        String errorReason = StringUtils6.isBlank(resultError.reason) ? null : resultError.reason;
        if (errorReason == null) {
            // Prefer the throwable's message over the generic failure text.
            String message = null;
            if (error != null) {
                String errorMessage = error.getMessage();
                if (errorMessage != null && !StringUtils6.isBlank(errorMessage)) {
                    message = errorMessage;
                }
            }
            errorReason = message == null ? "Dinger audio memo ASR task creation failed" : message;
        }

        target.onError(errorCode, errorReason);
    }

    @Override
    public void onSuccess(@Nullable CreateTranslateTaskResultModel data) {
        // Starting from an empty string lets null data, a null translateTask and a null URL all
        // reach the same blank-URL error branch.
        String audioStreamWssUrl = "";
        if (data != null) {
            TranslateTaskDTO translateTask = data.translateTask;
            if (translateTask != null) {
                audioStreamWssUrl = translateTask.audioStreamWssUrl;
            }
        }

        if (audioStreamWssUrl == null) {
            audioStreamWssUrl = "";
        }

        boolean blankUrl;
        if (StringUtils6.isBlank(audioStreamWssUrl)) {
            blankUrl = true;
        } else {
            blankUrl = false;
        }

        if (blankUrl) {
            this.callback.onError("audio_memo_dinger_asr_invalid_response", "createTranslateTask response has no audio stream WSS URL");
        } else {
            this.callback.onSuccess(audioStreamWssUrl);
        }
    }
}
