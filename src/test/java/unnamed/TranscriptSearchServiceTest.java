/*
 * Loads a three-paragraph transcript from the backend server through
 * AppState.minutesDetailGateway, copies its paragraphs into a MinutesTextData and searches them
 * with TranscriptSearchService. The server, session and waitFor come from DetailBackendTest and
 * DetailBackendSession. The load callback stores either the page or a ServiceError in one
 * reference, so the cast to MinutesTranscriptPage fails the test if loading failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the transcript loaded from the backend stand-in and stepping through the hits. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptSearchServiceTest extends DetailBackendTest {
    @Test
    public void findsEveryHitInTextOrderAndSteps() {
        // addMinutes returns the created record as JSON; its taskUuid keys the paragraphs and the
        // search.
        String uuid = server.addMinutes(session.account.accountId, "Planning").getString("taskUuid");
        server.paragraphs.put(uuid, new ArrayList<>(Arrays.asList(
                paragraph(41, 0, "The budget is set. Budget (v2) follows."),
                paragraph(42, 9_000, "No numbers here."),
                paragraph(43, 15_000, "Close the budget"))));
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
        TranscriptSearchService search = new TranscriptSearchService(textData, AppState.minutesDetailGateway);
        search.setTaskUuid(uuid);

        // Case is ignored: "budget" and "Budget" in paragraph 41 and "budget" in 43 all match.
        // Offsets count within the paragraph: "The " puts the first at 4, "The budget is set. "
        // the second at 19.
        SearchResult result = search.search("BUDGET", false);
        assertEquals(3, result.matches.size());
        assertEquals(4, result.matches.get(0).offset);
        assertEquals(19, result.matches.get(1).offset);
        // The third match carries the start time of paragraph 43.
        assertEquals(15_000L, result.matches.get(2).paragraphStartTime);
        // Steps from the first match to the second, leaving the one it left in previousIndex.
        search.moveToMatch(false);
        assertEquals(1, result.currentIndex);
        assertEquals(0, result.previousIndex);

        // The query is literal text, not a pattern.
        assertEquals(1, search.search("(v2)", false).matches.size());
        // The dot is matched as a dot, so there is no match, and search returns null rather than
        // an empty result.
        assertNull(search.search("budget.is", false));
    }

    private static JSONObject paragraph(long id, long start, String text) {
        // true keeps the keys in insertion order.
        JSONObject p = new JSONObject(true);
        p.put("uuid", id);
        p.put("startTime", start);
        // Each paragraph ends 5000 ms after it starts.
        p.put("endTime", start + 5_000);
        p.put("paragraph", text);
        return p;
    }
}
