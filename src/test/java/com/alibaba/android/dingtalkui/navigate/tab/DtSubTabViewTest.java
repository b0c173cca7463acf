package com.alibaba.android.dingtalkui.navigate.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabItemWithIconView;

/** The sub tab strip: one tab per title in its scrolling row; a tapped tab becomes the selected one. */
@RunWith(RobolectricTestRunner.class)
public class DtSubTabViewTest {
    @Test
    public void tabsShowTitlesAndTapSelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DtSubTabView tabs = new DtSubTabView(activity);
        activity.setContentView(tabs);
        tabs.setTitles(new String[] {"All", "Starred"}, null, null);

        assertEquals(2, tabs.getContainer().getChildCount());
        TabItemWithIconView second = (TabItemWithIconView) tabs.getContainer().getChildAt(1);
        assertEquals("Starred", ((TextView) second.titleView).getText().toString());
        assertTrue(tabs.getContainer().getChildAt(0).isSelected());

        second.performClick();
        assertEquals(1, tabs.getSelectedIndex());
        assertTrue(second.isSelected());
        assertFalse(tabs.getContainer().getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, tabs.recyclerView.getVisibility());
    }
}
