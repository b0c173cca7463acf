/*
 * Creates the realtime audio folder inside an account's directory and picks a file and a numeric
 * id for one recording session. Both derive from a name-based UUID of the session id, so the same
 * session id always yields the same file name and the same number.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nRealtimeMinutesModels.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RealtimeMinutesModels.kt\ncom/obtaren/qwnote/paas/record/RealtimeMinutesModelsKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,260:1\n1#2:261\n*E\n")
public final class AudioFiles {
    @NotNull
    public static final String AUDIO_DIR_NAME = "realtime_audio";

    /**
     * Returns null if the folder cannot be made, is not a directory, or an old file cannot be
     * deleted; the returned file is not created here.
     */
    @Nullable
    public static final Pair<Long, File> createRecordingFile(@NotNull File filesDir, @NotNull String accountId, @NotNull String sessionId, @NotNull String extension) {
        java.lang.Long positiveId;
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(extension, "extension");
        File file = new File(AccountKeyProvider.INSTANCE.resolveAccountDir(filesDir, accountId), AUDIO_DIR_NAME);
        if (!file.exists() && !file.mkdirs()) return null;
        if (!file.isDirectory()) return null;
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] bytes = sessionId.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // nameUUIDFromBytes gives an MD5-based version 3 UUID, so the result is fixed for a given
        // session id.
        UUID uuid = UUID.nameUUIDFromBytes(bytes);
        // Sign bit is cleared so the id is never negative
        long bits = (uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits()) & 0x7fffffffffffffffL;
        if (bits > 0L) {
            positiveId = bits;
        } else {
            positiveId = null;
        }
        // A zero after masking, for example from two equal halves, becomes 1, so the id is always
        // positive.
        long recordingId = positiveId != null ? positiveId.longValue() : 1L;
        StringBuilder uuidSuffix = new StringBuilder().append(uuid).append('.').append(extension);
        File uuidFile = new File(file, uuidSuffix.toString());
        // A leftover file for the same session is deleted so that recording starts empty.
        if (uuidFile.exists() && !uuidFile.delete()) return null;
        java.lang.Long boxedId = recordingId;
        return new Pair<>(boxedId, uuidFile);
    }
}
