/*
 * Starts the backend before each test and stops it after. The test follows LoginNavigator's launch
 * to MinutesHomeActivity and builds that activity from the launched intent. It then drives the
 * drawer's actions, checking the home fragment's filter moves from all to collected to a tag, and
 * that voice memos swap an AudioMemoListFragment into the content container.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import unnamed.AudioMemoListFragment;
import unnamed.LoginNavigator;

/** A signed-in user lands on the home screen, whose drawer chooses what the list shows. */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeActivityTest {

    @Before
    public void signIn() {
        HomeBackend.start();
    }

    @After
    public void signOut() {
        HomeBackend.stop();
    }

    @Test
    public void signedInUserLandsOnHomeAndDrawerRowsChooseTheFilter() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is given a plain host activity so Robolectric records the intent it starts. The
        // home activity is then built from that exact intent rather than a blank one.
        new LoginNavigator(RuntimeEnvironment.getApplication()).launch(start, 0);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MinutesHomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class, next).setup();
        MinutesHomeActivity home = controller.get();
        MinutesHomeFragment content = home.getHomeFragment();
        // The object filters are compared by identity with assertSame, while TagSelection, which
        // carries data, is compared with equals.
        assertSame(Selection2.AllSelection.INSTANCE, content.getSelectedFilter());

        home.openDrawer();
        home.showFavorites();
        assertSame(Selection2.CollectedSelection.INSTANCE, content.getSelectedFilter());
        assertFalse(content.isAudioMemoSelected());

        // The tag callback takes an id and a display name. The resulting filter must equal a
        // TagSelection built from the same pair.
        home.onTagChanged("7", "Work");
        assertEquals(new Selection2.TagSelection("7", "Work"), content.getSelectedFilter());

        home.showVoiceMemos();
        assertTrue(content.isAudioMemoSelected());
        // Voice memos replace the child fragment in the content container, not just the filter.
        assertTrue(content.getChildFragmentManager().findFragmentById(R.id.minutes_home_content_container) instanceof AudioMemoListFragment);
        // Walking the controller through pause, stop and destroy tears the activity down before
        // the backend is stopped.
        controller.pause().stop().destroy();
    }
}
