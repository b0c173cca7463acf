package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** NH7: the home screen's title bar (MinutesHomeTitleFragment over MinutesHomeTitleViewModel). */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeTitleFragmentTest {

    @Before
    public void signIn() {
        HomeBackend.start();
    }

    @After
    public void signOut() {
        HomeBackend.stop();
    }

    @Test
    public void withoutABoundRecorderTheTitleOffersToAddOneAndItsMenuOpensTheDrawer() {
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeActivity home = controller.get();
        MinutesHomeTitleFragment title = home.getHomeFragment().getTitleFragment();
        View bar = title.requireView();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, bar.findViewById(R.id.minutesTitleHelpButton).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.minutesTitleDeviceIndicator).getVisibility());

        bar.findViewById(R.id.minutesTitleSettingsIcon).performClick();
        DrawerLayout drawer = home.findViewById(R.id.minutes_home_drawer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll(); // no frames are drawn here: let the drawer's slide settle
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        // The memo list hides both: the memo screen has no recorder chrome.
        home.showVoiceMemos();
        assertEquals(View.GONE, bar.findViewById(R.id.minutesTitleHelpButton).getVisibility());
        controller.pause().stop().destroy();
    }
}
