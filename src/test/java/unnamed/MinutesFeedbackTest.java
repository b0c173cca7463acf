/*
 * Drives the app from a bare home activity to the opened minutes' transcript page, clicks the like
 * control on the first paragraph, then checks through the gateway in AppState that the server
 * reports LIKE for that minutes' transcript. The server and session come from DetailBackendTest,
 * and every wait is polled by DetailBackendSession.waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import java.util.ArrayList;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback on a minutes' transcript is sent and read back through the gateway the app's start installs. */
@RunWith(RobolectricTestRunner.class)
public class MinutesFeedbackTest extends DetailBackendTest {

    /** From the app's start: the transcript outline's "like" on the opened page is sent to the stand-in. */
    @Test
    public void theTranscriptLikeOnThePageIsSent() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Retro");
        String uuid = minutes.getString("taskUuid");
        JSONObject paragraph = new JSONObject(true);
        paragraph.put("uuid", 81L);
        paragraph.put("startTime", 0L);
        paragraph.put("endTime", 4_000L);
        paragraph.put("paragraph", "What went well.");
        // Paragraphs are keyed by task uuid; one paragraph from 0 to 4000 ms gives the transcript
        // list a single row, which the later lookup of child 0 relies on.
        server.paragraphs.put(uuid, new ArrayList<>(Collections.singletonList(paragraph)));
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = uuid;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenItemAction(new View(home), row).invoke();
        // The intent that OpenItemAction started on the home activity builds the detail activity,
        // so the detail screen gets the uuid the way the app passes it.
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MinutesDetailFragment page = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        // Waiting for tabs as well as CONTENT means showTranscriptPage never runs against an empty
        // tab list.
        DetailBackendSession.waitFor(() -> page.detailViewModel().loadStateLive.getValue() == LoadState.CONTENT
                && !page.detailViewModel().detail.tabs.isEmpty());
        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        View pageView = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE).requireView();
        AtomicReference<View> like = new AtomicReference<>();
        DetailBackendSession.waitFor(() -> {
            RecyclerView list = pageView.findViewById(R.id.Y9);
            // Robolectric does not lay out views by itself, so each poll measures and lays out the
            // list at exactly 1080 by 1920 so that the first row is bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            like.set(list.getChildAt(0) == null ? null : list.getChildAt(0).findViewById(R.id.transcript_like));
            TagSelection selection = DetailViewModelAccess.paragraphViewModelOf(page).tagSelections.get(FeedbackTarget.TRANSCRIPT);
            // The click waits until the transcript tag selection has finished loading.
            return like.get() != null && selection != null && !selection.loading;
        });

        AtomicReference<Object> loaded = new AtomicReference<>();
        // The loaded marker makes the click happen on the first poll only; later polls just
        // re-read the feedback until the asynchronous send shows LIKE.
        DetailBackendSession.waitFor(() -> {
            if (loaded.get() == null) {
                like.get().performClick();
                loaded.set("clicked");
            }
            AtomicReference<Object> read = new AtomicReference<>();
            AppState.minutesDetailGateway.loadFeedback(uuid, FeedbackTarget.TRANSCRIPT, callback(read));
            DetailBackendSession.waitFor(() -> read.get() != null);
            return read.get() instanceof FeedbackSummary && ((FeedbackSummary) read.get()).feedback == Feedback.LIKE;
        });
    }

    /**
     * Success values and errors land in the same box, so the poll can tell a FeedbackSummary apart
     * from a ServiceError with instanceof.
     */
    private static <T> ResultCallback<T> callback(AtomicReference<Object> box) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                box.set(value);
            }

            @Override
            public void onError(ServiceError error) {
                box.set(error);
            }
        };
    }
}
