package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** The home screen's tag list, through the tag service AppState.start creates, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTagServiceTest {
    /**
     * The server that BackendTestSession shares across the test run; its calls log is checked at
     * the end.
     */
    private final BackendServer server = BackendTestSession.server();

    @Before
    public void signIn() {
        BackendTestSession.signIn();
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void listTagsReturnsTheServersTabs() {
        assertNotNull(AppState.tagService);
        assertNotNull(AppState.listService);
        assertNotNull(AppState.searchService);
        AtomicReference<Object> outcome = new AtomicReference<>();
        AppState.tagService.listTags(new ResultCallback20<MinutesTagPage>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(MinutesTagPage page) {
                outcome.set(page);
            }
        });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof MinutesTagPage);
        MinutesTagPage page = (MinutesTagPage) outcome.get();
        assertEquals(20, page.maxUserTagCount);
        assertNotNull(page.tags);
        // The server's calls log holds request paths; this proves that the tag list came from the
        // home-tab endpoint.
        assertTrue(server.calls.stream().anyMatch(c -> c.endsWith("PortalMinutesI/getHomeTabList")));
    }

}
