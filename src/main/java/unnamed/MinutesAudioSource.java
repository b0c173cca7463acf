package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Part notes-detail: where a minutes' audio is played from, as AudioSourceResolver resolves it and an
 * AudioPlayer prepares it: a recorder file on this phone (Local, which DingerMinutesAudioPlayer plays),
 * a media URL (Remote), or no audio yet (Ready while transcribing, Pending before, NoRemote when no
 * remote lookup is available).
 */
public abstract class MinutesAudioSource {
    private MinutesAudioSource() {
    }

    public static final class Local extends MinutesAudioSource {
        @NotNull
        public final String path;
        @NotNull
        public final String deviceId;
        @Nullable
        public final String fileId;
        public final long fid;
        public final int accountType;
        @Nullable
        public final String accountId;
        public final boolean isEncrypted;

        public Local(@NotNull String path, @NotNull String deviceId, @Nullable String fileId, long fid, int accountType,
                     @Nullable String accountId, boolean isEncrypted) {
            this.path = path;
            this.deviceId = deviceId;
            this.fileId = fileId;
            this.fid = fid;
            this.accountType = accountType;
            this.accountId = accountId;
            this.isEncrypted = isEncrypted;
        }
    }

    public static final class Remote extends MinutesAudioSource {
        @NotNull
        public final String url;

        public Remote(@NotNull String url) {
            this.url = url;
        }
    }

    public static final class Ready extends MinutesAudioSource {
        public static final Ready INSTANCE = new Ready();
    }

    public static final class Pending extends MinutesAudioSource {
        public static final Pending INSTANCE = new Pending();
    }

    public static final class NoRemote extends MinutesAudioSource {
        public static final NoRemote INSTANCE = new NoRemote();
    }
}
