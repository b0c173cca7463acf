package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;

/**
 * The recordings list over the server (MinutesDataSource): the query's folder picks the call
 * ("noLimit"/"created"/"shared" the own list, "collected" the favourites, anything else a tag id),
 * its page token is the server's offset. First pages are kept so the list shows them at once the
 * next time, and a refreshed task replaces its copies there. With a MinutesListCacheStore (part
 * infra: AppState.start gives the bee-database one) the first pages' server replies are also kept
 * on disk under the signed-in account, so the list shows them after a restart.
 */
public final class RpcMinutesListService implements MinutesListService {
    public static final String CREATED_TAB = "created";
    public static final String COLLECTED_TAB = "collected";

    private final MinutesDataSource source;
    private final Map<ListQuery, ListPage> firstPages = new ConcurrentHashMap<>();

    private final MinutesListCacheStore store;

    public RpcMinutesListService(MinutesDataSource source) {
        this(source, null);
    }

    public RpcMinutesListService(MinutesDataSource source, MinutesListCacheStore store) {
        this.source = source;
        this.store = store;
    }

    @Override
    public void loadCached(ListQuery query, ResultCallback<ListPage> callback) {
        ListPage page = this.firstPages.get(query);
        if (page == null && this.store != null) {
            page = readStored(query);
            if (page != null) {
                this.firstPages.put(query, page);
            }
        }
        callback.onSuccess(page);
    }

    /** The list's key in the store: the folder and the source types of the query. */
    static MinutesListRequest storeKey(ListQuery query) {
        return new MinutesListRequest(query.keyword == null ? "noLimit" : query.keyword, "", 0,
                query.types == null ? Collections.<String>emptyList() : query.types);
    }

    private ListPage readStored(ListQuery query) {
        String payload = this.store.read(this.store.getScopeKey(), storeKey(query));
        if (payload == null) {
            return null;
        }
        try {
            if (COLLECTED_TAB.equals(query.keyword)) {
                QueryCollectedMinutesRspModel reply = JSON.parseObject(payload, QueryCollectedMinutesRspModel.class);
                return reply == null ? null : page(reply.itemList, reply.offset, reply.hasMore);
            }
            FetchMinutesDataListRspModel reply = JSON.parseObject(payload, FetchMinutesDataListRspModel.class);
            return reply == null ? null : page(reply.itemList, reply.offset, reply.hasMore);
        } catch (com.alibaba.fastjson.JSONException e) {
            // An entry that no longer parses is dropped.
            this.store.remove(this.store.getScopeKey(), storeKey(query));
            return null;
        }
    }

    @Override
    public void loadPage(ListQuery query, ResultCallback<ListPage> callback) {
        String folder = query.keyword == null ? "noLimit" : query.keyword;
        switch (folder) {
            case "noLimit":
            case CREATED_TAB:
            case "shared": {
                FetchMinutesDataListReqModel request = new FetchMinutesDataListReqModel();
                request.pageSize = query.pageSize;
                request.offset = query.pageToken;
                request.belongingConditionId = CREATED_TAB;
                request.sourceConditionIdList = query.types;
                this.source.fetchMinutesDataList(request, new PageCallback<FetchMinutesDataListRspModel>(query, callback) {
                    @Override
                    ListPage toPage(FetchMinutesDataListRspModel reply) {
                        return page(reply.itemList, reply.offset, reply.hasMore);
                    }
                });
                break;
            }
            case COLLECTED_TAB: {
                QueryCollectedMinutesReqModel request = new QueryCollectedMinutesReqModel();
                request.pageSize = query.pageSize;
                request.offset = query.pageToken;
                request.sourceConditionIdList = query.types;
                this.source.queryCollectedMinutes(request, new PageCallback<QueryCollectedMinutesRspModel>(query, callback) {
                    @Override
                    ListPage toPage(QueryCollectedMinutesRspModel reply) {
                        return page(reply.itemList, reply.offset, reply.hasMore);
                    }
                });
                break;
            }
            default: {
                FetchMinutesListByTagReqModel request = new FetchMinutesListByTagReqModel();
                request.pageSize = query.pageSize;
                request.offset = query.pageToken;
                request.tagId = folder;
                request.sourceConditionIdList = query.types;
                this.source.fetchMinutesListByTag(request, new PageCallback<FetchMinutesDataListRspModel>(query, callback) {
                    @Override
                    ListPage toPage(FetchMinutesDataListRspModel reply) {
                        return page(reply.itemList, reply.offset, reply.hasMore);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void cacheTask(PortalTaskModel task) {
        if (task.uuid == null) {
            return;
        }
        for (ListPage page : this.firstPages.values()) {
            for (MinutesItem item : page.items) {
                if (task.uuid.equals(item.uuid)) {
                    item.update(task);
                }
            }
        }
    }

    /** A missing offset ends the paging at this page; a missing hasMore counts as more. */
    static ListPage page(List<PortalTaskModel> tasks, String offset, Boolean hasMore) {
        List<MinutesItem> items = new ArrayList<>();
        for (PortalTaskModel task : tasks == null ? Collections.<PortalTaskModel>emptyList() : tasks) {
            items.add(new MinutesItem(task));
        }
        boolean more = offset != null && (hasMore == null || hasMore);
        return new ListPage(items, offset, 0L, more);
    }

    abstract class PageCallback<T> implements ResultCallback20<T> {
        private final ListQuery query;
        private final ResultCallback<ListPage> callback;

        PageCallback(ListQuery query, ResultCallback<ListPage> callback) {
            this.query = query;
            this.callback = callback;
        }

        abstract ListPage toPage(T reply);

        @Override
        public void onError(ServiceError error) {
            this.callback.onError(error);
        }

        @Override
        public void onSuccess(T reply) {
            ListPage page = toPage(reply);
            if (ListQuery.FIRST_PAGE.equals(this.query.pageToken)) {
                firstPages.put(this.query, page);
                if (store != null) {
                    store.write(store.getScopeKey(), storeKey(this.query), JSON.toJSONString(reply));
                }
            }
            this.callback.onSuccess(page);
        }
    }
}
