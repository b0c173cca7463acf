package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The recordings list's page cache: payloads kept per scope (one per signed-in account, see
 * getScopeKey) under a key built from the list request. DatabaseMinutesListCacheStore keeps them
 * in the bee database.
 */
public interface MinutesListCacheStore {
    /** The scope of the account signed in now. */
    String getScopeKey();

    /** The payload cached for the request, or null. */
    String read(String scope, MinutesListRequest request);

    void write(String scope, MinutesListRequest request, String payload);

    /** Drops every payload of the scope. */
    void clear(String scope);

    void remove(String scope, MinutesListRequest request);

    /** Rewrites each payload of the scope with transform's result; a null result keeps it. */
    void update(String scope, Function1<? super String, String> transform);
}
