/*
 * Builds MinutesListServiceImpl over MinutesListRepository with an in-memory Server and a database
 * cache store scoped by key 9001, then runs one sequence through it. The sequence covers an empty
 * cache, two pages of the own list, a cache read with a null folder, a cached task rewrite, the
 * collected and tag folders, a blank folder, and a delete that empties the cache. Server records
 * each call as a string, so the test can check which server list each folder reached and at which
 * offset. The file-refresh lambda records the files it is given and then always reports an
 * exception, which shows that a failed refresh still yields the page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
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
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list as AppState.start makes it (MinutesListServiceImpl over MinutesListRepository, pages kept in the
 * bee database): folders go to the right server list, pages follow the offset, a finished recorder minutes has
 * its cloud file refreshed before its page shows, kept pages are rewritten by a refreshed task and dropped by a delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesListRepositoryTest {

    static PortalTaskModel task(String uuid, String title) {
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = uuid;
        task.title = title;
        return task;
    }

    /** A finished minutes of recorder 7's file 12. */
    static PortalTaskModel recorded(PortalTaskModel task) {
        task.status = 15;
        task.hardwareFileInfoModel = new HardwareFileInfoModel();
        task.hardwareFileInfoModel.deviceId = 7L;
        task.hardwareFileInfoModel.fid = "12";
        return task;
    }

    /** Answers from a list of tasks the way the server pages them. */
    static final class Server implements MinutesDataSource {
        /**
         * Of the three tasks a, b and c, only b is recorded; with page size 2, a and b fill the
         * first page and c fills the second.
         */
        final List<PortalTaskModel> own = new ArrayList<>(Arrays.asList(task("a", "A"), recorded(task("b", "B")), task("c", "C")));
        final List<String> calls = new ArrayList<>();

        /**
         * The offset is a list index held as a string, and null means 0. Example: offset "2" with
         * size 2 over three tasks gives [c], next offset "3", and hasMore false because 3 is not
         * below 3.
         */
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
            // Whatever the request, the collected list answers with task b alone and no further
            // pages.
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
            // Tag queries always fail with code 404, so the test can check that the error reaches
            // the caller.
            callback.onError(new ServiceError("404", "no tag " + request.tagId, null));
        }

        @Override
        public void deleteTask(DeleteMinutesTaskRequest request, ResultCallback20<Unit> callback) {
            calls.add("delete:" + request.uuid);
            callback.onSuccess(Unit.INSTANCE);
        }
    }

    /**
     * Holds the page or error that was delivered; both start null, and the assertions use that
     * null to detect no result.
     */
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
    public void foldersPagesRecorderRefreshAndKeptPages() {
        // The bee database has to be initialised with the application before the database-backed
        // store is used.
        com.alibaba.bee.DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The supplier gives the scope key under which pages are kept; the finally block clears
        // that same key.
        DatabaseMinutesListCacheStore store = new DatabaseMinutesListCacheStore(() -> "9001");
        Server server = new Server();
        List<DingerFileIdentity> refreshed = new ArrayList<>();
        MinutesListServiceImpl service = new MinutesListServiceImpl(
                MinutesListRepository.COMPANION.create(server, store, MinutesListRepository.DEFAULT_EXECUTOR),
                (files, callback) -> {
                    refreshed.addAll(files);
                    callback.onException("dinger_local_store_unavailable", "no recorder");
                    return Unit.INSTANCE;
                });
        try {
            // The 2 is the page size the Server receives, which puts a and b on the first page.
            ListQuery first = new ListQuery("noLimit", Arrays.asList("app"), null, 0L, 2, 12, null);
            Result cached = new Result();
            service.loadCached(first, cached);
            // Nothing has been loaded yet, so no page is kept for this query.
            assertNull(cached.page);

            // The recorder's minutes is refreshed first; its failure still shows the page.
            Result one = new Result();
            service.loadPage(first, one);
            assertEquals(Arrays.asList("a", "b"), Arrays.asList(one.page.items.get(0).key, one.page.items.get(1).key));
            assertTrue(one.page.hasMore);
            // Only b is recorded, so exactly one file identity is refreshed, and its failure does
            // not stop the page.
            assertEquals(Arrays.asList(new DingerFileIdentity("7", 12L)), refreshed);
            // A query without a folder reads the same kept page as "noLimit".
            Result noFolder = new Result();
            service.loadCached(new ListQuery(null, Arrays.asList("app"), null, 0L, 2, 12, null), noFolder);
            assertEquals(Arrays.asList("a", "b"), Arrays.asList(noFolder.page.items.get(0).key, noFolder.page.items.get(1).key));
            Result two = new Result();
            // Copies the first query with the first page's next-page token, so the second load
            // asks the Server for offset 2.
            service.loadPage(ListQuery.copy$default(first, null, null, one.page.nextPageToken, 0L, 0, 27, null), two);
            assertEquals("c", two.page.items.get(0).key);
            assertFalse(two.page.hasMore);
            // Both loads reached the own list for folder noLimit at offsets 0 and 2; the cached
            // reads made no server calls.
            assertEquals(Arrays.asList("own:noLimit:0", "own:noLimit:2"), server.calls);

            // The first page is kept apart from the second, and a refreshed task rewrites it.
            service.cacheTask(task("b", "B renamed"));
            service.loadCached(first, cached);
            assertEquals("B renamed", cached.page.items.get(1).title);

            Result favourites = new Result();
            // The collected folder is routed to queryCollectedMinutes, whose only item is b.
            service.loadPage(ListQuery.copy$default(first, "collected", null, null, 0L, 0, 30, null), favourites);
            assertEquals("b", favourites.page.items.get(0).key);
            Result tag = new Result();
            // The tag-7 folder goes to fetchMinutesListByTag, and its 404 comes back as the
            // Result's error.
            service.loadPage(ListQuery.copy$default(first, "tag-7", null, null, 0L, 0, 30, null), tag);
            assertEquals("404", tag.error.code);
            assertEquals("tag:tag-7", server.calls.get(server.calls.size() - 1));
            Result blank = new Result();
            // A folder made only of whitespace is rejected with error code -3.
            service.loadPage(ListQuery.copy$default(first, " ", null, null, 0L, 0, 30, null), blank);
            assertEquals("-3", blank.error.code);

            // A deleted minutes drops the account's kept pages.
            AtomicReference<Object> deleted = new AtomicReference<>();
            // Success and error both fill deleted, so assertSame shows which one arrived.
            service.submitItem(task("a", "A"), new ResultCallback<Unit>() {
                @Override
                public void onError(ServiceError error) {
                    deleted.set(error);
                }

                @Override
                public void onSuccess(Unit result) {
                    deleted.set(result);
                }
            });
            assertSame(Unit.INSTANCE, deleted.get());
            Result afterDelete = new Result();
            service.loadCached(first, afterDelete);
            // After the delete, no page is kept for the first query.
            assertNull(afterDelete.page);
        } finally {
            // Clearing by the store's own scope key removes what this test kept, even when an
            // assertion has failed.
            store.clear(store.getScopeKey());
        }
    }
}
