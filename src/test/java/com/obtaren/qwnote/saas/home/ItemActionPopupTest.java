/*
 * Tests ItemActionPopup both directly and from the home list. The direct tests build a popup over
 * a bare row with a hand-made PortalTaskModel. They check that Export runs the callback and
 * dismisses for status 14, but only shows a toast for status 10. The home-screen tests seed the
 * backend with one record, force layouts until its row is bound, long-press it and click popup
 * rows by label. They then check the share chooser, the server's collected flag, the detail-page
 * launches and the confirmed delete on the server.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import com.alibaba.fastjson.JSONObject;

import standin.backend.BackendServer;

/** A recordings row's action popup (ItemActionPopup over QNActionPopupWindow), from the home list's long press. */
@RunWith(RobolectricTestRunner.class)
public class ItemActionPopupTest {

    @After
    public void release() {
        HomeBackend.stop();
    }

    /**
     * Only status varies between callers. 14 goes to the export test that runs the callback and 10
     * to the one that only shows a toast, while uuid, title and businessType stay fixed.
     */
    private static PortalTaskModel task(int status) {
        PortalTaskModel model = new PortalTaskModel();
        model.uuid = "m-1";
        model.title = "Weekly sync";
        model.businessType = 2;
        model.status = status;
        return model;
    }

    private static View row() {
        // The popup needs an attached anchor. A plain activity hosts a 400x120 row in a
        // FrameLayout, and the main looper is idled so the layout pass has run before the row is
        // returned.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View row = new View(activity);
        root.addView(row, new FrameLayout.LayoutParams(400, 120));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        return row;
    }

    /**
     * Depth-first search returning the first TextView whose text equals text exactly, descending
     * through every ViewGroup level, or null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the popup row (the nearest clickable parent) that shows text. */
    private static void click(String text) {
        // Robolectric keeps the latest PopupWindow shown in the application, so this acts on
        // whichever popup opened most recently.
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView label = find(window.getContentView(), text);
        assertNotNull(text + " row", label);
        View row = label;
        // The label itself usually has no click listener. The walk climbs its parents to the first
        // view that has one, which is the popup row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idling runs what the click posted, such as a dismissal, a toast or a dialog, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exportRunsForACompletedRecordingAndClosesThePopup() {
        AtomicInteger exports = new AtomicInteger();
        // The callback counts its calls, and the Kotlin lambda must return Unit.INSTANCE.
        // assertNotNull guards the popup fields read next.
        ItemActionPopup popup = ItemActionPopup.Companion.create(row(), task(14), () -> {
            exports.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertNotNull(popup);
        assertTrue(popup.popup.isShowing());

        click("Export");

        assertEquals(1, exports.get());
        // Both the platform PopupWindow and the wrapper's own dismissed flag must show the popup
        // closed.
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(popup.dismissed);
    }

    @Test
    public void exportOfARecordingStillInProgressOnlyTellsTheUser() {
        AtomicInteger exports = new AtomicInteger();
        ItemActionPopup.Companion.create(row(), task(10), () -> {
            exports.incrementAndGet();
            return Unit.INSTANCE;
        });

        click("Export");

        // The callback never ran. The toast's view is searched for the in-progress message.
        assertEquals(0, exports.get());
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "This recording is still being processed"));
    }

    private static View rowTitled(RecyclerView list, String title) {
        // Nothing draws frames here, so each call forces a measure and layout at 1080x1920 to make
        // newly bound rows children. It returns the row whose minutes_item_title equals title, or
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.minutes_item_title);
            if (label != null && title.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** From the home screen: a long-pressed row opens its popup, whose share sends the record's title out. */
    @Test
    public void aLongPressedHomeRowSharesTheRecording() {
        // Clearing the server's minutes leaves the seeded record as the only row the server
        // returns.
        BackendServer server = HomeBackend.server();
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.addMinutes(account.accountId, "Budget review");
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.minutes_home_list);
        // Polls until the server's row has been bound into the list.
        HomeBackend.waitFor(() -> rowTitled(list, "Budget review") != null);

        assertTrue(rowTitled(list, "Budget review").performLongClick());
        click(home.getString(R.string.menu_share));

        // Share starts a chooser wrapping an ACTION_SEND whose EXTRA_TEXT is the record's title.
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Budget review", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** From the home screen: a row's popup favourites it, opens and exports it (its detail page) and deletes it (confirmed) on the server. */
    @Test
    public void aLongPressedHomeRowIsFavouritedAndDeletedOnTheServer() {
        BackendServer server = HomeBackend.server();
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        JSONObject record = server.addMinutes(account.accountId, "Budget review");
        // The server record gets status 14, the value the direct export test pairs with a
        // completed recording, before the activity loads it.
        record.put("status", 14);
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.minutes_home_list);
        HomeBackend.waitFor(() -> rowTitled(list, "Budget review") != null);

        assertTrue(rowTitled(list, "Budget review").performLongClick());
        click(home.getString(R.string.menu_collect));
        // Favouriting is checked on the server record's collected flag, not in the UI.
        HomeBackend.waitFor(() -> record.getBooleanValue("collected"));

        // Open and export (the server's task first) both lead to the record's detail page.
        for (int label : new int[]{R.string.menu_open, R.string.menu_export}) {
            // Each pass long-presses again because every click dismisses the popup.
            // peekNextStartedActivity waits without consuming, then getNextStartedActivity
            // consumes the launch so the next pass sees only its own.
            assertTrue(rowTitled(list, "Budget review").performLongClick());
            click(home.getString(label));
            HomeBackend.waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(com.obtaren.qwnote.saas.detail.MinutesDetailActivity.class.getName(),
                    Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        assertTrue(rowTitled(list, "Budget review").performLongClick());
        click(home.getString(R.string.menu_delete));
        // Delete first shows a confirmation dialog. Only after its positive button is pressed
        // should the row leave the list and the record's taskUuid leave server.minutes.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeBackend.waitFor(() -> rowTitled(list, "Budget review") == null);
        assertFalse(server.minutes.containsKey(record.getString("taskUuid")));
    }
}
