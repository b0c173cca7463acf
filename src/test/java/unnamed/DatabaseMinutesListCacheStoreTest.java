package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.bee.DBManager;
import com.alibaba.doraemon.Doraemon;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The list's first page, loaded from the backend through AppState.listService, is kept in the bee database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMinutesListCacheStoreTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void release() {
        BackendTestSession.reset();
        // The test switches AppState.accountId to another account, so it is set back to empty for
        // the next test.
        AppState.accountId = "";
    }

    @Test
    public void theFirstPageIsReadBackAfterARestart() {
        Application context = RuntimeEnvironment.getApplication();
        server.addMinutes("1001", "weekly sync");
        server.addMinutes("1001", "design review");
        BackendTestSession.signIn(server);

        ListQuery first = new ListQuery("noLimit", Collections.singletonList("app"), null, 0L, 20, 12, null);
        ListPage loaded = load(first, false);
        assertEquals(2, loaded.items.size());

        // A restart: the connection and the services' memory are gone, the database is reopened.
        BackendTestSession.resetRpc();
        // Closing the database named for account 1001 before start runs again means the cached
        // read below has to come from the reopened file.
        DBManager.getInstance().close("1001_minutes_list_cache.db");
        DBManager.getInstance().resetTableStatus();
        AppState.INSTANCE.start(context, null, null);

        ListPage cached = load(first, true);
        // The cached page lists the second minutes added first, so order as well as content
        // survives the restart.
        assertEquals("design review", cached.items.get(0).title);
        assertEquals("weekly sync", cached.items.get(1).title);
        assertEquals(loaded.nextPageToken, cached.nextPageToken);

        // Another account keeps its own cache.
        AppState.INSTANCE.start(context, null, null);
        AppState.accountId = "1002";
        // The box starts at a non-null marker and is checked with no waiting, so the assertNull
        // holds only if loadCached called back before returning, with a null page or error.
        AtomicReference<Object> other = new AtomicReference<>("none");
        AppState.listService.loadCached(first, callback(other));
        assertNull(other.get());
    }

    private static ListPage load(ListQuery query, boolean cached) {
        // The box stays null until either callback fires, which is what waitFor polls for; an
        // error lands in the same box and fails the instanceof check with its text as the message.
        AtomicReference<Object> outcome = new AtomicReference<>();
        if (cached) {
            AppState.listService.loadCached(query, callback(outcome));
        } else {
            AppState.listService.loadPage(query, callback(outcome));
        }
        waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof ListPage);
        return (ListPage) outcome.get();
    }

    private static ResultCallback<ListPage> callback(AtomicReference<Object> outcome) {
        return new ResultCallback<ListPage>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(ListPage page) {
                outcome.set(page);
            }
        };
    }

    /**
     * Runs the main looper's due tasks every 20 ms of real time so posted callbacks can fire, and
     * throws an AssertionError after 60 seconds.
     */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
