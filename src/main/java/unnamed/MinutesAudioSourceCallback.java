package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Part notes-detail: hears where AudioSourceResolver found a minutes' audio (DingerFilePlugin's
 * AudioSourceCallback is a different class).
 */
public interface MinutesAudioSourceCallback {
    void onResult(@NotNull MinutesAudioSource source);
}
