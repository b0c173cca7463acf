package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Where a recorder minutes' audio comes from when the phone has no copy
 * (AudioSourceResolver's remote source; DingerAudioFetcher asks the recorder module): syncAudio
 * brings the file over from the connected recorder, fetchAudio finds the file's record and, when
 * needed, downloads its audio from the cloud.
 */
public interface AudioProvider {
    void syncAudio(@NotNull MinutesA1AudioIdentity identity, @NotNull SyncResultCallback callback);

    void fetchAudio(@NotNull MinutesA1AudioIdentity identity, @NotNull ResultCallback11 callback);
}
