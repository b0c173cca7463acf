package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A recorder audio file that DingerAudioPlayer plays: its local path (also the id the player knows
 * it by), its cloud URL, the recorder and cloud file it came from, and for an encrypted file the
 * account whose secret opens it (the key of SecretCache). Events of a source that is not cached are told
 * only to its own callback, not to the player's listeners.
 */
public final class PlaybackSource {
    @NotNull
    public final String localPath;
    @NotNull
    public final String url;
    @NotNull
    public final String deviceId;
    @Nullable
    public final String fileId;
    public final long fid;
    public final int accountType;
    @Nullable
    public final String accountId;
    public final boolean encrypted;
    public final boolean cached;

    public PlaybackSource(@NotNull String localPath, @Nullable String url, @NotNull String deviceId, @Nullable String fileId,
                          long fid, int accountType, @Nullable String accountId, boolean encrypted, boolean cached) {
        this.localPath = localPath;
        this.url = url;
        this.deviceId = deviceId;
        this.fileId = fileId;
        this.fid = fid;
        this.accountType = accountType;
        this.accountId = accountId;
        this.encrypted = encrypted;
        this.cached = cached;
    }

    /** Mask bits 8..256 default fileId (none), fid (0), accountType (-1, none), accountId (none), encrypted, cached (false). */
    public PlaybackSource(String localPath, String url, String deviceId, String fileId, long fid, int accountType,
                          String accountId, boolean encrypted, boolean cached, int mask, DefaultConstructorMarker marker) {
        this(localPath, url, deviceId, (mask & 8) != 0 ? null : fileId, (mask & 16) != 0 ? 0L : fid,
                (mask & 32) != 0 ? -1 : accountType, (mask & 64) != 0 ? null : accountId,
                (mask & 128) == 0 && encrypted, (mask & 256) == 0 && cached);
    }

    /** A set mask bit keeps this source's value of that argument (bit 1 localPath ... bit 256 cached). */
    public static PlaybackSource copy$default(PlaybackSource source, String localPath, String url, String deviceId, String fileId,
                                              long fid, int accountType, String accountId, boolean encrypted, boolean cached,
                                              int mask, Object marker) {
        return new PlaybackSource((mask & 1) != 0 ? source.localPath : localPath, (mask & 2) != 0 ? source.url : url,
                (mask & 4) != 0 ? source.deviceId : deviceId, (mask & 8) != 0 ? source.fileId : fileId,
                (mask & 16) != 0 ? source.fid : fid, (mask & 32) != 0 ? source.accountType : accountType,
                (mask & 64) != 0 ? source.accountId : accountId, (mask & 128) != 0 ? source.encrypted : encrypted,
                (mask & 256) != 0 ? source.cached : cached);
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFileId() {
        return fileId;
    }

    public long getFid() {
        return fid;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean getEncrypted() {
        return encrypted;
    }

    public boolean getCached() {
        return cached;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackSource)) {
            return false;
        }
        PlaybackSource that = (PlaybackSource) other;
        return fid == that.fid && accountType == that.accountType && encrypted == that.encrypted && cached == that.cached
                && localPath.equals(that.localPath) && java.util.Objects.equals(url, that.url) && deviceId.equals(that.deviceId)
                && java.util.Objects.equals(fileId, that.fileId) && java.util.Objects.equals(accountId, that.accountId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(localPath, url, deviceId, fileId, fid, accountType, accountId, encrypted, cached);
    }
}
