/*
 * Opens the detail screen for a seeded minutes, loads the same minutes through a separately built
 * MinutesDetailViewModel, and shows MinutesInfoDialog for its detail. It then collects every
 * TextView string in the dialog window and checks for the title, the formatted duration, the
 * placeholder and the source line.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Info: on the detail screen opened from the recordings row, the info dialog lists the loaded minutes' facts. */
@RunWith(RobolectricTestRunner.class)
public class MinutesInfoDialogTest extends DetailBackendTest {
    /**
     * Walks the view tree depth first in child order, so out gets the text of every TextView at
     * any depth.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void listsTheLoadedMinutesFacts() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Budget call");
        // 125000 ms is 125 s, which is two minutes and five seconds, so the dialog is expected to
        // show 02:05.
        minutes.put("duration", 125_000L);
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = minutes.getString("taskUuid");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenItemAction(new View(home), row).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The view model is built for the row's uuid and is not taken from the activity; polling
        // until CONTENT ensures detailLive has a value before the dialog opens.
        MinutesDetailViewModel viewModel = new MinutesDetailViewModel(new DetailEntry(row.uuid, ""), "", null);
        DetailBackendSession.waitFor(() -> viewModel.loadStateLive.getValue() == LoadState.CONTENT);

        MinutesInfoDialog.INSTANCE.show(detail, viewModel.detailLive.getValue());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        // Starting at the decor view covers everything in the dialog's window.
        texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Budget call"));
        assertTrue(shown.toString(), shown.contains("02:05"));
        // No creator and no size: their rows show the placeholder, not a made-up value.
        assertTrue(shown.toString(), shown.contains("-"));
        assertTrue(shown.toString(), shown.contains("Recorded in the app"));
    }
}
