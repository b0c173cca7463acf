package unnamed;

import kotlin.jvm.internal.Intrinsics;

// Hands back the given default for every key.
public final class DefaultConfigReader implements SettingsHelper.PrefsReader {
    public DefaultConfigReader() {
    }

    @Override
    @NonNull2
    public String getString(@NonNull2 String key, @NonNull2 String def) {
        // Both null checks run first, so a null key throws even though it is never read.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        return def;
    }

    @Override
    public boolean getBoolean(@NonNull2 String key, boolean def) {
        Intrinsics.checkNotNullParameter(key, "key");
        return def;
    }

    // The argument is ignored.
    public DefaultConfigReader(int i) {
    }
}
