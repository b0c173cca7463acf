/*
 * Drives the permission flow end to end under Robolectric. The app is bootstrapped with privacy
 * consent given and only fine location granted, and each screen is built from the intent the
 * previous one started. The test checks the rows each list shows, and that switching one use off
 * stores "DENY" under its preference key. The singleton permission manager and the test backend
 * session are reset after the test, so later tests start clean.
 */
package com.alibaba.android.dingtalk.permission.compat.bizpermission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.settings.AboutQwenNoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppBootstrap;
import unnamed.BackendTestSession;
import unnamed.PrivacyConsentStore;
import unnamed.ResourceIds13;
import unnamed.SharedPrefsProvider;
import unnamed.SystemPermissionManager;

/**
 * From the start: the about screen's permission row opens the app's permission screen, which
 * lists the system permission group the app holds; the group's screen lists its uses, and turning
 * one off is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemPermissionActivityTest {

    /**
     * After methods run even when an assertion fails, so the static state below never leaks into
     * another test.
     */
    @After
    public void tearDown() {
        SystemPermissionManager.getInstance().clear();
        BackendTestSession.reset();
    }

    @Test
    public void aUseOfAHeldPermissionIsTurnedOff() {
        Application app = BackendTestSession.configure();
        // Cleared before initialize so the bootstrap is not treated as already done by an earlier
        // test in the same run.
        AppBootstrap.initialized = false;
        PrivacyConsentStore.INSTANCE.setAgreed(app);
        AppBootstrap.INSTANCE.initialize(app);
        // Only fine location is granted, so location is the single group the permission screen is
        // expected to list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        AboutQwenNoteActivity about = Robolectric.buildActivity(AboutQwenNoteActivity.class,
                AboutQwenNoteActivity.createIntent(app)).setup().get();
        about.findViewById(ResourceIds13.id.minutes_about_permission).performClick();
        // Robolectric records started activities instead of launching them; the next started
        // intent is the one the click produced.
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(SystemPermissionActivity.class.getName(), opened.getComponent().getClassName());

        // The group screen is built from that very intent, so it sees the extras the about screen
        // put in it.
        SystemPermissionActivity groups = Robolectric.buildActivity(SystemPermissionActivity.class, opened).setup().get();
        ListView list = groups.findViewById(R.id.system_permission_list);
        // The header, then the one group the app holds (location; contacts are not granted).
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 skips the header at position 0; a null convertView makes the adapter build a
        // fresh row view.
        SystemPermissionItemView row = (SystemPermissionItemView) list.getAdapter().getView(1, null, list);
        assertEquals(app.getString(R.string.permission_location_title), ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent group = shadowOf(groups).getNextStartedActivity();
        // The row's click carries the group's id as the system_permission_uuid extra, which the
        // use screen is built from below.
        assertEquals("location", group.getStringExtra("system_permission_uuid"));

        BizPermissionSettingActivity uses = Robolectric.buildActivity(BizPermissionSettingActivity.class, group).setup().get();
        ListView useList = uses.findViewById(R.id.biz_permission_list);
        // One header row plus the four uses of the location group.
        assertEquals(1 + 4, useList.getAdapter().getCount());
        // Position 3 is the use whose key the assertions below tie to check_in, under the location
        // group.
        BizPermissionSettingItemView use = (BizPermissionSettingItemView) useList.getAdapter().getView(3, null, useList);
        DtSwitchView toggle = use.findViewById(R.id.permission_switch);
        assertTrue(toggle.isChecked());
        // Clicking the checked switch turns the use off, and the write lands under the key
        // biz_permission.<group>:<use>.
        toggle.performClick();
        assertEquals("DENY", SharedPrefsProvider.getInstance().getPreferences().getValue("biz_permission.location:check_in"));

        // Bound again, the row shows the use as off and binding records no change.
        BizPermissionSettingItemView rebound = (BizPermissionSettingItemView) useList.getAdapter().getView(3, null, useList);
        assertFalse(((DtSwitchView) rebound.findViewById(R.id.permission_switch)).isChecked());
        assertEquals("DENY", SharedPrefsProvider.getInstance().getPreferences().getValue("biz_permission.location:check_in"));
    }
}
