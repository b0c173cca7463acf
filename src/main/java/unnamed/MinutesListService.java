package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

/**
 * The recordings list as the home and search screens read it: pages of minutes for a folder
 * (all, favourites, a tag), from the local page cache or from the server.
 */
public interface MinutesListService {
    /** The cached copy of the query's page, or null when none is stored. */
    void loadCached(ListQuery query, ResultCallback<ListPage> callback);

    /** The query's page from the server; the first page is stored in the cache. */
    void loadPage(ListQuery query, ResultCallback<ListPage> callback);

    /** Stores a refreshed task over its copies in the cached pages. */
    void cacheTask(PortalTaskModel task);
}
