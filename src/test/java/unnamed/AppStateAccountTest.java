/*
 * Tests the account service that AppState.start creates against the shared backend test server. It
 * covers sign-in, restoring a stored session on a simulated restart, region lookup, refresh after
 * a revoked token, email registration, logout and a wrong password. Outcomes arrive from HTTP
 * threads, so tests poll with BackendTestSession.waitFor, and callback stores whichever error or
 * result comes back. A restart is simulated by clearing singletons and AppState fields and then
 * calling start again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The account service AppState.start creates signs in over the HTTP account API and hands the session to LiteRPC. */
@RunWith(RobolectricTestRunner.class)
public class AppStateAccountTest {
    /**
     * This is the server shared through BackendTestSession; tests read and change its accounts,
     * call log and mailed codes.
     */
    private final BackendServer server = BackendTestSession.server();

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void storedSessionConnectsLiteRpcOnTheNextStart() {
        BackendServer.Account account = BackendTestSession.signIn();
        assertEquals(account.accountId, AppConfig.accountId);
        // An offline minutes task of the account left unfinished when the process ended.
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        // The request points at an audio path under filesDir; no file is written there.
        OfflineRequest2 request = new OfflineRequest2(new File(filesDir, "standup.ogg").getPath(), "standup", "", 0L, 30_000L, 0L, "",
                new OfflineMinutesOptions("zh", "", Collections.emptyMap()));
        // The task is written to the account's store under filesDir in state UPLOADING_FILE, so
        // the restarted app has an unfinished task to take up.
        new FileOfflineMinutesTaskStore(filesDir, account.accountId).add(new OfflineTask("offline-standup", request, UploadState.UPLOADING_FILE,
                UploadStage.UPLOAD, 40, "", 0L, "", "", "", "", 0, "", "", 1L, 1L));
        // The next start of the app: a fresh account service reads the stored session.
        BackendTestSession.resetRpc();
        // With the singleton cleared, start builds a new AccountService2 that has only the stored
        // session to go on.
        AccountService2.Companion.instance = null;
        AppConfig.saveUid("");
        // Nor does a new process have the last one's recording services or uid.
        AppState.recordingSession.close();
        AppState.recordingSession = null;
        AppState.offlineMinutesService.close();
        AppState.offlineMinutesService = null;
        AppState.accountId = "";
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        assertTrue(AppState.INSTANCE.isLoggedIn());
        assertEquals(account.accountId, AppConfig.accountId);
        // Being logged in is already true after start, but the RPC channel connects later, so
        // READY has to be waited for.
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
        // The account's unfinished task is taken up again.
        assertTrue(AppState.offlineMinutesService.listTasks().stream().anyMatch(task -> task.taskId.equals("offline-standup")));
    }

    @Test
    public void signedInAccountsRegionComesFromTheServersUserInfo() {
        BackendServer.Account demo = server.account("1001");
        demo.regionCode = "JP";
        try {
            BackendTestSession.signIn();
            AccountService2 service = (AccountService2) AppState.accountService;
            // The region picks the about screen's region-specific pages (getClientId is the region code).
            BackendTestSession.waitFor(() -> "JP".equals(service.getClientId()));
        } finally {
            // The server is shared, so the account's region is set back to CN even when the test
            // fails.
            demo.regionCode = "CN";
        }
    }

