package unnamed;

/**
 * Keeps the audio memo list's last response per account scope, page size and filter
 * (RpcAudioMemoService shows it before the server answers).
 */
public interface ListCacheStore {
    /** The scope of the signed-in account. */
    String getAccountId();

    /** The payload kept for the query, or null. */
    String readPayload(String scope, int pageSize, Boolean excludeEmptyItems);

    void write(String scope, int pageSize, Boolean excludeEmptyItems, String payload);

    void remove(String scope, int pageSize, Boolean excludeEmptyItems);
}
