/*
 * Implements RemoteApi against a local file store instead of a network. requestPay checks that the
 * source audio exists and returns an upload target whose URL is a path inside the store.
 * requestRefund expects the audio at that path, builds a MockMinutesServerRecord with a resolved
 * duration, type and title, saves it and returns a receipt. requestDetail reads a saved record
 * back by its server task id. Every id comes from the caller's idempotency key through name-based
 * UUIDs, so repeating a key reproduces the same file, task and minutes ids. Callbacks are invoked
 * directly on the calling thread before each method returns.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nMockOfflineMinutesGateway.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MockOfflineMinutesGateway.kt\ncom/obtaren/qwnote/paas/offline/MockOfflineMinutesGateway\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,136:1\n1#2:137\n*E\n")
public final class MockOfflineMinutesGateway implements RemoteApi {
    /**
     * Store built from rootDir and shared by all three request methods, both for upload file paths
     * and for records.
     */
    @NotNull
    public final MockMinutesServerCache store;
    /**
     * Deprecated code constants; the methods below pass the same values as string literals, so
     * editing a constant alone changes nothing they send.
     */
    @Deprecated
    @NotNull
    public static final String TITLE_KEY = "title";
    @Deprecated
    @NotNull
    public static final String FILE_UPLOAD_TYPE = "file_upload";
    @Deprecated
    @NotNull
    public static final String DD_HARDWARE_TYPE = "dd_hardware";
    @Deprecated
    @NotNull
    public static final String ERROR_FILE_MISSING = "mock_file_missing";
    @Deprecated
    @NotNull
    public static final String ERROR_FILE_ID = "mock_file_id";
    @Deprecated
    @NotNull
    public static final String ERROR_CACHE_UNAVAILABLE = "mock_cache_unavailable";
    @Deprecated
    @NotNull
    public static final String ERROR_TASK_MISSING = "mock_task_missing";
    /**
     * Companion holder with no members beyond its constructors.
     */
    @NotNull
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    public MockOfflineMinutesGateway(@NotNull File rootDir) {
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        this.store = new MockMinutesServerCache(rootDir);
    }

    @Override
    public void requestPay(@NotNull OfflineRequest2 request, @NotNull String idempotencyKey, @NotNull String checksum, @NotNull RequestCallback3<OfflineUploadAuthorization> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(idempotencyKey, "idempotencyKey");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the source path is checked; a missing path or a directory fails with the
        // file-missing code before any id is built.
        if (!(new File(request.filePath)).isFile()) {
            callback.onError("mock_file_missing", "mock upload source missing");
        } else {
            // Deterministic id "file-<uuid>" derived from the key; requestRefund later finds the
            // uploaded audio from this same fileId through getUploadFile.
            String fileId = this.buildIdempotentId("file", idempotencyKey);
            File target = this.store.getUploadFile(fileId);
            String uploadUrl = target.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(uploadUrl, "target.absolutePath");
            // The header is derived only from the fileId, so it is the same for every repeat of
            // the same key.
            String authorizationHeader = "mock-auth-" + fileId;
            callback.onSuccess(new OfflineUploadAuthorization(fileId, new OssUploadTarget(uploadUrl, authorizationHeader, (String) null, 4, (DefaultConstructorMarker) null)));
        }
    }

    @Override
    public void requestDetail(@NotNull String serverTaskId, @NotNull RequestCallback3<MinutesQueryResult> callback) {
        Intrinsics.checkNotNullParameter(serverTaskId, "serverTaskId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        MockMinutesServerRecord record = this.store.findByServerTaskId(serverTaskId);
        if (record == null) {
            callback.onError("mock_task_missing", "mock minutes task missing");
        } else {
            callback.onSuccess(new MinutesQueryResult(false, record.taskUuid, "mock://offline-minutes/" + record.taskUuid, (String) null, (String) null, 24, (DefaultConstructorMarker) null));
        }
    }

    @Override
    public void requestRefund(@NotNull String fileId, @NotNull OfflineRequest2 request, @NotNull String idempotencyKey, @NotNull RequestCallback3<OfflineMinutesReceipt> callback) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(idempotencyKey, "idempotencyKey");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the empty string is rejected; a blank or unknown fileId passes here and fails at
        // the file check below.
        if (fileId.length() == 0) {
            callback.onError("mock_file_id", "mock fileId is empty");
        } else {
            // Same key with different prefixes, so the server task id and the minutes id differ
            // from each other but each stays stable for a given key.
            String serverTaskId = this.buildIdempotentId("task", idempotencyKey);
            String minutesId = this.buildIdempotentId("minutes", idempotencyKey);
            String resultUrl = StringConcat2.concat("mock://offline-minutes/", minutesId);
            File uploadedAudio = this.store.getUploadFile(fileId);
            // The uploaded file must exist and be non-empty; otherwise the file-missing code is
            // returned and nothing is saved.
            if (uploadedAudio.isFile() && uploadedAudio.length() > 0L) {
                long readDuration = AudioDurationReader.INSTANCE.readDurationSafely(uploadedAudio);
                // 读取到的时长无效时回退到请求中的时长，且不小于0
                Long knownDuration = (readDuration > 0L) ? readDuration : null;
                // Example: a read of 90000 gives 90000; a read of 0 with request.durationMs 45000
                // gives 45000; a read of 0 with -1 gives 0.
                long durationMs = knownDuration != null ? knownDuration.longValue() : request.durationMs >= 0L ? request.durationMs : 0L;
                String fileName = kotlin.io.FilesKt.getNameWithoutExtension(new File(request.filePath));

                // The record type is "dd_hardware" only when deviceCode is non-empty and the
                // request duration is positive, and "file_upload" otherwise. The title comes from
                // a non-blank "title" attribute, then from the source file name without its
                // extension, then "A1 录音 <durationMs>" for a positive duration, and finally
                // "本地录音". Both the request's duration and the resolved duration are stored.
                MockMinutesServerRecord uploadRecord = new MockMinutesServerRecord(
                        this.taskIdFromKey(idempotencyKey),
                        minutesId,
                        serverTaskId,
                        fileId,
                        (request.deviceCode.length() <= 0 || request.durationMs <= 0L) ? "file_upload" : "dd_hardware",
                        (String) (request.options.attributes.get("title") != null && !StringUtils6.isBlank(request.options.attributes.get("title")) ? (CharSequence) request.options.attributes.get("title") : (
                                (CharSequence) (!StringUtils6.isBlank(fileName) ? fileName : null) != null ? (CharSequence) (!StringUtils6.isBlank(fileName) ? fileName : null) : (
                                        (request.durationMs > 0L) ? "A1 录音 " + request.durationMs : "本地录音"
                                )
                        )),
                        request.deviceCode,
                        request.durationMs,
                        durationMs,
                        uploadedAudio.length(),
                        System.currentTimeMillis(),
                        uploadedAudio.getAbsolutePath()
                );

                // The store's result decides the callback: false reports the cache-unavailable
                // code and sends no receipt.
                boolean saved = this.store.upsertRecord(uploadRecord);

                if (!saved) {
                    callback.onError("mock_cache_unavailable", "mock minutes cache unavailable");
                } else {
                    callback.onSuccess(new OfflineMinutesReceipt(serverTaskId, false, minutesId, resultUrl));
                }
            } else {
                callback.onError("mock_file_missing", "mock uploaded audio missing");
            }
        }
    }

    /**
     * Encodes "prefix:key" as UTF-8 bytes, turns them into a name-based UUID (java.util.UUID type
     * 3) and adds the prefix again. For example, prefix "task" with key "k" gives "task-" followed
     * by a 36-character UUID string. Equal inputs always give equal ids.
     */
    public final String buildIdempotentId(String prefix, String key) {
        String source = prefix + ':' + key;
        Charset charset = Charsets.UTF_8;

        byte[] bytes = source.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return prefix + '-' + UUID.nameUUIDFromBytes(bytes);
    }

    public final long taskIdFromKey(String key) {
        String source = "task-id:" + key;
        Charset charset = Charsets.UTF_8;

        byte[] bytes = source.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // Masking with Long.MAX_VALUE clears the sign bit, so the value is non-negative; the one
        // remaining excluded value, 0, is raised to 1, so the result is always at least 1.
        long taskId = UUID.nameUUIDFromBytes(bytes).getMostSignificantBits() & Long.MAX_VALUE;
        return (taskId >= 1L) ? taskId : 1L;
    }

    /**
     * Nested holder with only constructors; the marker-taking constructor just delegates to the
     * no-arg one.
     */
    public static final class Companion {
        public Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
