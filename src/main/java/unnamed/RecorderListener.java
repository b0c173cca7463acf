package unnamed;

import org.jetbrains.annotations.NotNull;

/** What a voiceprint recording reports: each peak level while it runs, then the saved file or an error. */
public interface RecorderListener {
    void onError(@NotNull String code, @NotNull String message);

    void onSaved(@NotNull String path, long durationMs);

    void onPeakLevel(int level);
}
