package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told of each event of DingerAudioPlayer (addListener/removeListener). */
public interface AudioEventObserver {
    void onAudioEvent(@NotNull PlayerEvent event);
}
