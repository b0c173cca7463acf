/*
 * Builds QNListGroupView and its row views in code. It checks how the group places rows and
 * divider views in its inner LinearLayout as rows are added and removed. It also checks how the
 * switch and check rows change their checked state.
 */
package com.obtaren.qwnote.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The kit's list group lays its rows out with dividers between them, and a switch row toggles. */
@RunWith(RobolectricTestRunner.class)
public class QNListGroupViewTest {

    @Test
    public void groupKeepsOneDividerBetweenRowsAndSwitchRowToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any kit view is created, so every view below is built with it.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        QNListGroupView group = new QNListGroupView(activity);
        QNListSwitcherItemView sync = new QNListSwitcherItemView(activity);
        sync.setItemTitle("Sync");
        QNListSwitcherItemView wifi = new QNListSwitcherItemView(activity);
        wifi.setItemTitle("Wi-Fi only");
        group.addView(sync);
        group.addView(wifi);
        // Inserted at index 0, so the row order becomes the untitled row, then Sync, then Wi-Fi
        // only.
        group.addView(new QNListSwitcherItemView(activity), 0);
        activity.setContentView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // getItemCount counts rows only, not dividers.
        assertEquals(3, group.getItemCount());
        // The rows live in an inner LinearLayout, the parent of each row, not in the group itself.
        LinearLayout rows = (LinearLayout) sync.getParent();
        // Three rows and two dividers: [untitled, divider, Sync, divider, Wi-Fi only], so dividers
        // sit at 1 and 3 and are recognised by the identity of their shared tag.
        assertEquals(5, rows.getChildCount());
        assertTrue(rows.getChildAt(1).getTag() == QNListGroupView.getDividerTag());
        assertTrue(rows.getChildAt(3).getTag() == QNListGroupView.getDividerTag());

        group.removeView(wifi);
        assertEquals(2, group.getItemCount());
        // Removing Wi-Fi takes one divider with it: two rows and one divider make 3 children.
        assertEquals(3, rows.getChildCount());

        assertFalse(sync.isChecked());
        sync.getSwitcher().performClick();
        assertTrue(sync.isChecked());
    }

    @Test
    public void checkRowTogglesItsBoxOnlyWhileEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        QNListCheckItemView row = new QNListCheckItemView(activity);
        row.performClick();
        assertTrue(row.getCheckBox().isChecked());
        row.setEnabled(false);
        assertFalse(row.getCheckBox().isEnabled());
        // Clicking while disabled leaves the row checked from the first click.
        row.performClick();
        assertTrue(row.isChecked());
    }
}
