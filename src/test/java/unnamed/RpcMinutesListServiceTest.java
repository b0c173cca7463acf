package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.home.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

/** NH2: the list's folders go to the right server list, pages follow the offset, first pages are kept. */
public class RpcMinutesListServiceTest {

    static PortalTaskModel task(String uuid, String title) {
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = uuid;
        task.title = title;
        return task;
    }

    /** Answers from a list of tasks the way the server pages them. */
    static final class Server implements MinutesDataSource {
        final List<PortalTaskModel> own = new ArrayList<>(Arrays.asList(task("a", "A"), task("b", "B"), task("c", "C")));
        final List<String> calls = new ArrayList<>();

        FetchMinutesDataListRspModel page(List<PortalTaskModel> all, String offset, int size) {
            int from = offset == null ? 0 : Integer.parseInt(offset);
            FetchMinutesDataListRspModel reply = new FetchMinutesDataListRspModel();
            reply.itemList = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
            reply.offset = String.valueOf(from + reply.itemList.size());
            reply.hasMore = from + reply.itemList.size() < all.size();
            return reply;
        }

        @Override
        public void queryCollectedMinutes(QueryCollectedMinutesReqModel request, ResultCallback20<QueryCollectedMinutesRspModel> callback) {
            calls.add("collected");
            QueryCollectedMinutesRspModel reply = new QueryCollectedMinutesRspModel();
            reply.itemList = Arrays.asList(own.get(1));
            reply.offset = "1";
            reply.hasMore = false;
            callback.onSuccess(reply);
        }

        @Override
        public void fetchMinutesDataList(FetchMinutesDataListReqModel request, ResultCallback20<FetchMinutesDataListRspModel> callback) {
            calls.add("own:" + request.belongingConditionId + ":" + request.offset);
            callback.onSuccess(page(own, request.offset, request.pageSize));
        }

        @Override
        public void fetchMinutesListByTag(FetchMinutesListByTagReqModel request, ResultCallback20<FetchMinutesDataListRspModel> callback) {
            calls.add("tag:" + request.tagId);
            callback.onError(new ServiceError("404", "no tag " + request.tagId, null));
        }

        @Override
        public void deleteTask(DeleteMinutesTaskRequest request, ResultCallback20<Unit> callback) {
        }
    }

    static final class Result implements ResultCallback<ListPage> {
        ListPage page;
        ServiceError error;

        @Override
        public void onError(ServiceError error) {
            this.error = error;
        }

        @Override
        public void onSuccess(ListPage result) {
            this.page = result;
        }
    }

    @Test
    public void foldersPagesCacheAndRefreshedTasks() {
        Server server = new Server();
        RpcMinutesListService service = new RpcMinutesListService(server);
        ListQuery first = new ListQuery("noLimit", Arrays.asList("hardware"), null, 0L, 2, 12, null);

        Result cached = new Result();
        service.loadCached(first, cached);
        assertNull(cached.page);

        Result one = new Result();
        service.loadPage(first, one);
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(one.page.items.get(0).key, one.page.items.get(1).key));
        assertTrue(one.page.hasMore);
        Result two = new Result();
        service.loadPage(ListQuery.copy$default(first, null, null, one.page.nextPageToken, 0L, 0, 27, null), two);
        assertEquals("c", two.page.items.get(0).key);
        assertFalse(two.page.hasMore);
        assertEquals(Arrays.asList("own:created:0", "own:created:2"), server.calls);

        service.loadCached(first, cached);
        assertSame(one.page, cached.page);
        service.cacheTask(task("b", "B renamed"));
        assertEquals("B renamed", cached.page.items.get(1).title);

        Result favourites = new Result();
        service.loadPage(ListQuery.copy$default(first, "collected", null, null, 0L, 0, 30, null), favourites);
        assertEquals("b", favourites.page.items.get(0).key);

        Result tag = new Result();
        service.loadPage(ListQuery.copy$default(first, "tag-7", null, null, 0L, 0, 30, null), tag);
        assertEquals("404", tag.error.code);
        assertEquals("tag:tag-7", server.calls.get(server.calls.size() - 1));
    }
}
