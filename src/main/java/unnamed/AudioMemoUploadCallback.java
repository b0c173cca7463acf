/*
 * Receives the result of uploading a memo's audio file and goes on to create the memo only when
 * the upload gave a usable url. The stored service, request, text and audio type are passed
 * unchanged to the service's create step, and each branch hands on the same ResultCallback3.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The upload of an audio memo's file (RpcAudioMemoService.uploadAndCreate): the uploaded file's
 * media id is recorded with the create task, then the memo is created with it.
 */
public final class AudioMemoUploadCallback implements UploadCallback3 {
    public final ResultCallback3 callback;
    public final Function1<? super String, Boolean> onMediaUploaded;
    public final RpcAudioMemoService service;
    public final CreateRequest request;
    public final String asrText;
    public final int audioType;

    public AudioMemoUploadCallback(ResultCallback3 callback, Function1<? super String, Boolean> onMediaUploaded,
            RpcAudioMemoService service, CreateRequest request, String asrText, int audioType) {
        this.callback = callback;
        this.onMediaUploaded = onMediaUploaded;
        this.service = service;
        this.request = request;
        this.asrText = asrText;
        this.audioType = audioType;
    }

    /**
     * Progress is ignored; only the final result is acted on.
     */
    @Override
    public void onProgress(int progress) {
    }

    /**
     * The checks run in order. A closed service wins over everything, then a null or blank url,
     * then onMediaUploaded returning false, which stops with the checkpoint error. Only when all
     * of these pass is the memo created with the url.
     */
    @Override
    public void onSuccess(String resourceUrl) {
        if (RpcAudioMemoService.isClosedOf(this.service)) {
            this.callback.onPair(RpcAudioMemoService.SERVICE_CLOSED_CODE, RpcAudioMemoService.SERVICE_CLOSED_MESSAGE);
        } else if (resourceUrl == null || StringUtils6.isBlank(resourceUrl)) {
            this.callback.onPair(RpcAudioMemoService.UPLOAD_FAILED_CODE, RpcAudioMemoService.UPLOAD_INVALID_RESPONSE_MESSAGE);
        } else if (!this.onMediaUploaded.invoke(resourceUrl)) {
            this.callback.onPair(RpcAudioMemoService.CHECKPOINT_FAILED_CODE, RpcAudioMemoService.CHECKPOINT_FAILED_MESSAGE);
        } else {
            RpcAudioMemoService.submitCreateOf(this.service, this.request, resourceUrl, this.asrText, this.audioType, this.callback);
        }
    }

    @Override
    public void onError(String code, String message) {
        // Upload failures pass their own code and message to the service's error reporting, along
        // with UPLOAD_FAILED_CODE.
        this.service.reportError(this.callback, new com.selrovel.idl.service.ResultError(code, message), null,
                RpcAudioMemoService.UPLOAD_FAILED_CODE);
    }
}