    @Test
    public void refusedTokenIsRefreshedThroughTheSilentLoginAndTheChannelComesBack() {
        BackendServer.Account account = BackendTestSession.signIn();
        AccountService2 service = (AccountService2) AppState.accountService;
        // Changing the token on the server makes the client's copy invalid. The count of /reg
        // calls taken before the reconnect lets a later registration be detected.
        account.accessToken = "at-revoked";
        long registrations = server.calls.stream().filter("/reg"::equals).count();
        LiteRpc.getInstance().reconnectChannel();
        // The channel reconnects RESUME_DELAY_MS after a disconnect, on Robolectric's clock.
        BackendTestSession.waitFor(() -> {
            // Each poll moves Robolectric's clock forward by one resume delay, so the scheduled
            // reconnect can fire while the test waits.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(LiteWebSocketLwpChannel.RESUME_DELAY_MS));
            return server.calls.stream().filter("/reg"::equals).count() > registrations;
        });
        // The test passes only when the server has issued a new token, the client holds that same
        // token, and the channel is ready again.
        BackendTestSession.waitFor(() -> !"at-revoked".equals(account.accessToken)
                && account.accessToken.equals(service.getAccessToken())
                && LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
    }

    @Test
    public void emailRegistrationWithTheMailedCodeSignsTheNewAccountIn() {
        BackendTestSession.configure();
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        AccountService2 service = (AccountService2) AppState.accountService;
        AtomicReference<Object> sent = new AtomicReference<>();
        // The outcome carries the registrationId that verifyRegistration needs; the code itself is
        // read from the server's emailCodes.
        service.sendEmailRegisterCode("new@example.com", "secret1", callback(sent));
        BackendTestSession.waitFor(() -> sent.get() != null);
        RegisterCodeOutcome outcome = (RegisterCodeOutcome) sent.get();
        String code = server.emailCodes.get("new@example.com");
        AtomicReference<Object> refused = new AtomicReference<>();
        // This picks a code that is sure to differ from the mailed one: 111111 if the mailed code
        // is 000000, otherwise 000000.
        service.verifyRegistration("new@example.com", outcome.registrationId, "000000".equals(code) ? "111111" : "000000", callback(refused));
        BackendTestSession.waitFor(() -> refused.get() != null);
        assertEquals("invalid_code", ((ServiceError) refused.get()).code);
        AtomicReference<Object> registered = new AtomicReference<>();
        service.verifyRegistration("new@example.com", outcome.registrationId, code, callback(registered));
        BackendTestSession.waitFor(() -> registered.get() != null);
        assertTrue(((AccountLoginResult) registered.get()).newlyRegistered);
        assertTrue(service.isLogin());
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
    }

    @Test
    public void logoutForgetsTheSessionAndEndsItOnTheServer() {
        BackendServer.Account account = BackendTestSession.signIn();
        // The token is copied before logout, so a later change to the account's refresh token
        // shows that the server ended the session.
        String refreshToken = account.refreshToken;
        ((AccountService2) AppState.accountService).logout();
        assertFalse(AppState.INSTANCE.isLoggedIn());
        // Logout clears the local login flag at once, while the server call and the clearing of
        // the stored account id finish later.
        BackendTestSession.waitFor(() -> !refreshToken.equals(account.refreshToken) && AppConfig.accountId.isEmpty());
        assertEquals("", AppConfig.accountId);
        assertEquals("", LiteRpc.getInstance().wsUrl);
        // The next start finds no stored session.
        AccountService2.Companion.instance = null;
        // With the singleton cleared again, start reads storage afresh and finds no session.
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        assertFalse(AppState.INSTANCE.isLoggedIn());
    }

    @Test
    public void wrongPasswordReportsTheServersCodeAndStaysSignedOut() {
        BackendTestSession.configure();
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        AtomicReference<Object> outcome = new AtomicReference<>();
        ((AccountService2) AppState.accountService).loginWithEmail(BackendTestSession.EMAIL, "wrong", callback(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertEquals("invalid_credentials", ((ServiceError) outcome.get()).code);
        assertFalse(AppState.INSTANCE.isLoggedIn());
        assertEquals("", AppConfig.accountId);
    }

    /**
     * Turns the callback into a single slot holding either the error or the result, whichever
     * arrives. Callers tell the two apart by casting.
     */
    private static <T> ResultCallback<T> callback(AtomicReference<Object> outcome) {
        return new ResultCallback<T>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(T result) {
                outcome.set(result);
            }
        };
    }
}
