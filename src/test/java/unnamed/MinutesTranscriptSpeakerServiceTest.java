package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ND2: renaming the speaker of one transcript paragraph, loaded from the backend stand-in, through the transcript's speaker service. */
@RunWith(RobolectricTestRunner.class)
public class MinutesTranscriptSpeakerServiceTest extends DetailBackendTest {
    @Test
    public void renamesTheSpeakerOfOneParagraph() {
        String uuid = server.addMinutes(session.account.accountId, "Standup").getString("taskUuid");
        server.paragraphs.put(uuid, new ArrayList<>(Arrays.asList(paragraph(11, 1_000, "Good morning"), paragraph(12, 5_000, "Let's start"))));
        AtomicReference<Object> page = new AtomicReference<>();
        AppState.minutesDetailGateway.loadTranscript(uuid, null, 0L, 20, new ResultCallback<MinutesTranscriptPage>() {
            @Override
            public void onSuccess(MinutesTranscriptPage value) {
                page.set(value);
            }

            @Override
            public void onError(ServiceError error) {
                page.set(error);
            }
        });
        DetailBackendSession.waitFor(() -> page.get() != null);
        MinutesTextData textData = new MinutesTextData();
        textData.setItems(((MinutesTranscriptPage) page.get()).paragraphs);
        MinutesTranscriptSpeakerService service = new MinutesTranscriptSpeakerService(textData, AppState.minutesDetailGateway);
        service.setTaskUuid(uuid);

        AtomicReference<List<Long>> renamed = new AtomicReference<>();
        service.updateParagraphNickName(1_000L, "Alice", false, (ok, startTimes) -> {
            renamed.set(ok ? new ArrayList<>(startTimes) : null);
            return kotlin.Unit.INSTANCE;
        });
        DetailBackendSession.waitFor(() -> renamed.get() != null);

        assertEquals(Arrays.asList(1_000L), renamed.get());
        assertEquals("Alice", textData.items.get(0).speakerName);
        assertEquals("Alice", server.paragraphs.get(uuid).get(0).getString("nickName"));
        assertEquals("Speaker 1", server.paragraphs.get(uuid).get(1).getString("nickName"));
    }

    private static JSONObject paragraph(long id, long start, String text) {
        JSONObject p = new JSONObject(true);
        p.put("uuid", id);
        p.put("startTime", start);
        p.put("endTime", start + 3_000);
        p.put("paragraph", text);
        p.put("nickName", "Speaker 1");
        return p;
    }
}
