/*
 * Uploads voiceprint audio as WAV, either from an existing WAV file or after converting an OGG
 * file. uploadWav checks the path on the calling thread and uploads the file in place, leaving it
 * on disk. convertOggAndUpload moves to the executor, converts into a randomly named cache file
 * and uploads that; DeletingUploadCallback then removes the temporary file once the upload reports
 * success or failure. Invalid files, conversion failures and upload results reach the caller
 * through the VoiceprintCallback.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class VoiceprintManager implements VoiceprintService {
    @Deprecated
    @NotNull
    public static final String ERROR_CONVERT_FAILED = "qwennote_voiceprint_convert_failed";
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_FILE = "qwennote_voiceprint_invalid_file";
    @Deprecated
    public static final int VERSION = 1;
    @Deprecated
    @NotNull
    public static final String FORMAT_WAV = "wav";
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final Context appContext;
    @NotNull
    public final AudioConverter converter;
    @NotNull
    public final ExecutorService executor;

    public VoiceprintManager(@NotNull Context context, @NotNull final AudioConverter audioConverter, @NotNull ExecutorService executorService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(audioConverter, "converter");
        Intrinsics.checkNotNullParameter(executorService, "executor");
        this.converter = audioConverter;
        this.executor = executorService;
        // Keeps the application context rather than the one passed in; only its cache directory is
        // used here.
        this.appContext = context.getApplicationContext();
    }

    // Default-argument constructor: bit 2 selects the default converter, bit 4 the default executor
    public VoiceprintManager(Context context, AudioConverter audioConverter, ExecutorService executorService, int defaultsMask, DefaultConstructorMarker marker) {
        // Context is never defaulted; mask 6 replaces both the converter and the executor, while
        // mask 2 replaces only the converter.
        this(context,
                (defaultsMask & 2) != 0 ? new AudioConverter() : audioConverter,
                (defaultsMask & 4) != 0 ? newDefaultExecutor() : executorService);
    }

    private static ExecutorService newDefaultExecutor() {
        // A single worker thread runs conversions one at a time, in submission order.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executorService, "newSingleThreadExecutor()");
        return executorService;
    }

    @Override
    public void uploadWav(@NotNull String wavPath, long durationMs, @NotNull VoiceprintCallback voiceprintCallback) {
        Intrinsics.checkNotNullParameter(wavPath, "wavPath");
        Intrinsics.checkNotNullParameter(voiceprintCallback, "callback");
        File file = new File(wavPath);
        // isFile is false for missing paths and for directories; both are reported as
        // ERROR_INVALID_FILE without calling the uploader.
        if (file.isFile()) {
            // false keeps the caller's WAV file after the upload.
            uploadFile(file, false, voiceprintCallback);
        } else {
            voiceprintCallback.onError(ERROR_INVALID_FILE, "voiceprint WAV file does not exist");
        }
    }

    @Override
    public void convertOggAndUpload(@NotNull String oggPath, long durationMs, @NotNull VoiceprintCallback voiceprintCallback) {
        Intrinsics.checkNotNullParameter(oggPath, "oggPath");
        Intrinsics.checkNotNullParameter(voiceprintCallback, "callback");
        // Returns at once; conversion and the start of the upload happen on the executor thread,
        // so conversion errors reach the callback on that thread.
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                VoiceprintManager.convertAndUpload(VoiceprintManager.this, oggPath, voiceprintCallback);
            }
        });
    }

    public static final void convertAndUpload(VoiceprintManager voiceprintManager, String oggPath, VoiceprintCallback voiceprintCallback) {
        Intrinsics.checkNotNullParameter(voiceprintManager, "this$0");
        Intrinsics.checkNotNullParameter(oggPath, "$oggPath");
        Intrinsics.checkNotNullParameter(voiceprintCallback, "$callback");
        // A fresh UUID per call keeps concurrent or repeated conversions from writing to the same
        // cache file.
        File file = new File(voiceprintManager.appContext.getCacheDir(), "qwennote/voiceprint/" + UUID.randomUUID() + ".wav");
        try {
            if (!voiceprintManager.converter.convert(oggPath, file)) {
                // Removes any partial output before reporting, since no upload callback exists yet
                // to delete it.
                file.delete();
                voiceprintCallback.onError(ERROR_CONVERT_FAILED, "failed to convert A1 voiceprint to WAV");
                return;
            }
            // true hands ownership of the temporary file to DeletingUploadCallback, which deletes
            // it when the upload finishes.
            voiceprintManager.uploadFile(file, true, voiceprintCallback);
        } catch (IOException e) {
            file.delete();
            String message = e.getMessage();
            // Falls back to the fixed message when the IOException carries none.
            if (message == null) {
                message = "failed to convert A1 voiceprint to WAV";
            }
            voiceprintCallback.onError(ERROR_CONVERT_FAILED, message);
        }
    }

    public final void uploadFile(File file, boolean deleteAfterUpload, VoiceprintCallback voiceprintCallback) {
        // Each upload gets its own random id, so two uploads of the same file carry different ids.
        String uploadId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uploadId, "randomUUID().toString()");
        LiteRpc liteRpc = LiteRpc.getInstance();
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        // The file is passed by absolute path with FORMAT_WAV; the wrapper callback does the
        // optional delete before forwarding to voiceprintCallback.
        liteRpc.uploadFile("qwennote_voiceprint", new FileUploadInfo(absolutePath, uploadId, FORMAT_WAV), new DeletingUploadCallback(deleteAfterUpload, file, voiceprintCallback));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
