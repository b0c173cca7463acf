/*
 * Drawer rows and the TagListener callbacks all end in the home fragment. Each choice looks that
 * fragment up by container id, passes the choice on if the fragment is there, then closes the
 * drawer. The listener callbacks also open and close the drawer and reload the list, and back
 * closes an open drawer before leaving the screen.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.base.ui.QNBaseActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.TagListener;

/**
 * The home screen that signed-in users land on: MinutesHomeFragment in fragment_container and the
 * side drawer (SlideFragment) whose rows choose what the home fragment shows.
 */
public final class MinutesHomeActivity extends QNBaseActivity implements TagListener {
    public static final Companion Companion = new Companion();

    /**
     * Tags under which the two fragments are added.
     */
    private static final String TAG_HOME = "minutes_home";
    private static final String TAG_SLIDE = "minutes_slide";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minutes_home);
        // Only on a fresh start; after a restore the fragment manager re-creates both fragments,
        // and replacing them would drop their restored state.
        if (savedInstanceState == null) {
            // Committed now so getHomeFragment finds the fragment as soon as onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MinutesHomeFragment(), TAG_HOME)
                    .replace(R.id.minutes_home_slide_container, new SlideFragment(), TAG_SLIDE)
                    .commitNow();
        }
    }

    /**
     * Found by container id, not tag; null before the fragment is added or if another fragment
     * fills the container, so every caller checks for null.
     */
    public final MinutesHomeFragment getHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment instanceof MinutesHomeFragment ? (MinutesHomeFragment) fragment : null;
    }

    public final void openDrawer() {
        ((DrawerLayout) findViewById(R.id.minutes_home_drawer)).openDrawer(GravityCompat.START);
    }

    public final void closeDrawer() {
        ((DrawerLayout) findViewById(R.id.minutes_home_drawer)).closeDrawer(GravityCompat.START);
    }

    public final boolean isDrawerOpen() {
        return ((DrawerLayout) findViewById(R.id.minutes_home_drawer)).isDrawerOpen(GravityCompat.START);
    }

    // The drawer rows: each one changes what the home fragment shows and closes the drawer.
    public void showAllRecordings() {
        select(Selection2.AllSelection.INSTANCE);
    }

    public void showFavorites() {
        select(Selection2.CollectedSelection.INSTANCE);
    }

    /**
     * Memos are not a Selection2, so this row calls the fragment directly instead of going through
     * select().
     */
    public void showVoiceMemos() {
        MinutesHomeFragment home = getHomeFragment();
        if (home != null) {
            home.showAudioMemos();
        }
        closeDrawer();
    }

    @Override
    public void onTagChanged(@NotNull String tagId, @NotNull String tagName) {
        // Each tag change builds a new TagSelection from the id and name.
        select(new Selection2.TagSelection(tagId, tagName));
    }

    private void select(Selection2 selection) {
        MinutesHomeFragment home = getHomeFragment();
        if (home != null) {
            home.showSelection(selection);
        }
        closeDrawer();
    }

    @Override
    public void onAttach() {
    }

    /** The title bar's menu icon (MinutesHomeTitleFragment) opens the drawer. */
    @Override
    public void onDetach() {
        openDrawer();
    }

    /**
     * Closes the drawer when the listener reports a dismiss.
     */
    @Override
    public void onDismiss() {
        closeDrawer();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads whatever list the home fragment currently shows.
        MinutesHomeFragment home = getHomeFragment();
        if (home != null) {
            home.refreshData();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Back closes an open drawer first; only a second back leaves the screen.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public static final class Companion {
        /**
         * No extras: the home screen starts from its default filter.
         */
        public final Intent createIntent(@NotNull Context context) {
            return new Intent(context, MinutesHomeActivity.class);
        }
    }
}
