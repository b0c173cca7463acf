/*
 * A ListCacheStore that keeps nothing, shared through one instance: write and remove discard their
 * arguments.
 */
package unnamed;

/** A list cache that keeps nothing (RpcAudioMemoService.Companion's default). */
public final class NoopListCacheStore implements ListCacheStore {
    public static final NoopListCacheStore INSTANCE = new NoopListCacheStore();

    private NoopListCacheStore() {
    }

    @Override
    public String getAccountId() {
        return "";
    }

    @Override
    public String readPayload(String scope, int pageSize, Boolean excludeEmptyItems) {
        // Null for every scope, page size and flag, since no write is ever kept.
        return null;
    }

    @Override
    public void write(String scope, int pageSize, Boolean excludeEmptyItems, String payload) {
    }

    @Override
    public void remove(String scope, int pageSize, Boolean excludeEmptyItems) {
    }
}
