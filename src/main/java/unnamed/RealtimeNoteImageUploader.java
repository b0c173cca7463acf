/*
 * Turns a content URI into an uploaded image. requestUri hands the work to the executor, where
 * uploadImage picks an extension with getFileExtension, copies the content to a uniquely named
 * file in the app cache, and passes that file to submitMark. submitMark uploads through the
 * LiteRpc instance and, on success, gives the file to ImageCache under the returned media id. Each
 * caught failure after the file is named deletes it and reports a code and message to the same
 * callback; success reports the media id.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nLiteRpcRealtimeNoteImageUploader.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteRpcRealtimeNoteImageUploader.kt\ncom/obtaren/qwnote/saas/recordui/LiteRpcRealtimeNoteImageUploader\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,88:1\n1#2:89\n*E\n")
public final class RealtimeNoteImageUploader implements UriRequestHandler {

    // ── Error codes ─────────────────────────────────────────────────────────
    @Deprecated
    @NotNull
    public static final String ERROR_INVALID_EXTENSION = "qwennote_image_invalid_extension";

    /**
     * Code for local failures while reading or copying the image; upload errors pass through the
     * code given to onError instead.
     */
    @Deprecated
    @NotNull
    public static final String ERROR_READ_FAILED = "qwennote_image_read_failed";

    // ── Companion ───────────────────────────────────────────────────────────
    @NotNull
    public static final Companion Companion = new Companion(null);

    // ── Fields ──────────────────────────────────────────────────────────────
    @NotNull
    public final ExecutorService executor;

    /** Application context of the context passed in. */
    public final Context context;

    // ── Constructors ────────────────────────────────────────────────────────

    public RealtimeNoteImageUploader(@NotNull Context context,
                                         @NotNull ExecutorService executor) {
        // Null arguments fail here, before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.executor = executor;
        // Only the application context is kept; it supplies both the content resolver and the
        // cache directory used later.
        this.context = context.getApplicationContext();
    }

    /**
     * Default-argument constructor: bit 2 of the mask means the executor was omitted,
     * in which case a single-thread executor is used.
     */
    public RealtimeNoteImageUploader(Context context, ExecutorService executor, int mask,
                                         DefaultConstructorMarker marker) {
        // With bit 2 set, for example mask 2, the executor argument is discarded and a new
        // single-thread executor is made for this instance; with mask 0 the given executor is
        // used.
        this(context, (mask & 2) != 0 ? Executors.newSingleThreadExecutor() : executor);
    }

    // ── UriRequestHandler implementation ────────────────────────────────────

    /**
     * Submits the image processing to the executor.
     */
    @Override
    public void requestUri(@NotNull Uri uri, @NotNull StringResultCallback callback) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RealtimeNoteImageUploader self = this;
        // Returns at once; extension lookup, copying, starting the upload and local failure
        // callbacks all run on the executor.
        this.executor.execute(() -> uploadImage(self, uri, callback));
    }

    /**
     * Static accessor that the anonymous upload callback uses to reach the application context.
     */
    public static final Context getContext(RealtimeNoteImageUploader uploader) {
        return uploader.context;
    }

    /**
     * Full image processing pipeline:
     * 1. Determine file extension from ContentResolver MIME type or URI last segment
     * 2. Validate non-empty extension
     * 3. Create temporary file in cacheDir/qwennote/image/{uuid}.{ext}
     * 4. Copy URI content to temp file via InputStream→OutputStream
     * 5. Upload it as "qwennote_mark"
     * 6. On success: retain in local ImageCache; on failure: delete temp file
     */
    public static final void uploadImage(
            RealtimeNoteImageUploader this$0, Uri uri, StringResultCallback callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // ── Step 1: determine file extension ───────────────────────────────
        String extension = this$0.getFileExtension(uri);

        // ── Step 2: validate extension ──────────────────────────────────────
        if (extension.length() == 0) {
            // Nothing has been written yet, so this early failure has no file to delete.
            callback.onFailure(
                    ERROR_INVALID_EXTENSION,
                    "image extension is unavailable");
            return;
        }

        // ── Step 3: create temp file in cacheDir/qwennote/image/ ────────────
        String uuid = UUID.randomUUID().toString();
        // A random name keeps concurrent uploads from sharing a file; with extension png the path
        // is cacheDir/qwennote/image/<uuid>.png.
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        File temporaryFile = new File(
                this$0.context.getCacheDir(),
                "qwennote/image/" + uuid + "." + extension);

        // Exceptions thrown synchronously by submitMark also land in the catches below, but the
        // later upload result arrives only through its callback.
        try {
            // ── Ensure parent directories exist ──────────────────────────
            File parent = temporaryFile.getParentFile();
            if (parent != null) {
                // The mkdirs result is not checked; if the directory is still missing, opening the
                // output stream throws FileNotFoundException and takes the read-failed path.
                parent.mkdirs();
            }

            // ── Step 4: copy URI content to temp file ────────────────────
            InputStream inputStream = this$0.context.getContentResolver().openInputStream(uri);
            // A null stream becomes a FileNotFoundException, so it gets the same cleanup and error
            // code as other read failures.
            if (inputStream == null) {
                throw new FileNotFoundException("image content is unavailable");
            }
            // Each failure is recorded before it is rethrown, so closeFinally attaches any close
            // error as suppressed instead of replacing the original; the output file closes before
            // the input stream.
            Throwable inputFailure = null;
            try {
                FileOutputStream outputStream = new FileOutputStream(temporaryFile);
                Throwable outputFailure = null;
                try {
                    // Copies through an 8192-byte buffer until the input ends; a partial copy
                    // leaves a partial file, which the catches below delete.
                    kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                } catch (Throwable copyError) {
                    outputFailure = copyError;
                    throw copyError;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(outputStream, outputFailure);
                }
            } catch (Throwable writeError) {
                inputFailure = writeError;
                throw writeError;
            } finally {
                kotlin.io.CloseableKt.closeFinally(inputStream, inputFailure);
            }

            // ── Step 5: upload the temporary file ────────────────────────
            this$0.submitMark(uuid, extension, temporaryFile, callback);

        } catch (FileNotFoundException e) {
            // ── FileNotFoundException → read-failed error, delete temp ───
            temporaryFile.delete();
            // FileNotFoundException extends IOException, so this handler must stay ahead of the
            // IOException handler for its own fallback message to be used.
            String message = e.getMessage();
            if (message == null) {
                message = "image file is unavailable";
            }
            callback.onFailure(ERROR_READ_FAILED, message);
        } catch (IOException e) {
            // ── IOException → read-failed error, delete temp ─────────────
            temporaryFile.delete();
            String message = e.getMessage();
            if (message == null) {
                message = "failed to read image";
            }
            callback.onFailure(ERROR_READ_FAILED, message);
        } catch (RuntimeException e) {
            // ── RuntimeException (e.g. missing permission) → read-failed error, delete temp ──
            temporaryFile.delete();
            // This handler also covers runtime exceptions thrown synchronously from submitMark.
            String message = e.getMessage();
            if (message == null) {
                message = "failed to read image";
            }
            callback.onFailure(ERROR_READ_FAILED, message);
        }
    }

    // ── getFileExtension() helper ───────────────────────────────────────────

    /**
     * 1. Try ContentResolver.getType(uri) → MimeTypeMap.getExtensionFromMimeType()
     * 2. If extension is null or blank: fall back to last path segment, extract after last '.'
     */
    public final String getFileExtension(Uri uri) {
        // getType returns null when the resolver cannot tell the type, and MimeTypeMap may find no
        // extension even for a known type.
        String mimeType = this.context.getContentResolver().getType(uri);
        String extension = null;
        if (mimeType != null) {
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            Intrinsics.checkNotNullExpressionValue(singleton, "getSingleton()");
            extension = singleton.getExtensionFromMimeType(mimeType);
        }
        // If extension is null or empty / blank → fall back to last path segment
        if (extension == null || kotlin.text.StringsKt.isBlank(extension)) {
            // The fallback takes the text after the last dot of the last path segment: photo.JPEG
            // gives jpeg and archive.tar.gz gives gz. A segment with no dot, or a null segment,
            // gives an empty string, which uploadImage rejects.
            String lastSegment = uri.getLastPathSegment();
            String fallbackExt = kotlin.text.StringsKt.substringAfterLast(
                    lastSegment != null ? lastSegment : "", '.', "");
            String result = fallbackExt.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            return result;
        }
        // Locale.ROOT keeps lower-casing independent of the device language, so JPG becomes jpg on
        // every device.
        String lowerExt = extension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerExt, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerExt;
    }

    /**
     * Uploads the temporary file as "qwennote_mark" and reports the result to the callback.
     */
    public final void submitMark(String uuid, String extension, File temporaryFile, StringResultCallback callback) {
        LiteRpc.Companion.getClass();
        LiteRpc runtime = LiteRpc.getInstance();
        String absolutePath = temporaryFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "temporaryFile.absolutePath");
        // The upload gets the file's absolute path plus the same uuid and extension used to name
        // the file.
        FileUploadInfo fileInfo = new FileUploadInfo(absolutePath, uuid, extension);

        runtime.uploadFile("qwennote_mark", fileInfo, new UploadCallback3() {
            // Progress is ignored, so the caller sees only the final result.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(@NotNull String code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "message");
                // The file is deleted before the failure is forwarded; the code and message pass
                // through unchanged.
                temporaryFile.delete();
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(@NotNull String mediaId) {
                Intrinsics.checkNotNullParameter(mediaId, "mediaId");

                // Retain in local ImageCache before reporting success
                File cacheDir = RealtimeNoteImageUploader.getContext(RealtimeNoteImageUploader.this).getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "applicationContext.cacheDir");
                // The file is kept only if the cache store reports success; otherwise it is
                // deleted and a warning is logged.
                boolean saved = new ImageCache(cacheDir).store(mediaId, temporaryFile);

                if (!saved) {
                    temporaryFile.delete();
                    Logger2.warn(
                            "qwen_note_saas",
                            "RealtimeNoteImageUploader",
                            "failed to retain local image cache");
                }
                // Success is reported with the media id even when keeping the local copy failed.
                callback.onSuccess(mediaId);
            }
        });
    }

    // ── Companion object ────────────────────────────────────────────────────

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
