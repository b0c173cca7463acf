/*
 * Builds one DtCommonListItemView in a started AppCompatActivity and walks its setters in order.
 * First come text content with a main title and a switch action. Next the selector is checked: it
 * is hidden until a side is chosen, and a listener is fed by setSelectorChecked. Last, disabling
 * the selector is checked to disable the main title as well.
 */
package com.alibaba.android.dingtalkui.grouplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkui.widget.checkbox.DtIconfontCheckbox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The grouped list row: text content and a switch action inflate into its containers; the
 * selector shows only at a side, reports every check, and a disabled selector disables the titles.
 */
@RunWith(RobolectricTestRunner.class)
public class DtCommonListItemViewTest {

    @Test
    public void selectorAndActionsFollowTheirTypes() {
        // The row is created from a real activity, set up through its lifecycle, rather than from
        // the bare application.
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        DtCommonListItemView row = new DtCommonListItemView(activity);
        row.setContentType(DtCommonListItemView.CONTENT_TYPE_TEXT);
        row.setTitleMain("Wi-Fi transfer");
        row.setActionType(DtCommonListItemView.ACTION_TYPE_SWITCH);
        assertEquals("Wi-Fi transfer", row.getTitleMain().getText().toString());
        assertNotNull(row.getSwitch());
        // The switch action type makes the action container visible and gives the row a switch
        // view.
        assertEquals(View.VISIBLE, row.getActionView().getVisibility());

        DtIconfontCheckbox selector = row.getSelectView();
        assertEquals(View.GONE, selector.getVisibility());
        // Choosing the left side alone turns the selector from GONE to VISIBLE.
        row.setSelectorPosition(AbstractDtBaseListItemView.SELECTOR_POSITION_LEFT);
        assertEquals(View.VISIBLE, selector.getVisibility());

        // Collects each isChecked the listener sees; only contains(true) is asserted, so repeated
        // callbacks would still pass.
        List<Boolean> checks = new ArrayList<>();
        row.setOnSelectorCheckedChangeListener((view, isChecked) -> checks.add(isChecked));
        row.setSelectorChecked(true);
        assertTrue(selector.isChecked());
        assertTrue(checks.contains(true));

        row.setSelectorEnable(false);
        assertFalse(selector.isEnabled());
        // The main title follows the selector's enabled state.
        assertFalse(row.getTitleMain().isEnabled());
    }
}
