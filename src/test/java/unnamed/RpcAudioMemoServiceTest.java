package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.saas.home.MinutesListViewModel;
import com.obtaren.qwnote.saas.home.PageState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** An audio memo recorded on the phone is uploaded and created on the server, and the home screen's memo cards follow it. */
@RunWith(RobolectricTestRunner.class)
public class RpcAudioMemoServiceTest {
    /**
     * The shared server the app talks to; tests read and clear its missions and files maps.
     */
    private final BackendServer server = BackendTestSession.server();

    @After
    public void release() {
        BackendTestSession.reset();
    }

    /**
     * Polls until the memo state is Content with exactly size items, which also waits out a
     * loading state or a stale count.
     */
    private static PageState.Content memoCards(MinutesListViewModel vm, int size) {
        BackendTestSession.waitFor(() -> vm.audioMemoState.current() instanceof PageState.Content
                && ((PageState.Content) vm.audioMemoState.current()).items.size() == size);
        return (PageState.Content) vm.audioMemoState.current();
    }

    /** Records a short Ogg file under the given name and creates a memo from it; gives the memo or the error "code: message". */
    private static Object createMemo(String audioName, String content) throws IOException {
        File audio = new File(AppState.application.getCacheDir(), audioName);
        try (FileOutputStream out = new FileOutputStream(audio)) {
            // A few bytes are enough: the test only needs a file at this path for the service to
            // upload.
            out.write(new byte[]{'O', 'g', 'g', 'S', 1, 2, 3, 4});
        }
        AtomicReference<Object> created = new AtomicReference<>();
        // Both callbacks set created, so the wait ends on success or error; callers tell them
        // apart by type, an AudioMemo or a "code: message" string.
        AppState.audioMemoService.queryAudioMemos(new LocalCreateRequest(content, audio.getPath(), 1500L, 1_700_000_000_000L, ""),
                new ResultCallback3() {
                    @Override
                    public void onPair(String code, String message) {
                        created.set(code + ": " + message);
                    }

                    @Override
                    public void onResult(AudioMemo audioMemo) {
                        created.set(audioMemo);
                    }
                });
        BackendTestSession.waitFor(() -> created.get() != null);
        return created.get();
    }

    @Test
    public void aRecordedMemoIsCreatedOnTheServerAndShownOnHome() throws IOException {
        BackendServer.Account account = BackendTestSession.signIn();
        // Emptied so the home list's first load has zero cards.
        server.missions.clear();
        MinutesListViewModel home = new MinutesListViewModel();
        home.attachAudioMemoService();
        memoCards(home, 0);

        AudioMemo memo = (AudioMemo) createMemo("memo-1.ogg", "Buy milk");
        JSONObject mission = server.missions.get(memo.id);
        assertEquals(account.accountId, mission.getString("ownerId"));
        assertEquals("Buy milk", mission.getString("content"));
        // The part of audioUrl after "/files/" is the key the upload is stored under in
        // server.files.
        assertTrue(server.files.containsKey(mission.getString("audioUrl").replaceFirst(".*/files/", "")));

        // The create told the service's listeners: home's memo cards reload from the server.
        assertEquals("Buy milk", memoCards(home, 1).items.get(0).content);

        AtomicReference<Object> deleted = new AtomicReference<>();
        // onSuccess stores the count and onError the code, so assertEquals(1, ...) fails showing
        // the code when the delete is refused.
        AppState.audioMemoService.deleteAudioMemos(Collections.singletonList(memo.id), new AudioMemoDeleteCallback() {
            @Override
            public void onSuccess(int deletedCount) {
                deleted.set(deletedCount);
            }

            @Override
            public void onError(String code, String message) {
                deleted.set(code);
            }
        });
        BackendTestSession.waitFor(() -> deleted.get() != null);
        assertEquals(1, deleted.get());
        // After the delete, home's list must reload down to zero cards.
        memoCards(home, 0);
        assertTrue(server.missions.isEmpty());
    }

    /** A recording saved without an extension is still uploaded as an Ogg file. */
    @Test
    public void aMemoFromAnExtensionlessRecordingIsUploadedAsOgg() throws IOException {
        BackendTestSession.signIn();
        Object created = createMemo("memo-2", "Call mum");
        // The failure text is the created object, which is the error string when creation failed.
        assertTrue(String.valueOf(created), created instanceof AudioMemo);
        String audioUrl = server.missions.get(((AudioMemo) created).id).getString("audioUrl");
        assertTrue(audioUrl, audioUrl.endsWith(".ogg"));
        assertTrue(server.files.containsKey(audioUrl.replaceFirst(".*/files/", "")));
    }
}
