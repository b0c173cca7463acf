/*
 * Checks IpcSharedPreferences, a SharedPreferences whose reads and writes go through the app's
 * preference provider, with the app started by AppState before each test. Each test uses its own
 * preference name, so the two never see each other's values. One test round-trips every value type
 * and confirms that the provider's own named preferences hold the data. The other test checks that
 * remove and clear reach the stored values.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import unnamed.AppState;

/** Preferences shared between processes: written and read through the app's preference provider. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesProviderTest {
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Started before each test so the provider has the running app behind it.
        AppState.INSTANCE.start(app, null, null);
    }

    @Test
    public void valuesWrittenThroughTheProviderAreReadBackAndLandInTheProvidersFile() {
        SharedPreferences remote = new IpcSharedPreferences(app, "ipc_prefs");
        // commit is asserted true, so a rejected batch fails here rather than at the reads below.
        assertTrue(remote.edit().putString("name", "qw").putInt("count", 3).putLong("at", 42L)
                .putBoolean("on", true).putStringSet("tags", new HashSet<String>(Arrays.asList("a", "b"))).commit());

        assertEquals("qw", remote.getString("name", null));
        assertEquals(3, remote.getInt("count", 0));
        assertEquals(42L, remote.getLong("at", 0L));
        assertTrue(remote.getBoolean("on", false));
        assertEquals(new HashSet<String>(Arrays.asList("a", "b")), remote.getStringSet("tags", null));
        // A key never written yields the caller's default rather than null.
        assertEquals("absent", remote.getString("missing", "absent"));
        assertTrue(remote.contains("name"));

        // The provider keeps them in the named preferences of its own process.
        assertEquals("qw", app.getSharedPreferences("ipc_prefs", Context.MODE_PRIVATE).getString("name", null));
    }

    @Test
    public void removeAndClearReachTheProvider() {
        SharedPreferences remote = new IpcSharedPreferences(app, "ipc_prefs2");
        // Each edit is committed before the next one, so remove and clear act on values already
        // stored.
        remote.edit().putString("a", "1").putString("b", "2").commit();
        remote.edit().remove("a").commit();
        assertFalse(remote.contains("a"));
        assertTrue(remote.contains("b"));
        remote.edit().clear().commit();
        assertFalse(remote.contains("b"));
    }
}
