/*
 * Exports a minutes' audio from the local BackendServer in two ways. One path calls
 * MinutesAudioExportLoader directly with the gateway kept in AppState. The other uses the detail
 * page's title-bar menu. One server runs for the whole class on a free port, and each test gets
 * its own DetailBackendSession sign-in. The loader's callback puts the saved file or the error
 * into two AtomicReferences, and the test polls until one of them is set.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** A minutes' audio exported, downloaded from the backend stand-in through the gateway the app's start installs. */
@RunWith(RobolectricTestRunner.class)
public class MinutesAudioExportLoaderTest {
    /**
     * Static because startServer starts it once for the class and stopServer stops it once.
     */
    private static BackendServer server;
    private DetailBackendSession session;
    /**
     * Instance fields, so each test starts with both references empty.
     */
    private final AtomicReference<File> saved = new AtomicReference<>();
    private final AtomicReference<ServiceError> error = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port.
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = DetailBackendSession.start(server);
    }

    @After
    public void release() {
        session.release();
    }

    private File export(String uuid) {
        // A cache file named after the uuid, which the failing test below expects not to exist
        // afterwards.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export/" + uuid + ".m4a");
        // The progress listener is a Kotlin function, so it has to return Unit.
        new MinutesAudioExportLoader(AppState.minutesDetailGateway).load(uuid, "", target, progress -> Unit.INSTANCE,
                new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        saved.set(file);
                    }

                    @Override
                    public void onError(ServiceError e) {
                        error.set(e);
                    }
                });
        // Returns whether or not the load succeeded; callers read saved and error themselves.
        DetailBackendSession.waitFor(() -> saved.get() != null || error.get() != null);
        return target;
    }

    @Test
    public void aMinutesWithoutAudioFailsAndWritesNothing() {
        // The added minutes gets no audioKey on its record.
        File target = export(server.addMinutes(session.account.accountId, "Text only").getString("taskUuid"));

        // The error code "-2" is checked as given, and the target file must not have been created.
        assertEquals("-2", error.get().code);
        assertNull(saved.get());
        assertFalse(target.exists());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when none matches.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the app's start: while a minutes is transcribing, the title bar's menu exports its audio into the app's files. */
    @Test
    public void theTitleBarMenuExportsTheAudioWhileTranscribing() throws Exception {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Weekly sync");
        // Status 12 on the record is what the page's wait below reads as transcribing.
        minutes.put("status", 12);
        // Each byte is i*3 cut to 8 bits, e.g. i = 100 gives 300, stored as 44, so a misplaced
        // byte shows up in the comparison.
        byte[] audio = new byte[9_000];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 3);
        }
        String key = session.account.accountId + "/audio/weekly.m4a";
        // The audio is stored under the account's folder and linked to the minutes through
        // audioKey.
        server.files.put(key, audio);
        minutes.put("audioKey", key);
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = minutes.getString("taskUuid");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenItemAction(new View(home), row).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MinutesDetailFragment page = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        // Both the transcribing status and the loaded detail must be present before the menu is
        // used.
        DetailBackendSession.waitFor(() -> DetailViewModelAccess.isTranscribing(page.detailViewModel().taskStore.statusData.getValue())
                && page.detailViewModel().detailLive.getValue() != null);

        detail.findViewById(R.id.action_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row2 = viewWithText(menu.getContentView(), detail.getString(R.string.action_export_audio));
        assertNotNull(row2);
        // Climbs from the label to the first ancestor with a click listener.
        while (!row2.hasOnClickListeners()) {
            row2 = (View) row2.getParent();
        }
        row2.performClick();
        // The menu's export is expected in the app's files directory under exports/, named by the
        // task uuid plus "-audio.m4a".
        File target = new File(detail.getFilesDir(), "exports/" + row.uuid + "-audio.m4a");
        // The length must reach 9000 bytes before the file is read, so a partly written file is
        // never compared.
        DetailBackendSession.waitFor(() -> target.length() == audio.length);
        assertArrayEquals(audio, Files.readAllBytes(target.toPath()));
    }
}
