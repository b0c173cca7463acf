/*
 * Picks where a recording's audio should play from and delivers the choice through a
 * ResultCallback11 instead of returning it. resolveSource tries the following in order: the remote
 * media URL for finished items, a cached local file, then either a device lookup for A1_LOCAL
 * recordings or a fetch from remoteSource. A device lookup answers later through localAudioSource,
 * and notifyLocalAudio turns that answer into a Local source or hands over to resolveRemote.
 * Without a file key, only the media URL or the Ready/Pending placeholders are possible.
 * resolveFromCache is separate and asks remoteSource to sync the file.
 */
package unnamed;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 音频来源解析器
 */
@SourceDebugExtension("SMAP\nMinutesAudioSourceResolver.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesAudioSourceResolver.kt\ncom/obtaren/qwnote/saas/detail/audio/MinutesAudioSourceResolver\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,387:1\n1#2:388\n*E\n")
public final class AudioSourceResolver {
    /**
     * Asked by recording id only from resolveLocalOrRemote; its answer comes back asynchronously
     * through the lambda there.
     */
    @NotNull
    public final TaskStatusProvider localAudioSource;
    /**
     * This may be null. resolveRemote then reports Empty and resolveFromCache reports Unavailable.
     */
    @Nullable
    public final AudioProvider remoteSource;

    public AudioSourceResolver(@NotNull TaskStatusProvider localAudioSource, @Nullable AudioProvider remoteSource) {
        this.localAudioSource = localAudioSource;
        this.remoteSource = remoteSource;
    }

    /**
     * Adds nothing of its own: it forwards the same four arguments to notifyLocalAudio.
     */
    public static void resolveAndNotify(
            ResultCallback11 callback,
            AudioSourceResolver resolver,
            MinutesA1AudioIdentity identity,
            LocalAudioFile local
    ) {
        notifyLocalAudio(callback, resolver, identity, local);
    }

    /**
     * Target of the device lookup. A null answer, or a path that is no longer a regular file at
     * this moment, falls through to resolveRemote with the same identity and callback. The stored
     * path is passed on as given, not made absolute.
     */
    public static final void notifyLocalAudio(
            ResultCallback11 callback,
            AudioSourceResolver resolver,
            MinutesA1AudioIdentity identity,
            LocalAudioFile local
    ) {
        if (local != null && new File(local.filePath).isFile()) {
            callback.onResult(new MediaSource2.Local(
                    local.filePath,
                    local.deviceId,
                    local.fileId,
                    local.mediaLength,
                    local.accountType,
                    local.accountId,
                    local.isEncrypted
            ));
            return;
        }
        resolver.resolveRemote(identity, callback);
    }

    /**
     * Used only when there is neither a file key nor a media URL. A transcribing item gets Ready;
     * any other item gets Pending.
     */
    public final MediaSource2 toEmptySource(MinutesItemViewModel itemViewModel) {
        if (itemViewModel.isTranscribing()) {
            return MediaSource2.Ready.INSTANCE;
        }
        return MediaSource2.Pending.INSTANCE;
    }

    /**
     * 解析播放来源
     *
     * @param detail        详情
     * @param itemViewModel item
     * @param callback      回调
     */
    public final void resolveSource(
            @NotNull DetailState detail,
            @NotNull MinutesItemViewModel itemViewModel,
            @NotNull ResultCallback11 callback
    ) {
        String mediaUrl = MinutesDetailModelsKt.getMediaUrl(detail);

        // 已结束 - 优先远端
        if (itemViewModel.isFinished() && !StringsKt.isBlank(mediaUrl)) {
            callback.onResult(new MediaSource2.Remote(mediaUrl));
            return;
        }

        // A null key leaves identity null, which skips the cache and the device lookup entirely.
        DingerFileIdentity key = itemViewModel.getKey();
        // Acts as a flag. It stays null unless the cached file produced a Local source, so
        // resolveLocalOrRemote still runs when there is no cache entry or when the cached file has
        // vanished.
        Unit handled = null;
        MinutesA1AudioIdentity identity;
        if (key != null) {
            identity = new MinutesA1AudioIdentity(
                    key.deviceId,
                    key.fid,
                    itemViewModel.getFileId(),
                    itemViewModel.getAccountType(),
                    itemViewModel.getAccountId()
            );
        } else {
            identity = null;
        }
        if (identity != null) {
            ManagedMinutesFile cachedInfo = itemViewModel.cachedInfo;
            if (cachedInfo != null) {
                MediaSource2.Local local = toLocalSource(cachedInfo);
                if (local != null) {
                    callback.onResult(local);
                    handled = Unit.INSTANCE;
                }
            }
            if (handled == null) {
                resolveLocalOrRemote(detail, itemViewModel, identity, callback);
            }
            // Once an identity exists, mediaUrl is never used here, even if it is non-blank;
            // remote audio then comes only through remoteSource.
            return;
        }
        // Reached only without a key, so the URL is used here whether or not the item is finished.
        if (!StringsKt.isBlank(mediaUrl)) {
            callback.onResult(new MediaSource2.Remote(mediaUrl));
            return;
        }
        callback.onResult(toEmptySource(itemViewModel));
    }

