/*
 * Starts the home backend signed in, replaces the server's tag table with a single tag owned by
 * that account, then builds the home activity and waits for the drawer's tag container to fill.
 * Clicking that row must set the home fragment's filter to a TagSelection equal to one built from
 * the same id and name. Clicking the settings row must start SettingsActivity. The backend is
 * started inside the test and stopped in release after it.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The home screen's drawer, signed in against the backend stand-in, lists the server's tags;
 * a tag row filters the home list by that tag and the settings row opens the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideFragmentTest {
    /**
     * Taken at construction, before HomeBackend.start runs; the test edits this object's tag map,
     * so it relies on server() returning the instance the activity reads from.
     */
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    @Test
    public void drawerShowsServerTagsFiltersByTagAndOpensSettings() {
        BackendServer.Account account = HomeBackend.start();
        // Cleared so the wait below can expect exactly one row even if earlier tests left tags on
        // the server.
        server.tags.clear();
        JSONObject tag = new JSONObject();
        tag.put("tagId", "tag-work");
        tag.put("displayName", "Work");
        tag.put("ownerId", account.accountId);
        server.tags.put("tag-work", tag);

        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        LinearLayout tags = home.findViewById(R.id.minutes_slide_tags_container);
        // The tags arrive asynchronously, so the check polls until the container holds one child.
        HomeBackend.waitFor(() -> tags.getChildCount() == 1);
        View row = tags.getChildAt(0);
        assertEquals("Work", ((TextView) row.findViewById(R.id.minutes_slide_tag_name)).getText().toString());

        home.openDrawer();
        row.performClick();
        // Passes only if TagSelection compares by value, since the expected object is a fresh
        // instance.
        assertEquals(new Selection2.TagSelection("tag-work", "Work"), home.getHomeFragment().getSelectedFilter());

        home.findViewById(R.id.minutes_slide_settings).performClick();
        // The click does not launch anything here; the shadow records the intent, which this reads
        // back.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
