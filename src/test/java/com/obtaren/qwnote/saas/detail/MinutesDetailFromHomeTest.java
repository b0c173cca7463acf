/*
 * Walks the detail screen from the home list against the test BackendServer. The server gets one
 * minutes with one paragraph; the test taps that minutes' home row and builds the detail activity
 * from the intent the tap fired. A bridge message played into the summary's web view then moves
 * playback and adds the transcript page. A deep link handled by QNNavigator opens the same minutes
 * again, and every controller opened is torn down afterwards.
 */
package com.obtaren.qwnote.saas.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;
import unnamed.LiteJsBridge;
import unnamed.LoadState;
import unnamed.MinutesDetailFragment;
import unnamed.MinutesSummaryFragment;
import unnamed.QNNavigator;
import unnamed.QNWebUrls;

/**
 * From the app's start: signed in, the home list's row tap (MinutesListFragment.openDetail)
 * opens the detail screen, which loads the server's minutes; the summary page's jump opens its
 * transcript; the detail link (QNNavigator) opens the same minutes by its task uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesDetailFromHomeTest {
    /**
     * Newest first: open inserts at the front, so release pauses, stops and destroys activities in
     * the reverse of the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void release() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        HomeBackend.stop();
    }

    @Test
    public void aHomeRowAndTheDetailLinkOpenTheServersMinutes() {
        BackendServer server = HomeBackend.server();
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        JSONObject minutes = server.addMinutes(account.accountId, "Budget review");
        String uuid = minutes.getString("taskUuid");
        JSONObject paragraph = new JSONObject(true);
        paragraph.put("uuid", 91L);
        paragraph.put("startTime", 0L);
        paragraph.put("endTime", 4_000L);
        paragraph.put("paragraph", "We start with the budget.");
        // The only paragraph the server holds for this uuid.
        server.paragraphs.put(uuid, new ArrayList<>(List.of(paragraph)));

        ActivityController<MinutesHomeActivity> home = open(Robolectric.buildActivity(MinutesHomeActivity.class));
        RecyclerView list = home.get().findViewById(R.id.minutes_home_list);
        // Measuring and laying out inside the condition lets each poll build rows for whatever the
        // home list has loaded so far.
        HomeBackend.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return rowTitled(list, "Budget review") != null;
        });
        rowTitled(list, "Budget review").performClick();
        MinutesDetailFragment page = openDetail(shadowOf(home.get()).getNextStartedActivity());
        assertEquals("Budget review", page.detailViewModel().detail.task.title);
        // The summary page's jump to the transcript (its currentTimeChange); another minutes' jump opens nothing.
        MinutesSummaryFragment summary = (MinutesSummaryFragment) page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_SUMMARY);
        HomeBackend.waitFor(() -> summary.tabController != null);
        // A jump carrying another minutes' uuid is ignored, so no transcript page is added. The
        // matching uuid then sets the tracker to 3000 ms and adds the page.
        jumpTo(summary, "another-minutes", 3_000);
        assertNull(page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE));
        jumpTo(summary, uuid, 3_000);
        assertEquals(3_000L, page.detailViewModel().tracker.getPosition());
        View transcript = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE).requireView();
        // The outline row and the paragraph.
        HomeBackend.waitFor(() -> ((RecyclerView) transcript.findViewById(R.id.Y9)).getAdapter().getItemCount() == 2);

        // A bare Activity hosts the link, so the detail intent seen next comes from QNNavigator
        // alone; handleUrl answers true when it takes the URL.
        Activity app = open(Robolectric.buildActivity(Activity.class)).get();
        assertTrue(QNNavigator.INSTANCE.handleUrl(app, "qwennote://qwennoteclient/page/flash_minutes_detail?minutesId=" + uuid));
        assertEquals("Budget review", openDetail(shadowOf(app).getNextStartedActivity()).detailViewModel().detail.task.title);
    }

    /**
     * Builds the call as a bridge message. The event data goes inside params under the
     * flash_minutes namespace, params travel as a JSON string under jsonArgs, and the whole call
     * is wrapped in an args object.
     */
    private static void jumpTo(MinutesSummaryFragment summary, String uuid, long timeMs) {
        try {
            JSONObject data = new JSONObject(true);
            data.put("uuid", uuid);
            data.put("currentTime", timeMs);
            data.put("isJumpTranscribeText", true);
            JSONObject params = new JSONObject(true);
            params.put("namespace", "flash_minutes");
            params.put("eventName", "currentTimeChange");
            params.put("data", data);
            org.json.JSONObject args = new org.json.JSONObject().put("api", "internal.channel.publish").put("callbackId", "j")
                    .put("jsonArgs", params.toJSONString());
            // The prompt handler receives the summary URL for the fragment's current task, the
            // bridge's exec action as its message, and the call as its default value.
            shadowOf(summary.webView.platformWebView).getWebChromeClient().onJsPrompt(summary.webView.platformWebView,
                    QNWebUrls.INSTANCE.getSummaryUrl(summary.tabController.taskUuid), LiteJsBridge.NUVA_EXEC_ACTION,
                    new org.json.JSONObject().put("args", args).toString(), null);
        } catch (org.json.JSONException e) {
            // org.json's put declares the checked JSONException, which becomes a test failure
            // here.
            throw new AssertionError(e);
        }
        // Runs the work the bridge posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the intent names MinutesDetailActivity. It then builds and tracks that activity
     * and waits until its fragment, tagged minutes_detail, reports loaded content with at least
     * one tab.
     */
    private MinutesDetailFragment openDetail(Intent intent) {
        assertEquals(MinutesDetailActivity.class.getName(), intent.getComponent().getClassName());
        MinutesDetailActivity detail = open(Robolectric.buildActivity(MinutesDetailActivity.class, intent)).get();
        MinutesDetailFragment page = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        HomeBackend.waitFor(() -> page.detailViewModel().loadStateLive.getValue() == LoadState.CONTENT
                && !page.detailViewModel().detail.tabs.isEmpty());
        return page;
    }

    private <T extends Activity> ActivityController<T> open(ActivityController<T> controller) {
        opened.add(0, controller.setup());
        return controller;
    }

    /**
     * Looks only at the list's attached children, so a title is found only after layout has bound
     * a row for it; null otherwise.
     */
    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(R.id.minutes_item_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
