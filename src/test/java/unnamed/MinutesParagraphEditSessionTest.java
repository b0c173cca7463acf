package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ND2: editing a transcript paragraph loaded from the backend stand-in and saving the edit through the gateway. */
@RunWith(RobolectricTestRunner.class)
public class MinutesParagraphEditSessionTest extends DetailBackendTest {
    @Test
    public void editedParagraphIsSavedAndCommitted() {
        String uuid = server.addMinutes(session.account.accountId, "Retro").getString("taskUuid");
        JSONObject first = new JSONObject(true);
        first.put("uuid", 21L);
        first.put("startTime", 2_000L);
        first.put("endTime", 6_000L);
        first.put("paragraph", "Good morning all");
        first.put("nickName", "Speaker 1");
        server.paragraphs.put(uuid, new ArrayList<>(Arrays.asList(first)));
        AtomicReference<Object> page = new AtomicReference<>();
        AppState.minutesDetailGateway.loadTranscript(uuid, null, 0L, 20, callback(page));
        DetailBackendSession.waitFor(() -> page.get() != null);

        MinutesParagraphEditSession edits = new MinutesParagraphEditSession();
        edits.loadParagraphs(((MinutesTranscriptPage) page.get()).paragraphs);
        edits.replaceText(2_000L, 0, 4, "Great");
        AtomicReference<Object> saved = new AtomicReference<>();
        AppState.minutesDetailGateway.updateParagraphItems(edits.buildUpdateRequest(uuid), callback(saved));
        DetailBackendSession.waitFor(() -> saved.get() != null);
        @SuppressWarnings("unchecked")
        List<MinutesParagraphModel> changed = (List<MinutesParagraphModel>) saved.get();
        edits.commitModifiedParagraphs(changed);

        assertEquals("Great morning all", server.paragraphs.get(uuid).get(0).getString("paragraph"));
        assertEquals(0, edits.getModifiedCount());
        assertEquals("Great morning all", edits.getSortedParagraphs().get(0).content);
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
