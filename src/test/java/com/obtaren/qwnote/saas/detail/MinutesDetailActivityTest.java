package com.obtaren.qwnote.saas.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ND1: a recordings row's "open" action reaches the detail screen with the row's task. */
@RunWith(RobolectricTestRunner.class)
public class MinutesDetailActivityTest {

    @Test
    public void theRowsOpenActionStartsTheDetailScreenWithTheTask() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = "m-42";
        task.title = "Weekly sync";

        new OpenItemAction(new View(home), task).invoke();

        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MinutesDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m-42", started.getStringExtra(MinutesDetailActivity.EXTRA_TASK_UUID));
        assertEquals("Weekly sync", JSON.parseObject(started.getStringExtra(MinutesDetailActivity.EXTRA_PORTAL_TASK)).getString("title"));
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, started).setup().get();
        assertTrue(detail.enterEpochMs > 0);
    }
}
