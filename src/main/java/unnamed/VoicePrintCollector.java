/*
 * Runs one voice-print collection as a fixed sequence of stages tracked in state. It records
 * conference audio into voiceprint.wav in the cache directory, uploads that file, then reports its
 * media id and duration to the voice-print service. startRecording begins the sequence and
 * stopRecording(true) moves it on; each later stage starts from the previous stage's success
 * callback. Every failure goes through finishWithError, which ends the task and calls onError,
 * while a completed report calls onSuccess.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziGetDeviceCollectVoiceConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziUploadDeviceVoicePrintRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziUploadDeviceVoicePrintResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.Voice3AConfig;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziVoicePrintLwp;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.File;

import owt.base.ActionCallback;
import owt.base.OwtError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoicePrintCollector {
    @NotNull
    public static final String TAG = "CollectionTask";
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Context context;
    @NotNull
    public final ConferenceClient confSession;
    @NotNull
    public final VoiceprintUploadService.CollectionCallback listener;
    /**
     * Optional server config; only config3A.sliceTimeSecond is read, as the minimum recording
     * length in seconds.
     */
    @Nullable
    public MoziGetDeviceCollectVoiceConfigResultModel config;
    @NotNull
    public VoicePrintCollector.State state;
    /**
     * Handle of the encoder observer. It is non-null only between a successful creation callback
     * and stopRecording, and stopRecording does nothing while it is null.
     */
    @Nullable
    public Long audioCollectionId;
    /**
     * Wall-clock millis when recording began. Starting at Long.MAX_VALUE makes any duration
     * computed before a recording negative, and thus too short.
     */
    public long startTime;
    /**
     * Recorded length in milliseconds; it is set when stopping with upload and sent in the report.
     */
    public long audioDuration;

    public VoicePrintCollector(
            @NotNull Context context, @NotNull ConferenceClient confSession,
            @NotNull VoiceprintUploadService.CollectionCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(confSession, "confSession");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.confSession = confSession;
        this.listener = listener;
        state = VoicePrintCollector.State.INIT;
        startTime = Long.MAX_VALUE;
    }

    /**
     * These static helpers let the anonymous callbacks below reach the collector's methods and
     * fields; each one just forwards.
     */
    public static final void failCollection(VoicePrintCollector collector, String message) {
        collector.finishWithError(message);
    }

    public static final void startReporting(VoicePrintCollector collector, String mediaId) {
        collector.reportCollection(mediaId);
    }

    public static final void storeAudioCollectionId(VoicePrintCollector collector, Long audioCollectionId) {
        collector.audioCollectionId = audioCollectionId;
    }

    public static final void updateState(VoicePrintCollector collector, VoicePrintCollector.State state) {
        collector.state = state;
    }

    @NotNull
    public final ConferenceClient getConfSession() {
        return confSession;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final VoiceprintUploadService.CollectionCallback getListener() {
        return listener;
    }

    public final void setConfig(@Nullable MoziGetDeviceCollectVoiceConfigResultModel moziGetDeviceCollectVoiceConfigResultModel) {
        config = moziGetDeviceCollectVoiceConfigResultModel;
    }

    public final boolean isRecording() {
        return state == VoicePrintCollector.State.RECORDING;
    }

    public final boolean isActive() {
        return state != VoicePrintCollector.State.END;
    }

    /**
     * Ends the task without upload: a running recording is stopped and released, and state becomes
     * END even if nothing was recording.
     */
    public final void stopCollecting() {
        if (isRecording()) {
            stopRecording(false);
        }

        state = VoicePrintCollector.State.END;
    }

    /**
     * Creates the cache folder if missing and asks the conference's audio processing to record
     * into voiceprint.wav there. The encoder id arrives only in the callback, so stopping before
     * that callback leaves the encoder untouched.
     */
    public final void startAudioRecording() {
        File cacheFile = new File(context.getCacheDir(), "voiceprint");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        String path = StringUtils.getAppendString(cacheFile.getPath(),
                "/voiceprint.wav");
        DebugLog2.log("CollectionTask",
                "start recording, cachePath: " + path);
        // Set before the asynchronous start, so the measured duration includes the encoder setup
        // time.
        startTime = System.currentTimeMillis();
        confSession.getVideoSettings()
                .getAudioProcessControl()
                .createAudioDataObserverWithEncoder(path, true, 1, 1,
                        new ActionCallback<Long>() {
                            @Override
                            public void onSuccess(@Nullable Long id) {
                                DebugLog2.log("CollectionTask",
                                        "createAudioDataObserverWithEncoder success, audioCollectionId is " + id);
                                // A null id could never be stopped or released later, so the task
                                // fails at once.
                                if (id == null) {
                                    failCollection(VoicePrintCollector.this,
                                            "createAudioDataObserverWithEncoder error, result is null");
                                    return;
                                }
                                // The id is stored before export starts, so stopRecording can stop
                                // and release this encoder.
                                storeAudioCollectionId(VoicePrintCollector.this, id);
                                VoicePrintCollector.this.confSession.getVideoSettings().getAudioProcessControl()
                                        .startExportEncodedData(id, 300000000, true, null);
                            }

                            @Override
                            public void onFailure(@Nullable OwtError error) {
                                failCollection(VoicePrintCollector.this,
                                        new StringBuilder("recording error, ")
                                                .append(error != null ? Integer.valueOf(error.errorCode) : null)
                                                .toString());
                            }
                        });
    }

    /**
     * Stops export and releases the encoder in that order, then clears the id so a second call
     * does nothing. With upload true it checks the length and uploads; otherwise it ends the task.
     */
    public final void stopRecording(boolean upload) {
        DebugLog2.log("CollectionTask",
                "stop recording");
        Long currentId = audioCollectionId;
        if (currentId != null) {
            long id = currentId.longValue();
            confSession.getVideoSettings().getAudioProcessControl().stopExportEncodedData(id,
                    true);
            confSession.getVideoSettings().getAudioProcessControl().releaseAudioDataObserverWithEncoder(id,
                    1, true);
            audioCollectionId = null;
            if (upload) {
                audioDuration = System.currentTimeMillis() - startTime;
                MoziGetDeviceCollectVoiceConfigResultModel model = config;
                Voice3AConfig voice3AConfig;
                Integer sliceTimeSecond;
                long config3AValue;
                if (model != null && (voice3AConfig = model.config3A) != null
                        && (sliceTimeSecond = voice3AConfig.sliceTimeSecond) != null) {
                    config3AValue = sliceTimeSecond.intValue();
                } else {
                    // default minimum duration in seconds
                    config3AValue = 17L;
                }

                // Compares milliseconds: with sliceTimeSecond 20 the limit is 20000, so 18500 ms
                // fails. With no config the limit is 17000, so 18500 ms uploads.
                if (audioDuration < config3AValue * 1000L) {
                    finishWithError("audio file duration is too short");
                } else {
                    uploadAudioFile();
                }
            } else {
                state = VoicePrintCollector.State.END;
            }
        }
    }

    /**
     * Default-argument bridge: bit value 1 in mask means upload was omitted and defaults to true,
     * so mask 1 uploads whatever upload was passed.
     */
    public static void stopRecording$default(VoicePrintCollector collector, boolean upload, int mask, Object marker) {
        if ((mask & 1) != 0) {
            upload = true;
        }

        collector.stopRecording(upload);
    }

    /**
     * State is set before recording starts, so isRecording is true while the encoder is being
     * created.
     */
    public final void startRecording() {
        state = VoicePrintCollector.State.RECORDING;
        startAudioRecording();
    }

    /**
     * Rebuilds the recording path from the same cache folder and file name, and fails if the file
     * is absent. A successful upload hands its media id, possibly null, to the report step.
     */
    public final void uploadAudioFile() {
        DebugLog2.log("CollectionTask",
                "upload audio file");
        state = VoicePrintCollector.State.UPLOADING;
        File audioFile = new File(StringUtils.getAppendString(context.getCacheDir().getPath(),
                "/voiceprint/", "voiceprint.wav"));
        if (audioFile.exists()) {
            UploadParams params = new UploadParams();
            params.filePath = audioFile.getPath();
            params.bizType = "voicePrint";
            UploadClient.getInstance().upload(params, new ResultCallback22<UploadResult>() {
                @Override
                public void onFailure(int code, @Nullable String message) {
                    failCollection(VoicePrintCollector.this, "upload error: " + code + " , " + message);
                }

                @Override
                public void onProgress(long current, long total, int percent) {}

                @Override
                public void onSuccess(@Nullable UploadResult result) {
                    DebugLog2.log("CollectionTask",
                            new StringBuilder("upload success : ").append(result != null ? result.getMediaId() : null)
                                    .toString());
                    startReporting(VoicePrintCollector.this, result != null ? result.getMediaId() : null);
                }
            });
        } else {
            finishWithError("audio file not exists");
        }
    }

    /**
     * Sends the media id, the measured duration in milliseconds and the fixed type codes of 1. The
     * task reaches END with onSuccess only when this call succeeds.
     */
    public final void reportCollection(String mediaId) {
        state = VoicePrintCollector.State.REPORTING;
        MoziUploadDeviceVoicePrintRequestModel requestModel = new MoziUploadDeviceVoicePrintRequestModel();
        requestModel.mediaId = mediaId;
        requestModel.audioProcessType = 1;
        requestModel.audioDuration = audioDuration;
        requestModel.audioMediaType = 1;
        requestModel.confId = confSession.getUserId();
        DebugLog2.log("CollectionTask",
                "report collection info, request: " + requestModel);
        ServiceLocator2.get(MoziVoicePrintLwp.class)
                .uploadDeviceVoicePrint(requestModel, new RpcCallback<MoziUploadDeviceVoicePrintResultModel>() {
                    @Override
                    public void onSuccess(@Nullable MoziUploadDeviceVoicePrintResultModel result) {
                        // State is set to END before notifying, so the listener already sees
                        // isActive as false.
                        updateState(VoicePrintCollector.this, VoicePrintCollector.State.END);
                        VoicePrintCollector.this.listener.onSuccess();
                    }

                    @Override
                    public void onFailure(@Nullable String code, @Nullable String message, @Nullable Throwable error) {
                        failCollection(VoicePrintCollector.this, "report error: " + message);
                    }
                });
    }

    /**
     * Sets END before calling onError, so the listener sees isActive as false; every failure path
     * in the collector ends here.
     */
    public final void finishWithError(String message) {
        state = VoicePrintCollector.State.END;
        listener.onError(message);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * Stages in order of progress; only END makes isActive false, and only RECORDING makes
     * isRecording true.
     */
    public enum State {
        INIT,
        RECORDING,
        UPLOADING,
        REPORTING,
        END;
    }
}
