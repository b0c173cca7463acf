/*
 * Handles the outcome of uploading a memo's audio file. A usable media id is first handed to
 * onMediaUploaded to be recorded, and only when that returns true does the service send the create
 * RPC with that id. Every failure ends the flow with a code and message on the ResultCallback3,
 * and progress updates are ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;

@SourceDebugExtension({"SMAP\nRpcAudioMemoService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RpcAudioMemoService.kt\ncom/obtaren/qwnote/dinger/audiomemo/RpcAudioMemoService$createUploadedAudioMemo$2\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,745:1\n1#2:746\n*E\n"})
public final class CreateUploadedAudioMemoCallback implements UploadCallback3 {

    public final ResultCallback3 callback;

    public final Function1<String, Boolean> onMediaUploaded;

    public final RpcAudioMemoService service;

    public final CreateRequest request;

    public final String asrText;

    public final int audioType;

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(@NonNull String mediaId) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        // A blank media id counts as an upload failure, because submitCreate would send it as the
        // memo's audio URL.
        if (StringUtils6.isBlank(mediaId)) {
            this.callback.onPair("audio_memo_upload_failed", "audio memo upload response is invalid");
            return;
        }
        // The media id is recorded before the create RPC is sent; if recording returns false, the
        // create is not attempted at all.
        if (!((Boolean) this.onMediaUploaded.invoke(mediaId)).booleanValue()) {
            this.callback.onPair("audio_memo_checkpoint_failed", "audio memo upload checkpoint cannot be persisted");
        } else {
            RpcAudioMemoService.submitCreateOf(this.service, this.request, mediaId, this.asrText, this.audioType, this.callback);
        }
    }

    @Override
    public void onFailure(@NonNull String code, @NonNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // A blank code and a blank message are replaced independently; for example, code "" with
        // message "timeout" becomes audio_memo_upload_failed and timeout.
        this.callback.onPair(StringUtils6.isBlank(code) ? "audio_memo_upload_failed" : code, StringUtils6.isBlank(message) ? "audio memo upload failed" : message);
    }

    public CreateUploadedAudioMemoCallback(ResultCallback3 callback, Function1<? super String, Boolean> onMediaUploaded, RpcAudioMemoService service, CreateRequest request, String asrText, int audioType) {
        this.callback = callback;
        this.onMediaUploaded = (Function1<String, Boolean>) onMediaUploaded;
        this.service = service;
        this.request = request;
        this.asrText = asrText;
        this.audioType = audioType;
    }

}
