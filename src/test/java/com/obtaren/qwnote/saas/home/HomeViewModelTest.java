/*
 * Checks through Robolectric that HomeViewModel, for a signed-in account whose backend source is
 * "DINGTALK", first reports Syncing and then settles to Idle once the main looper's clock moves.
 * It also checks that a one-shot event is posted. A second view model, built on a fresh activity
 * afterwards, starts straight in Done. Teardown puts the account source back, resets the session
 * and clears PendingStore's preferences so state from one test does not leak into the next.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import unnamed.BackendTestSession;

/** The first sign-in of an account brought over from DingTalk shows home the sync progress once, then asks the list to reload. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelTest {
    private final BackendServer server = BackendTestSession.server();

    @After
    public void release() {
        server.account("1001").source = "email";
        BackendTestSession.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences(PendingStore.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static HomeViewModel homeViewModel() {
        // Each call builds a new activity and scopes the view model to it, so the second instance
        // in the test cannot reuse the first one's in-memory state. Anything it remembers must
        // come from outside the view model.
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        return new ViewModelProvider(home, HomeViewModel.Companion.create(home)).get(HomeViewModel.class);
    }

    @Test
    public void dingTalkSignInShowsTheSyncOnceThenRefreshesTheList() {
        server.account("1001").source = "DINGTALK";
        BackendTestSession.signIn();

        HomeViewModel first = homeViewModel();
        first.load();
        assertTrue(first.getState().getValue() instanceof SyncState.Syncing);
        // Robolectric's paused main looper runs delayed work only when its clock advances. Moving
        // it 3200 ms lets the posted work that ends the sync run before Idle is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertSame(SyncState.Idle.INSTANCE, first.getState().getValue());
        // getContentIfNotHandled hands out the event only on its first read, so a non-null value
        // means the event was posted and not yet consumed.
        assertNotNull(first.getEvents().getValue().getContentIfNotHandled());

        HomeViewModel again = homeViewModel();
        again.load();
        // Done rather than Syncing on the second load shows the sync progress is not shown again.
        assertSame(SyncState.Done.INSTANCE, again.getState().getValue());
    }
}