    /**
     * fetchAudio takes over the callback; this method reports only the no-provider case itself.
     */
    public final void resolveRemote(MinutesA1AudioIdentity identity, ResultCallback11 callback) {
        AudioProvider remoteSource = this.remoteSource;
        if (remoteSource == null) {
            callback.onResult(MediaSource2.Empty.INSTANCE);
            return;
        }
        remoteSource.fetchAudio(identity, callback);
    }

    public final void resolveLocalOrRemote(
            DetailState detail,
            MinutesItemViewModel itemViewModel,
            MinutesA1AudioIdentity identity,
            ResultCallback11 callback
    ) {
        String recordingId = itemViewModel.getItemId();
        // Only A1_LOCAL recordings whose item id passes the StringsKt.isBlank check search the
        // device. The result arrives later through the lookup callback and may still fall back to
        // remote.
        if (MinutesDetailModelsKt.getRecordingType(detail) == AudioSource.A1_LOCAL && !StringsKt.isBlank(recordingId)) {
            // Passes this resolver into the callback so that a fallback after the lookup uses the
            // same remoteSource.
            localAudioSource.queryStatus(recordingId, local -> notifyLocalAudio(callback, this, identity, local));
            return;
        }
        resolveRemote(identity, callback);
    }

    /**
     * This reads no local cache; it asks remoteSource to sync the file from the recorder. It reports
     * Unavailable when there is no key or no remoteSource.
     */
    public final void resolveFromCache(
            @NotNull MinutesItemViewModel itemViewModel,
            @NotNull SyncResultCallback callback
    ) {
        // Builds the identity the same way as resolveSource, so both paths describe a file
        // identically.
        DingerFileIdentity key = itemViewModel.getKey();
        MinutesA1AudioIdentity identity;
        if (key != null) {
            identity = new MinutesA1AudioIdentity(
                    key.deviceId,
                    key.fid,
                    itemViewModel.getFileId(),
                    itemViewModel.getAccountType(),
                    itemViewModel.getAccountId()
            );
        } else {
            identity = null;
        }
        AudioProvider remote = this.remoteSource;
        if (identity != null && remote != null) {
            remote.syncAudio(identity, callback);
            return;
        }
        callback.onResult(SyncResult.Unavailable.INSTANCE);
    }

    /**
     * Returns null unless filePath passes the StringsKt.isBlank check and names an existing regular
     * file. The path handed on is absolute.
     */
    public final MediaSource2.Local toLocalSource(ManagedMinutesFile local) {
        String filePath = local.filePath;
        File localFile = new File(filePath);
        if (!StringsKt.isBlank(local.filePath) && localFile.isFile()) {
            // The absolute form is resolved against the current working directory at the moment of
            // this call.
            String path = localFile.getAbsolutePath();
            return new MediaSource2.Local(
                    path,
                    local.deviceId,
                    local.fileId,
                    local.fid,
                    local.accountType,
                    local.accountId,
                    local.isEncrypt
            );
        }
        return null;
    }

    // 默认参数构造: remoteSource 缺省为 null
    public AudioSourceResolver(TaskStatusProvider localAudioSource, AudioProvider remoteSource, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks remoteSource as omitted. For example, mask 2 gives null whatever was
        // passed, and mask 0 keeps the passed value.
        this(localAudioSource, (mask & 2) != 0 ? null : remoteSource);
    }
}
