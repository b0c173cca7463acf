package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.NotNull;

/** Recorder file secrets fetched from the backend, shared by every secret resolver. */
public final class SecretCache {
    @NotNull
    public static final SecretCache INSTANCE = new SecretCache();

    private final ConcurrentHashMap<FileIdentity, String> secrets = new ConcurrentHashMap<>();

    private SecretCache() {
    }

    public void put(@NotNull FileIdentity identity, @NotNull String secret) {
        secrets.put(identity, secret);
    }

    /** The secret fetched for this file identity, or null. */
    public String get(@NotNull FileIdentity identity) {
        return secrets.get(identity);
    }

    public void clear() {
        secrets.clear();
    }
}
