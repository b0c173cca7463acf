/*
 * Robolectric tests that run MinutesHomeActivity against the backend server from HomeBackend. Each
 * test starts the backend and seeds minutes, tags or account flags, builds the activity, then
 * calls HomeBackend.waitFor until the views or view models show what the server holds. rowTitles
 * reads the titles laid out on screen, while loaded reads the items in the list view model's
 * Content state, and both locate views or fragments under the home fragment. release restores
 * account "1001", stops the backend and clears the PendingStore preferences, so no test sees
 * another's state.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.backend.BackendServer;
import unnamed.DatabaseMinutesListCacheStore;

/** The home screen puts the recordings list in its content and shows the server's minutes as rows. */
@RunWith(RobolectricTestRunner.class)
public class MinutesListFragmentTest {
    /**
     * Shared with other test classes through HomeBackend, so any field a test changes here must be
     * put back in release.
     */
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        // theServerAsksForTheGuide and the DingTalk test change these account fields; release sets
        // them back to false and "email".
        server.account("1001").guidePending = false;
        server.account("1001").source = "email";
        HomeBackend.stop();
        // commit writes the cleared preferences at once, before the next test starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(PendingStore.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static List<String> rowTitles(RecyclerView list) {
        // Measures and lays out the list at a fixed 1080x1920, so its child views exist before
        // they are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a title view are skipped, so only minute rows are counted.
            TextView title = list.getChildAt(i).findViewById(R.id.minutes_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void homeScreenListsTheServersMinutes() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.addMinutes(account.accountId, "Budget review");
        server.addMinutes(account.accountId, "Team lunch");

        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.minutes_home_list);
        // Loading runs asynchronously, so the test polls until both rows are laid out.
        HomeBackend.waitFor(() -> rowTitles(list).size() == 2);
        List<String> titles = rowTitles(list);
        // Sorting makes the comparison independent of the order the server returns.
        titles.sort(null);
        assertEquals(List.of("Budget review", "Team lunch"), titles);
        // A row without a cover shows the placeholder thumbnail drawn from its title.
        android.widget.ImageView cover = null;
        // Walks the children until one has a cover image view.
        for (int i = 0; cover == null; i++) {
            cover = list.getChildAt(i).findViewById(R.id.minutes_item_icon_cover);
        }
        // The placeholder drawable's title must be one of the row titles shown.
        assertTrue(titles.contains(((unnamed.MinutesFallbackThumbnailDrawable) cover.getDrawable()).title));

