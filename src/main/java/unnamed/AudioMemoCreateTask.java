/*
 * Holds one audio memo create task as an immutable snapshot. It combines the request inputs
 * (scope, task id, request type, content, content type, audio path, duration, creation time) with
 * retry bookkeeping (attempt count, next attempt time, last error code and message, completed and
 * terminal-failure flags, last update time). Changing a task means building a new instance through
 * copy or copy$default rather than mutating fields. createUploadRequest turns the inputs into one
 * of two request shapes chosen by requestType, while toUploadRequest turns a task that already has
 * an audio memo id into an AudioMemo. equals and hashCode cover every field, so snapshots
 * differing only in updatedAtMs are unequal.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nAudioMemoUploadTaskStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoUploadTaskStore.kt\ncom/obtaren/qwnote/dinger/audiomemo/AudioMemoCreateTask\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,284:1\n1#2:285\n*E\n")
public final class AudioMemoCreateTask {
    /**
     * Request type that makes createUploadRequest build a LocalCreateRequest carrying the text
     * content; createUploadRequest compares against the literal 1 rather than this constant, so
     * the two must stay in step.
     */
    public static final int REQUEST_TYPE_CONTENT = 1;
    /**
     * Request type for a request without content, though createUploadRequest sends every value
     * other than 1, not only 0, down the RemoteCreateRequest path.
     */
    public static final int REQUEST_TYPE_PLAIN = 0;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Number of recorded attempts; the defaulting constructor starts it at 0 when its bit is set.
     */
    public final int attemptCount;
    @NotNull
    public final String audioMemoId;
    @NotNull
    public final String audioPath;
    public final boolean completed;
    public final long createdAtMs;
    @NotNull
    public final String content;
    @NotNull
    public final String contentType;
    public final long durationMs;
    public final int requestType;
    @NotNull
    public final String scope;
    @NotNull
    public final String taskId;

    /**
     * Every reference argument goes through Intrinsics.checkNotNullParameter, which throws naming
     * the parameter when given null, so all String fields are non-null afterwards; numeric values
     * are stored unchecked, so a negative duration or attempt count passes through.
     */
    public AudioMemoCreateTask(
            @NotNull String scope,
            @NotNull String taskId,
            int requestType,
            @NotNull String content,
            @NotNull String contentType,
            @NotNull String audioPath,
            long durationMs,
            long createdAtMs,
            @NotNull String legacyDeviceId,
            @NotNull String mediaId,
            @NotNull String audioMemoId,
            int attemptCount,
            long nextAttemptAtMs,
            @NotNull String lastErrorCode,
            @NotNull String lastErrorMessage,
            boolean completed,
            boolean terminalFailure,
            long updatedAtMs) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(legacyDeviceId, "legacyDeviceId");
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(audioMemoId, "audioMemoId");
        Intrinsics.checkNotNullParameter(lastErrorCode, "lastErrorCode");
        Intrinsics.checkNotNullParameter(lastErrorMessage, "lastErrorMessage");
        this.scope = scope;
        this.taskId = taskId;
        this.requestType = requestType;
        this.content = content;
        this.contentType = contentType;
        this.audioPath = audioPath;
        this.durationMs = durationMs;
        this.createdAtMs = createdAtMs;
        this.legacyDeviceId = legacyDeviceId;
        this.mediaId = mediaId;
        this.audioMemoId = audioMemoId;
        this.attemptCount = attemptCount;
        this.nextAttemptAtMs = nextAttemptAtMs;
        this.lastErrorCode = lastErrorCode;
        this.lastErrorMessage = lastErrorMessage;
        this.completed = completed;
        this.terminalFailure = terminalFailure;
        this.updatedAtMs = updatedAtMs;
    }

    /**
     * Paired with lastErrorCode; both default to empty strings in the defaulting constructor.
     */
    @NotNull
    public final String lastErrorMessage;
    /**
     * Defaults to false like completed; the two flags are independent fields, and nothing here
     * prevents both from being true at once.
     */
    public final boolean terminalFailure;
    /**
     * When the defaulting constructor is told to default it, it reads System.currentTimeMillis()
     * at construction, so two otherwise identical tasks built at different moments can compare
     * unequal.
     */
    public final long updatedAtMs;
    /**
     * Defaults to 0L; nothing here orders it against createdAtMs or updatedAtMs.
     */
    public final long nextAttemptAtMs;
    @NotNull
    public final String lastErrorCode;
    @NotNull
    public final String mediaId;
    /**
     * Like mediaId, this defaults to an empty string and appears in equals, hashCode and toString
     * but in neither request this class builds.
     */
    @NotNull
    public final String legacyDeviceId;

    /**
     * Each set bit of mask keeps the receiver's value for the matching parameter and each clear
     * bit takes the argument, with bits assigned in parameter order from 1 for scope up to 131072
     * for updatedAtMs. Example: to change only attemptCount, pass all bits 1 to 131072 set except
     * 2048, that is 262143 - 2048 = 260095, and only the new attemptCount argument is used. The
     * result still goes through copy, so a null argument selected by a clear bit fails its checks;
     * unused is ignored.
     */
    public static /* synthetic */ AudioMemoCreateTask copy$default(AudioMemoCreateTask audioMemoCreateTask, String scope, String taskId, int requestType, String content, String contentType, String audioPath, long durationMs, long createdAtMs, String legacyDeviceId, String mediaId, String audioMemoId, int attemptCount, long nextAttemptAtMs, String lastErrorCode, String lastErrorMessage, boolean completed, boolean terminalFailure, long updatedAtMs, int mask, Object unused) {
        String newScope = (mask & 1) != 0 ? audioMemoCreateTask.scope : scope;
        String newTaskId = (mask & 2) != 0 ? audioMemoCreateTask.taskId : taskId;
        int newRequestType = (mask & 4) != 0 ? audioMemoCreateTask.requestType : requestType;
        String newContent = (mask & 8) != 0 ? audioMemoCreateTask.content : content;
        String newContentType = (mask & 16) != 0 ? audioMemoCreateTask.contentType : contentType;
        String newAudioPath = (mask & 32) != 0 ? audioMemoCreateTask.audioPath : audioPath;
        long newDurationMs = (mask & 64) != 0 ? audioMemoCreateTask.durationMs : durationMs;
        long newCreatedAtMs = (mask & 128) != 0 ? audioMemoCreateTask.createdAtMs : createdAtMs;
        String newLegacyDeviceId = (mask & 256) != 0 ? audioMemoCreateTask.legacyDeviceId : legacyDeviceId;
        String newMediaId = (mask & 512) != 0 ? audioMemoCreateTask.mediaId : mediaId;
        String newAudioMemoId = (mask & 1024) != 0 ? audioMemoCreateTask.audioMemoId : audioMemoId;
        int newAttemptCount = (mask & 2048) != 0 ? audioMemoCreateTask.attemptCount : attemptCount;
        long newNextAttemptAtMs = (mask & 4096) != 0 ? audioMemoCreateTask.nextAttemptAtMs : nextAttemptAtMs;
        String newLastErrorCode = (mask & 8192) != 0 ? audioMemoCreateTask.lastErrorCode : lastErrorCode;
        String newLastErrorMessage = (mask & 16384) != 0 ? audioMemoCreateTask.lastErrorMessage : lastErrorMessage;
        boolean newCompleted = (mask & 32768) != 0 ? audioMemoCreateTask.completed : completed;
        // The last two fields overwrite their own parameters instead of new locals, which makes
        // the same keep-or-replace choice as the lines above.
        if ((mask & 65536) != 0) {
            terminalFailure = audioMemoCreateTask.terminalFailure;
        }
        if ((mask & 131072) != 0) {
            updatedAtMs = audioMemoCreateTask.updatedAtMs;
        }
        return audioMemoCreateTask.copy(newScope, newTaskId, newRequestType, newContent, newContentType, newAudioPath, newDurationMs, newCreatedAtMs, newLegacyDeviceId, newMediaId, newAudioMemoId, newAttemptCount, newNextAttemptAtMs, newLastErrorCode, newLastErrorMessage, newCompleted, terminalFailure, updatedAtMs);
    }

    /**
     * Each of these ...Value getters returns the same field as a plain getter further down.
     */
    @NotNull
    public final String getScopeValue() {
        return this.scope;
    }

    @NotNull
    public final String getMediaIdValue() {
        return this.mediaId;
    }

    @NotNull
    public final String getAudioMemoIdValue() {
        return this.audioMemoId;
    }

    public final int getAttemptCountValue() {
        return this.attemptCount;
    }

    public final long getNextAttemptAtMsValue() {
        return this.nextAttemptAtMs;
    }

    @NotNull
    public final String getLastErrorCodeValue() {
        return this.lastErrorCode;
    }

    @NotNull
    public final String getLastErrorMessageValue() {
        return this.lastErrorMessage;
    }

    public final boolean getCompletedValue() {
        return this.completed;
    }

    public final boolean getTerminalFailureValue() {
        return this.terminalFailure;
    }

    public final long getUpdatedAtMsValue() {
        return this.updatedAtMs;
    }

    @NotNull
    public final String getTaskIdValue() {
        return this.taskId;
    }

    public final int getRequestTypeValue() {
        return this.requestType;
    }

    @NotNull
    public final String getContentValue() {
        return this.content;
    }

    @NotNull
    public final String getContentTypeValue() {
        return this.contentType;
    }

    @NotNull
    public final String getAudioPathValue() {
        return this.audioPath;
    }

    public final long getDurationMsValue() {
        return this.durationMs;
    }

    public final long getCreatedAtMsValue() {
        return this.createdAtMs;
    }

    @NotNull
    public final String getLegacyDeviceIdValue() {
        return this.legacyDeviceId;
    }

    /**
     * Builds a new task purely from the eighteen arguments, repeating the constructor's null
     * checks; the receiver's fields are never read, so every value must be supplied, unlike
     * copy$default.
     */
    @NotNull
    public final AudioMemoCreateTask copy(@NotNull String scope, @NotNull String taskId, int requestType, @NotNull String content, @NotNull String contentType, @NotNull String audioPath, long durationMs, long createdAtMs, @NotNull String legacyDeviceId, @NotNull String mediaId, @NotNull String audioMemoId, int attemptCount, long nextAttemptAtMs, @NotNull String lastErrorCode, @NotNull String lastErrorMessage, boolean completed, boolean terminalFailure, long updatedAtMs) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(legacyDeviceId, "legacyDeviceId");
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(audioMemoId, "audioMemoId");
        Intrinsics.checkNotNullParameter(lastErrorCode, "lastErrorCode");
        Intrinsics.checkNotNullParameter(lastErrorMessage, "lastErrorMessage");
        return new AudioMemoCreateTask(scope, taskId, requestType, content, contentType, audioPath, durationMs, createdAtMs, legacyDeviceId, mediaId, audioMemoId, attemptCount, nextAttemptAtMs, lastErrorCode, lastErrorMessage, completed, terminalFailure, updatedAtMs);
    }

    /**
     * getLastErrorCodeField, getLastErrorMessageField and getNextAttemptAtMsField below return the
     * same fields as the matching ...Value getters above.
     */
    public final int getAttemptCount() {
        return this.attemptCount;
    }

    @NotNull
    public final String getAudioMemoId() {
        return this.audioMemoId;
    }

    @NotNull
    public final String getAudioPath() {
        return this.audioPath;
    }

    public final long getCreatedAtMs() {
        return this.createdAtMs;
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getContentType() {
        return this.contentType;
    }

    @NotNull
    public final String getLastErrorCodeField() {
        return this.lastErrorCode;
    }

    @NotNull
    public final String getLastErrorMessageField() {
        return this.lastErrorMessage;
    }

    @NotNull
    public final String getLegacyDeviceId() {
        return this.legacyDeviceId;
    }

    @NotNull
    public final String getMediaId() {
        return this.mediaId;
    }

    public final long getNextAttemptAtMsField() {
        return this.nextAttemptAtMs;
    }

    public final int getRequestType() {
        return this.requestType;
    }

    @NotNull
    public final String getScope() {
        return this.scope;
    }

    @NotNull
    public final String getTaskId() {
        return this.taskId;
    }

    public final boolean isTerminalFailure() {
        return this.terminalFailure;
    }

    public final long getUpdatedAtMs() {
        return this.updatedAtMs;
    }

    /* Yields null while the task has no audio memo id yet. */
    @Nullable
    public final AudioMemo toUploadRequest() {
        // StringsKt.isBlank treats empty and whitespace-only ids alike, so an id of "  " also
        // yields null; a non-blank id is passed on untrimmed.
        String audioMemoId = this.audioMemoId;
        if (StringsKt.isBlank(audioMemoId)) {
            audioMemoId = null;
        }
        if (audioMemoId != null) {
            // Content, creation time, audio path and duration are copied in, the remaining
            // arguments are the same constants on every call, and mediaId, contentType and the
            // retry fields are not used.
            return new AudioMemo(audioMemoId, this.content, this.createdAtMs, this.audioPath, null, this.durationMs, null, 80, null);
        }
        return null;
    }

    /**
     * A requestType of 1 gives a LocalCreateRequest with content, path, duration, creation time
     * and content type; any other value, including 0 and an unexpected 2, gives a
     * RemoteCreateRequest with the same fields minus content. Example: requestType 0 with content
     * "hi" produces a request that drops "hi".
     */
    @NotNull
    public final CreateRequest createUploadRequest() {
        return this.requestType == 1 ? new LocalCreateRequest(this.content, this.audioPath, this.durationMs, this.createdAtMs, this.contentType) : new RemoteCreateRequest(this.audioPath, this.durationMs, this.createdAtMs, this.contentType);
    }

    /**
     * Compares all eighteen fields in declaration order, strings through Intrinsics.areEqual and
     * primitives with !=, returning false at the first mismatch; identity short-circuits to true,
     * and null or any other type is unequal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioMemoCreateTask)) {
            return false;
        }
        AudioMemoCreateTask audioMemoCreateTask = (AudioMemoCreateTask) other;
        if (!Intrinsics.areEqual(this.scope, audioMemoCreateTask.scope)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskId, audioMemoCreateTask.taskId)) {
            return false;
        }
        if (this.requestType != audioMemoCreateTask.requestType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, audioMemoCreateTask.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, audioMemoCreateTask.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioPath, audioMemoCreateTask.audioPath)) {
            return false;
        }
        if (this.durationMs != audioMemoCreateTask.durationMs) {
            return false;
        }
        if (this.createdAtMs != audioMemoCreateTask.createdAtMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legacyDeviceId, audioMemoCreateTask.legacyDeviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaId, audioMemoCreateTask.mediaId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioMemoId, audioMemoCreateTask.audioMemoId)) {
            return false;
        }
        if (this.attemptCount != audioMemoCreateTask.attemptCount) {
            return false;
        }
        if (this.nextAttemptAtMs != audioMemoCreateTask.nextAttemptAtMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastErrorCode, audioMemoCreateTask.lastErrorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastErrorMessage, audioMemoCreateTask.lastErrorMessage)) {
            return false;
        }
        if (this.completed != audioMemoCreateTask.completed) {
            return false;
        }
        if (this.terminalFailure != audioMemoCreateTask.terminalFailure) {
            return false;
        }
        return this.updatedAtMs == audioMemoCreateTask.updatedAtMs;
    }

    /**
     * Folds the fields into a running value in the same order equals compares them, passing each
     * field, the hash so far and 31 to HashUtils.combine; it uses exactly the fields equals uses,
     * so equal tasks hash alike as long as combine depends only on its arguments.
     */
    @Override
    public int hashCode() {
        // scope is non-null by construction, so calling hashCode on it cannot throw; it is
        // multiplied by 31 before the next field joins.
        int scopeHash = this.scope.hashCode() * 31;
        int hash1 = HashUtils.combine(this.taskId, scopeHash, 31);
        int hash2 = HashUtils.combine(this.requestType, hash1, 31);
        int hash3 = HashUtils.combine(this.content, hash2, 31);
        int hash4 = HashUtils.combine(this.contentType, hash3, 31);
        int hash5 = HashUtils.combine(this.audioPath, hash4, 31);
        int hash6 = HashUtils.combine(this.durationMs, hash5, 31);
        int hash7 = HashUtils.combine(this.createdAtMs, hash6, 31);
        int hash8 = HashUtils.combine(this.legacyDeviceId, hash7, 31);
        int hash9 = HashUtils.combine(this.mediaId, hash8, 31);
        int hash10 = HashUtils.combine(this.audioMemoId, hash9, 31);
        int hash11 = HashUtils.combine(this.attemptCount, hash10, 31);
        int hash12 = HashUtils.combine(this.nextAttemptAtMs, hash11, 31);
        int hash13 = HashUtils.combine(this.lastErrorCode, hash12, 31);
        int hash14 = HashUtils.combine(this.lastErrorMessage, hash13, 31);
        // Each flag contributes 1 when true and 0 when false before the running value is
        // multiplied by 31, and the conditional leaves 0 or 1 as is. Example: completed true and
        // terminalFailure false give ((hash14 + 1) * 31 + 0) * 31.
        int completedHash = this.completed ? 1 : 0;
        int withCompleted = (hash14 + (completedHash != 0 ? 1 : completedHash)) * 31;
        int terminalFailureHash = this.terminalFailure ? 1 : 0;
        int withTerminalFailure = (withCompleted + (terminalFailureHash == 0 ? terminalFailureHash : 1)) * 31;
        // updatedAtMs is added last with no further multiply; Long.hashCode folds its upper and
        // lower 32 bits together.
        return Long.hashCode(this.updatedAtMs) + withTerminalFailure;
    }

    /**
     * Lists every field as name=value in declaration order, with content and the error message
     * shown verbatim; the final updatedAtMs value and the closing parenthesis go to
     * StringBuilders.finish with the builder instead of being appended here.
     */
    @Override
    @NotNull
    public String toString() {
        return StringBuilders.finish(new StringBuilder("AudioMemoCreateTask(scope=").append(this.scope).append(", taskId=").append(this.taskId)
                .append(", requestType=").append(this.requestType).append(", content=").append(this.content).append(", contentType=").append(this.contentType)
                .append(", audioPath=").append(this.audioPath).append(", durationMs=").append(this.durationMs).append(", createdAtMs=").append(this.createdAtMs)
                .append(", legacyDeviceId=").append(this.legacyDeviceId).append(", mediaId=").append(this.mediaId).append(", audioMemoId=").append(this.audioMemoId)
                .append(", attemptCount=").append(this.attemptCount).append(", nextAttemptAtMs=").append(this.nextAttemptAtMs).append(", lastErrorCode=")
                .append(this.lastErrorCode).append(", lastErrorMessage=").append(this.lastErrorMessage).append(", completed=").append(this.completed)
                .append(", terminalFailure=").append(this.terminalFailure).append(", updatedAtMs="), this.updatedAtMs, ')');
    }

    /**
     * Each set bit in mask replaces the matching argument with a default: strings become "",
     * attemptCount and nextAttemptAtMs 0, both flags false, and updatedAtMs the current clock
     * time. Bits start at 0x100 for legacyDeviceId, so the first eight arguments, scope through
     * createdAtMs, are always passed through. Example: mask 0x3FF00 defaults all ten optional
     * fields; marker is ignored.
     */
    public AudioMemoCreateTask(String scope, String taskId, int requestType, String content, String contentType, String audioPath, long durationMs, long createdAtMs, String legacyDeviceId, String mediaId,
            String audioMemoId, int attemptCount, long nextAttemptAtMs, String lastErrorCode, String lastErrorMessage, boolean completed, boolean terminalFailure, long updatedAtMs, int mask, DefaultConstructorMarker marker) {
        this(scope, taskId, requestType, content, contentType, audioPath, durationMs, createdAtMs, (mask & 0x100) != 0 ? "" : legacyDeviceId, (mask & 0x200) != 0 ? "" : mediaId,
                (mask & 0x400) != 0 ? "" : audioMemoId, (mask & 0x800) != 0 ? 0 : attemptCount, (mask & 0x1000) != 0 ? 0L : nextAttemptAtMs,
                (mask & 0x2000) != 0 ? "" : lastErrorCode, (mask & 0x4000) != 0 ? "" : lastErrorMessage, (0x8000 & mask) != 0 ? false : completed,
                (0x10000 & mask) != 0 ? false : terminalFailure, (mask & 0x20000) != 0 ? System.currentTimeMillis() : updatedAtMs);
    }

    /**
     * Holds no members and serves only as the value of the static Companion field.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
