package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailPageTabModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import org.junit.Test;

/**
 * The detail screen's data path (ND1, ND2) over the gateway's own default bodies, answered by the
 * mock backend gateway the first commit ships.
 */
public class MinutesDetailGatewayTest {
    private final MockMinutesDetailGateway gateway =
            new MockMinutesDetailGateway(null, "https://example.invalid/a.m4a", (Function0<Long>) () -> 10_000_000L);

    private static final class Box<T> implements ResultCallback<T> {
        T value;
        ServiceError error;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError(ServiceError e) {
            error = e;
        }
    }

    @Test
    public void loadsDetailByTaskUuidWithTabsAndPlayInfo() {
        Box<DetailState> box = new Box<>();
        gateway.loadDetail(new DetailEntry("mock-task-001", ""), box, null);

        assertNull(box.error);
        DetailState state = box.value;
        assertEquals("mock-task-001", state.task.uuid);
        assertEquals("audio", state.task.mediaType);
        List<String> tabIds = new ArrayList<>();
        for (MinutesDetailPageTabModel tab : state.tabs) {
            tabIds.add(tab.tabId);
        }
        assertFalse(tabIds.isEmpty());
        // The media URL is the play info's mobile URL, and an audio task that is not incognito plays.
        assertEquals("https://example.invalid/a.m4a", MinutesDetailModelsKt.getMediaUrl(state));
        assertTrue(MinutesDetailModelsKt.isAudioNotIncognito(state));
        assertEquals(state.task.duration.longValue(), MinutesDetailModelsKt.getDurationMs(state));
    }

    @Test
    public void shortMinuteIdResolvesToItsTask() {
        Box<DetailState> box = new Box<>();
        gateway.loadDetail(new DetailEntry("", "M001"), box, null);

        assertNull(box.error);
        assertEquals("mock-task-001", box.value.task.uuid);
    }

    @Test
    public void entryWithoutIdsFailsWithoutRequest() {
        Box<DetailState> box = new Box<>();
        gateway.loadDetail(new DetailEntry("", ""), box, null);

        assertNull(box.value);
        assertNotNull(box.error);
    }

    @Test
    public void transcriptPagesCarryParagraphsAndCursor() {
        Box<MinutesTranscriptPage> box = new Box<>();
        gateway.loadTranscript("mock-task-001", null, 0L, 2, box);

        assertNull(box.error);
        MinutesTranscriptPage page = box.value;
        assertFalse(page.paragraphs.isEmpty());
        assertTrue(page.paragraphs.size() <= 2);
        MinutesParagraph first = page.paragraphs.get(0);
        assertFalse(first.content.isEmpty());
        if (page.hasNext) {
            Box<MinutesTranscriptPage> next = new Box<>();
            gateway.loadTranscript("mock-task-001", page.nextCursor, page.paragraphs.get(page.paragraphs.size() - 1).startTime + 1, 2, next);
            assertNull(next.error);
            assertTrue(next.value.paragraphs.get(0).startTime > first.startTime);
        }
    }

    @Test
    public void feedbackIsStoredAndReadBack() {
        Box<kotlin.Unit> saved = new Box<>();
        gateway.saveFeedback("mock-task-001", Feedback.DISLIKE, saved);
        assertNull(saved.error);

        Box<Feedback> read = new Box<>();
        gateway.loadTranscriptFeedback("mock-task-001", read);
        assertEquals(Feedback.DISLIKE, read.value);
    }
}