        // Back in the foreground after a stop, home reloads the list from the server.
        server.addMinutes(account.accountId, "Late call");
        // The third row appears only if home fetches the list again after pause, stop, start and
        // resume.
        controller.pause().stop().start().resume();
        HomeBackend.waitFor(() -> rowTitles(list).size() == 3);
    }

    /** The server's list reply asks for the onboarding guide once; home shows it and its last step closes it. */
    @Test
    public void theServerAsksForTheGuide() {
        BackendServer.Account account = HomeBackend.start();
        // The server's list reply reads this flag to ask for the guide.
        account.guidePending = true;
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        HomeBackend.waitFor(() -> guide(home) != null && guide(home).getView() != null);
        // The server has cleared the flag after asking once, so the guide is not asked for again.
        assertFalse(account.guidePending);
        TextView next = guide(home).requireView().findViewById(R.id.guide_next_text);
        // Three clicks go from the first step to the fourth, where the button text becomes
        // guide_done.
        for (int step = 1; step < 4; step++) {
            next.performClick();
        }
        assertEquals(home.getString(R.string.guide_done), next.getText().toString());
        next.performClick();
        // Runs pending main-looper work, such as removing the guide fragment, before checking that
        // it is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(guide(home));
    }

    private static GuideStepsFragment guide(MinutesHomeActivity home) {
        // The guide is a child fragment of the home fragment, found by its TAG.
        return (GuideStepsFragment) home.getHomeFragment().getChildFragmentManager().findFragmentByTag(GuideStepsFragment.TAG);
    }

    @Test
    public void finishedDingTalkSyncAsksOnceAndClosingTheDialogEndsIt() {
        // With a DingTalk source, home starts in the Syncing state, as the next assertion checks.
        server.account("1001").source = "DINGTALK";
        HomeBackend.start();
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        MinutesHomeFragment content = home.getHomeFragment();
        assertTrue(content.getSyncState() instanceof SyncState.Syncing);

        // Moves the main looper's clock 3200 ms, which lets the sync finish and show its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertSame(SyncState.Idle.INSTANCE, content.getSyncState());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.syncDialogCloseTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(SyncState.Done.INSTANCE, content.getSyncState());
        // The latest dialog is still the same one, so closing it did not open a second dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** A first load the server fails shows the error state; its retry shows the server's minutes. */
    @Test
    public void aFailedLoadIsRetried() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.addMinutes(account.accountId, "Budget review");
        // With no first page kept from an earlier start (a kept page stays on screen instead).
        DatabaseMinutesListCacheStore kept = new DatabaseMinutesListCacheStore(() -> account.accountId);
        kept.clear(kept.getScopeKey());
        // Keeps the working list handler so it can be restored later.
        BackendServer.Rpc list = server.rpcs.get("PortalMinutesI/fetchMinutesDataList");
        // Every list request now fails with an RpcError carrying status 500.
        server.rpcs.put("PortalMinutesI/fetchMinutesDataList", (session, body) -> {
            throw new BackendServer.RpcError(500, "500", "list unavailable");
        });
        try {
            MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
            View error = home.findViewById(R.id.minutes_home_error);
            // The failed first load must show the error view.
            HomeBackend.waitFor(() -> error.getVisibility() == View.VISIBLE);

            // The handler is restored before the retry, so the retry gets the server's minutes.
            server.rpcs.put("PortalMinutesI/fetchMinutesDataList", list);
            home.findViewById(R.id.minutes_home_retry).performClick();
            RecyclerView rows = home.findViewById(R.id.minutes_home_list);
            HomeBackend.waitFor(() -> rowTitles(rows).contains("Budget review"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Restores the handler even when an assertion fails, so later tests get a working list
            // RPC.
            server.rpcs.put("PortalMinutesI/fetchMinutesDataList", list);
        }
    }

    private static MinutesListViewModel shownList(MinutesHomeActivity home) {
        // The list fragment sits in the home fragment's content container.
        return ((MinutesListFragment) home.getHomeFragment().getChildFragmentManager().findFragmentById(R.id.minutes_home_content_container)).getListViewModel();
    }

    private static List<String> loaded(MinutesHomeActivity home) {
        List<String> titles = new ArrayList<>();
        // Only the Content state yields titles; any other state gives an empty list.
        if (shownList(home).listState.current() instanceof LoadState.Content) {
            for (unnamed.MinutesItem item : ((LoadState.Content) shownList(home).listState.current()).items) {
                titles.add(item.title);
            }
        }
        return titles;
    }

    /** On the home screen: scrolling to the end loads the next page; the drawer's favourites and tag rows show the server's filtered lists. */
    @Test
    public void theHomeListPagesAndFiltersByFavouriteAndTag() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.tags.clear();
        // 21 meetings plus one favourite make 22 minutes; the first load waits for 20 of them.
        for (int i = 0; i < 21; i++) {
            server.addMinutes(account.accountId, "Meeting " + i);
        }
        server.addMinutes(account.accountId, "Favourite call").put("collected", true);
        com.alibaba.fastjson.JSONObject tag = new com.alibaba.fastjson.JSONObject();
        tag.put("tagId", "tag-work");
        tag.put("displayName", "Work");
        tag.put("ownerId", account.accountId);
        server.tags.put("tag-work", tag);
        com.alibaba.fastjson.JSONArray tagIds = new com.alibaba.fastjson.JSONArray();
        tagIds.add("tag-work");
        // Only "Meeting 3" carries the Work tag, so the tag filter should show just that row.
        server.minutes.values().stream().filter(m -> "Meeting 3".equals(m.getString("title"))).findFirst().get().put("tagIds", tagIds);

        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.minutes_home_list);
        HomeBackend.waitFor(() -> loaded(home).size() == 20);
        // Lays the list out once, so it has children before the first scroll.
        rowTitles(list);
        // Scrolls at most 20 times and waits after each scroll until no page is loading, stopping
        // once all 22 are loaded.
        for (int i = 0; i < 20 && loaded(home).size() < 22; i++) {
            list.scrollBy(0, 1500);
            HomeBackend.waitFor(() -> !(shownList(home).listState.current() instanceof LoadState.Loading));
        }
        HomeBackend.waitFor(() -> loaded(home).size() == 22);

        home.showFavorites();
        // Runs the pending fragment switch before polling for the favourites list.
        shadowOf(Looper.getMainLooper()).idle();
        HomeBackend.waitFor(() -> loaded(home).equals(List.of("Favourite call")));
        home.onTagChanged("tag-work", "Work");
        HomeBackend.waitFor(() -> loaded(home).equals(List.of("Meeting 3")));
        // The rows on screen must match the filtered view model list as well.
        assertEquals(List.of("Meeting 3"), rowTitles(home.findViewById(R.id.minutes_home_list)));
    }
}
