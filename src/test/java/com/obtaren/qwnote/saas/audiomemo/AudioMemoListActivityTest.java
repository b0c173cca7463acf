/*
 * Drives the memo list screen in Robolectric against the test BackendServer. Helpers seed memos
 * straight into the server's missions map, lay views out at a fixed 1080 by 1920 so the
 * RecyclerView builds its rows, and find rows by the text they show. Each memo action starts from
 * its row's more-button popup, and its result is checked both in the server's map and in the
 * laid-out list.
 */
package com.obtaren.qwnote.saas.audiomemo;

import unnamed.QNAlertDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;

/** A memo card on the home screen opens the memo list screen, which lists the server's memos and reloads them on a pull; a memo is edited, copied and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class AudioMemoListActivityTest {
    /**
     * The same server HomeBackend signs in to; tests put memos into its missions map directly and
     * read that map to see what the app sent.
     */
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        server.missions.clear();
        HomeBackend.stop();
    }

    /**
     * A RecyclerView creates no row views until it is measured and laid out, so this forces a full
     * pass at 1080 by 1920 pixels and returns the same view so calls can chain.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Depth-first, parent before children; returns the first view whose id matches, or null when
     * none does.
     */
    private static View findById(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a type 0, 3 second mission owned by the account and stores it under id, replacing any
     * memo with that id. It returns the same object, so a test can later read the content the
     * server holds for it.
     */
    private JSONObject memo(BackendServer.Account account, String id, String content) {
        JSONObject mission = new JSONObject(true);
        mission.put("missionId", id);
        mission.put("type", 0);
        mission.put("ownerId", account.accountId);
        mission.put("content", content);
        mission.put("createTime", System.currentTimeMillis());
        mission.put("durationMs", 3000L);
        mission.put("audioUrl", "https://example.invalid/" + id);
        server.missions.put(id, mission);
        return mission;
    }

    /**
     * contentEquals compares getText's CharSequence by characters, so styled text still matches;
     * null when no TextView shows exactly this text.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Climbs from the memo's text view until its parent is the list itself, giving the row's
     * top-level item view; a missing text makes findText return null and the loop throw.
     */
    private static View rowOf(RecyclerView rows, String content) {
        View row = findText(laidOut(rows), content);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Opens the row's popup by its more button and clicks the popup row that shows text. */
    private static void rowAction(RecyclerView rows, String content, String action) {
        rowOf(rows, content).findViewById(R.id.audio_memo_more).performClick();
        // Robolectric records shown popup windows; the latest one is taken as the one this click
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = findText(popup.getContentView(), action);
        assertNotNull(action, item);
        // The matched text may sit inside a clickable container, so the walk climbs to the first
        // ancestor with a click listener. Idling the main looper then runs whatever the click
        // posted.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeMemoCardOpensTheMemoList() {
        BackendServer.Account account = HomeBackend.start();
        server.missions.clear();
        memo(account, "memo-1", "Buy milk");

        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // Polls until the memo card title is laid out in the home window; the click goes to the
        // title's grandparent, the view that takes the card's tap.
        HomeBackend.waitFor(() -> findById(laidOut(root), R.id.audio_memo_card_title) != null);
        ((View) findById(root, R.id.audio_memo_card_title).getParent().getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioMemoListActivity.class.getName(), next.getComponent().getClassName());

        AudioMemoListActivity list = Robolectric.buildActivity(AudioMemoListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A memo an earlier test kept in the list cache shows until the server's list replaces it.
        HomeBackend.waitFor(() -> findById(laidOut(rows), R.id.audio_memo_content) != null
                && "Buy milk".equals(((TextView) findById(rows, R.id.audio_memo_content)).getText().toString()));

        // Pulling the list down reloads it from the server.
        memo(account, "memo-2", "Call Bob");
        com.obtaren.qwnote.ui.widget.QNPullRefreshLayout pull = list.findViewById(R.id.pullRefresh);
        // Advances the main looper clock past the minimum refresh time plus the header close time,
        // with 100 ms to spare, so any refresh from the first load has ended before the pull.
        ShadowLooper.idleMainLooper(com.obtaren.qwnote.ui.widget.QNPullRefreshLayout.MIN_REFRESH_DURATION_MS
                + com.obtaren.qwnote.ui.widget.QNPullRefreshLayout.CLOSE_HEADER_DURATION_MS + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The drag ends this far below the first touch at y 10. With a trigger offset of 200, the
        // finger ends at 10 + 340 + 100 = 450.
        float far = 10f + pull.getRefreshTriggerOffset() * 1.7f + 100f;
        for (float[] step : new float[][]{{android.view.MotionEvent.ACTION_DOWN, 10f}, {android.view.MotionEvent.ACTION_MOVE, 60f},
                {android.view.MotionEvent.ACTION_MOVE, far}, {android.view.MotionEvent.ACTION_UP, far}}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, (int) step[0], 50f, step[1], 0);
            pull.dispatchTouchEvent(event);
            event.recycle();
        }
        HomeBackend.waitFor(() -> findText(laidOut(rows), "Call Bob") != null);
    }

    /** On the memo list a memo's popup edits its text and copies it; a memo selected in selection mode is deleted; both on the server. */
    @Test
    public void aMemoIsEditedAndDeletedOnTheServer() {
        BackendServer.Account account = HomeBackend.start();
        server.missions.clear();
        JSONObject kept = memo(account, "memo-1", "Buy milk");
        memo(account, "memo-2", "Call Bob");
        AudioMemoListActivity list = Robolectric.buildActivity(AudioMemoListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        HomeBackend.waitFor(() -> findText(laidOut(rows), "Call Bob") != null && findText(rows, "Buy milk") != null);

        // The edit dialog is read through ShadowDialog. Its save button sends the new text, and
        // the wait on kept passes once the server's stored mission carries it.
        rowAction(rows, "Buy milk", list.getString(R.string.audio_memo_edit));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.audio_memo_edit_input);
        input.setText("Buy oat milk");
        ShadowDialog.getLatestDialog().findViewById(R.id.audio_memo_edit_save).performClick();
        HomeBackend.waitFor(() -> "Buy oat milk".equals(kept.getString("content")));
        HomeBackend.waitFor(() -> findText(laidOut(rows), "Buy oat milk") != null);

        rowAction(rows, "Call Bob", list.getString(R.string.audio_memo_copy));
        assertEquals("Call Bob", list.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Select turns on selection mode, so the tap on the row that follows marks it for the
        // delete button, whose dialog is then confirmed with its positive button.
        rowAction(rows, "Call Bob", list.getString(R.string.audio_memo_select));
        rowOf(rows, "Call Bob").performClick();
        list.findViewById(R.id.deleteButton).performClick();
        ((QNAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only memo-2 is removed: the list stops showing it, while the edited memo stays both in
        // the list and on the server.
        HomeBackend.waitFor(() -> !server.missions.containsKey("memo-2"));
        HomeBackend.waitFor(() -> findText(laidOut(rows), "Call Bob") == null);
        assertNotNull(findText(rows, "Buy oat milk"));
        assertNotNull(server.missions.get("memo-1"));
    }
}
