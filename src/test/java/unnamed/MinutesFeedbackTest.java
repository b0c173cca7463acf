package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ND7: feedback on a minutes' transcript is sent and read back through the gateway the app's start installs. */
@RunWith(RobolectricTestRunner.class)
public class MinutesFeedbackTest extends DetailBackendTest {
    @Test
    public void submittedTranscriptFeedbackIsReadBack() {
        String uuid = server.addMinutes(session.account.accountId, "Review").getString("taskUuid");
        MinutesDetailGateway gateway = AppState.minutesDetailGateway;
        AtomicReference<Object> sent = new AtomicReference<>();
        gateway.submitFeedback(uuid, FeedbackTarget.TRANSCRIPT,
                new MinutesFeedbackSubmission(Feedback.DISLIKE, Collections.singletonList(new FeedbackTag("names", " Wrong names ")), "speaker 2 is Bo", false),
                callback(sent));
        DetailBackendSession.waitFor(() -> sent.get() != null);
        assertEquals(Unit.INSTANCE, sent.get());

        AtomicReference<Object> loaded = new AtomicReference<>();
        gateway.loadFeedback(uuid, FeedbackTarget.TRANSCRIPT, callback(loaded));
        DetailBackendSession.waitFor(() -> loaded.get() != null);
        FeedbackSummary summary = (FeedbackSummary) loaded.get();
        assertEquals(Feedback.DISLIKE, summary.feedback);
        assertEquals("Wrong names", summary.tags.get(0).tagText);
    }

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
