package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A language the realtime translation offers (RealtimeTranslationCapabilities): its code, the code
 * it is also known by, and whether it can be picked now.
 */
public final class LanguageEntry {
    @NotNull
    public final String code;
    @NotNull
    public final String alias;
    public final boolean available;

    public LanguageEntry(@NotNull String code, @NotNull String alias, boolean available) {
        this.code = code;
        this.alias = alias;
        this.available = available;
    }

    @Override
    public String toString() {
        return "LanguageEntry(code=" + code + ", alias=" + alias + ", available=" + available + ')';
    }
}
