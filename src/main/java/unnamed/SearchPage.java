package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;

/** One page of search results: the matching minutes, the next page's cursor and whether it exists. */
public final class SearchPage {
    public final List<PortalTaskModel> items;
    public final String nextCursor;
    public final boolean hasMore;

    public SearchPage(List<PortalTaskModel> items, String nextCursor, boolean hasMore) {
        this.items = items;
        this.nextCursor = nextCursor;
        this.hasMore = hasMore;
    }
}
