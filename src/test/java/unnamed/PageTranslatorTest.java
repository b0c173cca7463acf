/*
 * Loads a two-paragraph transcript from the test server through the app's detail gateway, then
 * drives PageTranslator over it. Each translate call reports APPLIED or FAILED through a callback,
 * and the tests poll for it with DetailBackendSession.waitFor. The first test checks that a failed
 * run leaves the earlier translations in place. The second checks that a later pick of the shown
 * language wins over a switch still running. The third opens the translate dialog through
 * MinutesViewActionHelper and checks what a paid and a free pick do to the view model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The transcript loaded from the backend stand-in is translated page by page; a failed run puts the last translation back. */
@RunWith(RobolectricTestRunner.class)
public class PageTranslatorTest extends DetailBackendTest {
    @Test
    public void translatesEveryParagraphAndRollsBackAFailedRun() {
        MinutesTextData textData = new MinutesTextData();
        PageTranslator translator = loadedTranslator(textData);

        AtomicReference<ApplyResult> result = new AtomicReference<>();
        // The result goes into an AtomicReference because the callback may run on a thread other
        // than the test's.
        translator.translate("en", true, () -> Unit.INSTANCE, r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        // The wait ends on either outcome, so a FAILED result fails the assertion below instead of
        // hanging the wait.
        DetailBackendSession.waitFor(() -> result.get() == ApplyResult.APPLIED || result.get() == ApplyResult.FAILED);
        assertEquals(ApplyResult.APPLIED, result.get());
        // Each translation is "[en] " plus its source paragraph, which shows the texts land on the
        // matching items in order.
        assertEquals("[en] Guten Morgen", textData.items.get(0).translatedText);
        assertEquals("[en] Bis bald", textData.items.get(1).translatedText);

        // The reference must be cleared, or the wait below could end at once on the APPLIED left
        // by the first run.
        result.set(null);
        // A blank language makes the run fail; item 0 still holding its English text shows the
        // previous translation was put back, not cleared.
        translator.translate(" ", true, () -> Unit.INSTANCE, r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        DetailBackendSession.waitFor(() -> result.get() == ApplyResult.APPLIED || result.get() == ApplyResult.FAILED);
        assertEquals(ApplyResult.FAILED, result.get());
        assertEquals("[en] Guten Morgen", textData.items.get(0).translatedText);
    }

    /** Picking the shown language again while a switch to another one runs ends on the picked language's translations. */
    @Test
    public void switchingBackDuringARunEndsOnTheLanguagePickedLast() {
        MinutesTextData textData = new MinutesTextData();
        PageTranslator translator = loadedTranslator(textData);
        AtomicReference<ApplyResult> result = new AtomicReference<>();
        translator.translateTo("en", true, null, r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        DetailBackendSession.waitFor(() -> result.get() == ApplyResult.APPLIED || result.get() == ApplyResult.FAILED);

        // The "ja" run starts without a wait, so the "en" request below arrives while it is still
        // in progress; its own result is ignored.
        translator.translateTo("ja", true, null, r -> Unit.INSTANCE);
        result.set(null);
        translator.translateTo("en", true, null, r -> {
            result.set(r);
            return Unit.INSTANCE;
        });
        // The wait also requires isTranslating() to be false, so the interrupted "ja" run has
        // settled before the texts and appliedLanguage are checked.
        DetailBackendSession.waitFor(() -> (result.get() == ApplyResult.APPLIED || result.get() == ApplyResult.FAILED) && !translator.isTranslating());
        assertEquals(ApplyResult.APPLIED, result.get());
        assertEquals("[en] Guten Morgen", textData.items.get(0).translatedText);
        assertEquals("[en] Bis bald", textData.items.get(1).translatedText);
        assertEquals("en", translator.appliedLanguage);
    }

    /** The translate entry lists the server's languages for the minutes; a paid one is not picked. */
    @Test
    public void translateDialogOffersTheServersLanguages() {
        // Each test creates its own minutes on the server for the shared session's account and
        // keeps its taskUuid.
        String uuid = server.addMinutes(session.account.accountId, "Sync").getString("taskUuid");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so it is attached to the activity before
        // the dialog is shown.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        MinutesDetailViewModel viewModel = new MinutesDetailViewModel(new DetailEntry(uuid, ""), "", null);

        MinutesViewActionHelper.instance.showTranslateDialog(fragment, viewModel);
        DetailBackendSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = org.robolectric.Shadows.shadowOf(dialog);
        // The items follow the server's language list; index 3 (French) is the pick that answers
        // with the subscription toast.
        assertEquals(Arrays.asList("Chinese", "English", "Japanese", "French"), Arrays.asList(shown.getItems()));

        shown.clickOnItem(3);
        assertEquals("This language needs a subscription", ShadowToast.getTextOfLatestToast());
        // The paid pick leaves the language state unset; only the English pick at index 1 sets
        // selectLan to "en".
        assertNull(viewModel.languageStateLive.getValue());
        shown.clickOnItem(1);
        assertEquals("en", viewModel.languageStateLive.getValue().selectLan);
    }

    /** Loads two paragraphs of a new minutes from the backend stand-in into textData and gives a translator on them. */
    private PageTranslator loadedTranslator(MinutesTextData textData) {
        String uuid = server.addMinutes(session.account.accountId, "Sync").getString("taskUuid");
        // The two paragraphs have ids 51 and 52, start at 0 and 4000 ms and last 3000 ms each.
        // They sit in an ArrayList, which, unlike the list from Arrays.asList, can grow or shrink.
        server.paragraphs.put(uuid, new ArrayList<>(Arrays.asList(paragraph(51, 0, "Guten Morgen"), paragraph(52, 4_000, "Bis bald"))));
        AtomicReference<Object> page = new AtomicReference<>();
        // The callback stores either the page or the ServiceError in the same reference; an error
        // makes the cast at textData.setItems throw a ClassCastException.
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
        textData.setItems(((MinutesTranscriptPage) page.get()).paragraphs);
        PageTranslator translator = new PageTranslator(textData, AppState.minutesDetailGateway);
        // Binds the translator to the minutes whose paragraphs were just loaded into textData.
        translator.setTaskUuid(uuid);
        return translator;
    }

    private static JSONObject paragraph(long id, long start, String text) {
        // fastjson's JSONObject(true) keeps keys in insertion order.
        JSONObject p = new JSONObject(true);
        p.put("uuid", id);
        p.put("startTime", start);
        p.put("endTime", start + 3_000);
        p.put("paragraph", text);
        return p;
    }
}
