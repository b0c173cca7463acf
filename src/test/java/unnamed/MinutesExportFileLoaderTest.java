/*
 * Robolectric tests of transcript export to a file. One drives the whole flow from a home row
 * through the detail screen's export sheet against a BackendServer. The other calls
 * MinutesExportFileLoader directly with a proxy gateway whose export answer points at a local
 * HttpServer. That local server is started before each test, stopped after it, and serves TEXT
 * only at /export/transcript.txt. Both tests wait for the asynchronous outcome by polling, then
 * check the file on disk.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalRequestModel;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesExportLocalResponseModel;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import java.util.Collections;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Exporting a transcript as text: the export sheet, the gateway's export request, then the file downloaded from its URL. */
@RunWith(RobolectricTestRunner.class)
public class MinutesExportFileLoaderTest {
    /**
     * Body of the local server's single route; a request for any other path gets the HTTP server's
     * default not-found answer.
     */
    private static final String TEXT = "Speaker 1 00:00\nHello from the stand-in server\n";
    private HttpServer server;
    /**
     * Export requests the proxy gateway has received, in call order.
     */
    private final List<MinutesExportLocalRequestModel> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; tests read it back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/export/transcript.txt", exchange -> {
            byte[] body = TEXT.getBytes(StandardCharsets.UTF_8);
            // The fixed content length is the UTF-8 byte count of the body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** A gateway whose export request answers with the given URL; nothing else is called. */
    private MinutesDetailGateway gatewayAnswering(String url) {
        // A JDK dynamic proxy implements the gateway. Any call other than exportLocal throws
        // AssertionError; exportLocal records its request, answers with exportUrl set to url, and
        // calls onSuccess synchronously before returning null.
        return (MinutesDetailGateway) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MinutesDetailGateway.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("exportLocal")) {
                        throw new AssertionError("unexpected " + method.getName());
                    }
                    requests.add((MinutesExportLocalRequestModel) args[0]);
                    MinutesExportLocalResponseModel response = new MinutesExportLocalResponseModel();
                    response.exportUrl = url;
                    @SuppressWarnings("unchecked")
                    ResultCallback<MinutesExportLocalResponseModel> callback = (ResultCallback<MinutesExportLocalResponseModel>) args[1];
                    callback.onSuccess(response);
                    return null;
                });
    }

    /**
     * Blocks until either the success or the error reference is set; the type parameter lets it
     * serve any result type.
     */
    private static <T> void awaitOnMain(AtomicReference<T> value, AtomicReference<ServiceError> error) throws InterruptedException {
        BackendTestSession.waitFor(() -> value.get() != null || error.get() != null);
    }

    /**
     * Depth-first search for the first TextView whose text equals text, or null if none does.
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

    /** From the app's start: the transcript's export sheet has the backend stand-in export it, without timestamps, into the app's files. */
    @Test
    public void downloadsTheExportedTranscript() throws Exception {
        // The backend also takes port 0; the finally block releases the session and stops the
        // backend even when an assertion fails.
        BackendServer backend = BackendServer.start(0);
        DetailBackendSession session = DetailBackendSession.start(backend);
        try {
            String uuid = backend.addMinutes(session.account.accountId, "Kickoff").getString("taskUuid");
            JSONObject paragraph = new JSONObject(true);
            paragraph.put("uuid", 31L);
            paragraph.put("startTime", 0L);
            paragraph.put("paragraph", "Hello from the stand-in server");
            paragraph.put("nickName", "Speaker 1");
            // One paragraph at 0 ms spoken by "Speaker 1" gives the export one speaker line and
            // one text line.
            backend.paragraphs.put(uuid, new ArrayList<>(Collections.singletonList(paragraph)));
            PortalTaskModel task = new PortalTaskModel();
            task.uuid = uuid;
            // As on the home screen, OpenItemAction starts the detail activity from a plain
            // Activity, and the next started intent builds MinutesDetailActivity.
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            new com.obtaren.qwnote.saas.home.OpenItemAction(new View(home), task).invoke();
            Activity page = Robolectric.buildActivity(com.obtaren.qwnote.saas.detail.MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            MinutesDetailFragment detail = (MinutesDetailFragment) ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().findFragmentByTag("minutes_detail");
            DetailBackendSession.waitFor(() -> detail.detailViewModel().loadStateLive.getValue() == LoadState.CONTENT
                    && !detail.detailViewModel().detail.tabs.isEmpty());
            assertTrue(detail.showTranscriptPage());
            shadowOf(Looper.getMainLooper()).idle();

            // The transcript page's more menu, its "Transcript" row: the export sheet, timestamps unticked, then the export button.
            detail.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE).requireView().findViewById(R.id.iv_detail_more).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The popup row labelled with the transcript string is found by its text, and the loop
            // climbs to its clickable ancestor.
            View item = viewWithText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), page.getString(R.string.transcript));
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            item.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            View root = sheet.getWindow().getDecorView();
            ((View) viewWithText(root, page.getString(R.string.export_option_two_label)).getParent()).performClick();
            viewWithText(root, page.getString(R.string.export_button_text)).performClick();
            // Expected output path under the app's files dir: exports/<uuid>-transcript.txt.
            File target = new File(page.getFilesDir(), "exports/" + uuid + "-transcript.txt");
            // The file is read only after the sheet has closed.
            DetailBackendSession.waitFor(() -> !sheet.isShowing());

            // The file holds the title "Kickoff", then the speaker line with a trailing space and
            // no time (compare TEXT's "Speaker 1 00:00"), then the paragraph text.
            assertEquals("Kickoff\nSpeaker 1 \nHello from the stand-in server\n", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        } finally {
            session.release();
            backend.stop();
        }
    }

    @Test
    public void missingFileOnTheServerFailsAndLeavesNoFile() throws Exception {
        // No context on the local server matches this path, so the download gets a not-found
        // answer.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/export/missing.txt";
        MinutesExportFileLoader loader = new MinutesExportFileLoader(gatewayAnswering(url));
        // The target lies under the cache dir; the test checks that the failed download does not
        // create it.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export/missing.txt");
        AtomicReference<File> saved = new AtomicReference<>();
        AtomicReference<ServiceError> error = new AtomicReference<>();

        // The progress callback is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        loader.requestExport("task-1", ExportContentType.SUMMARY, "TXT", target, true, true, null, false,
                progress -> Unit.INSTANCE, new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        saved.set(file);
                    }

                    @Override
                    public void onError(ServiceError e) {
                        error.set(e);
                    }
                });
        // Either outcome ends the wait; the asserts then require the error path and no saved file.
        awaitOnMain(saved, error);

        assertNotNull(error.get());
        assertNull(saved.get());
        assertTrue(!target.exists());
    }
}
