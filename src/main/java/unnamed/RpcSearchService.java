/*
 * Copies keyword, cursor and page size from the query into a SearchA1MinutesReqModel and calls the
 * client. A client error reaches the caller unchanged, and a reply is turned into a SearchPage.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesReqModel;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesRspModel;

import java.util.Collections;
import java.util.List;

/** SearchService over the server's search: the query becomes a searchA1Minutes request, the reply a page. */
public final class RpcSearchService implements SearchService {
    private final MinutesSearchService client;

    public RpcSearchService(MinutesSearchService client) {
        this.client = client;
    }

    @Override
    public void search(SearchQuery query, ResultCallback20<SearchPage> callback) {
        SearchA1MinutesReqModel request = new SearchA1MinutesReqModel();
        request.keyword = query.keyword;
        // The cursor is sent as the offset. The page carries the reply's offset, not the one sent,
        // so the server decides where the next request starts.
        request.offset = query.cursor;
        request.pageSize = query.pageSize;
        this.client.search(request, new ResultCallback20<SearchA1MinutesRspModel>() {
            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(SearchA1MinutesRspModel reply) {
                // A null itemList yields an empty immutable list rather than null.
                List<PortalTaskModel> items = reply.itemList == null ? Collections.emptyList() : reply.itemList;
                // A reply without hasMore ends the paging.
                callback.onSuccess(new SearchPage(items, reply.offset, Boolean.TRUE.equals(reply.hasMore)));
            }
        });
    }
}
