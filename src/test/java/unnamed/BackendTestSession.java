package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Test helper: one backend stand-in for the whole test run, the app's network settings pointed at
 * it, and a run of the app's start signed in against it the way the app does it (AppState.start,
 * then the HTTP login through the account service, which connects LiteRPC).
 */
public final class BackendTestSession {
    public static final String EMAIL = "demo@example.com";
    public static final String PASSWORD = "demo123";

    private static BackendServer server;
    /** The server the last sign-in went to (a test class may start its own). */
    private static BackendServer current;
    /** The account of the last sign-in (its recorder index is emptied by reset). */
    private static String lastAccountId;

    private BackendTestSession() {
    }

    /** The stand-in server, started on a free loopback port on first use. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Writes the settings that point the app at the stand-in: its certificate and the account API's base URL. */
    public static Application configure() {
        return configure(server());
    }

    public static Application configure(BackendServer target) {
        current = target;
        Application context = RuntimeEnvironment.getApplication();
        Doraemon.init(context);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        TrustedCertificates.setTrustedCertificate(context, target.certificatePem());
        context.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE).edit()
                .putString(AppContextHolder.KEY_BASE_URL, target.baseUrl()).commit();
        return context;
    }

    /** Starts the app's services and signs in the stand-in's demo account; returns once LiteRPC is ready. */
    public static BackendServer.Account signIn() {
        return signIn(server());
    }

    public static BackendServer.Account signIn(BackendServer target) {
        Application context = configure(target);
        // As in a new process: an earlier class's start (without a reset) left its account
        // service, whose stored session lives on that test's Application.
        AccountService2.Companion.instance = null;
        // Nor the pooled web view (made under that test's shadows) and the audio player's receiver on that Application.
        com.obtaren.qwnote.webview.QNWebViewFactory.clear();
        com.obtaren.qwnote.dinger.DingerAudioPlayer.receiverRegistered = false;
        AppState.INSTANCE.start(context, null, null);
        AtomicReference<Object> outcome = new AtomicReference<>();
        ((AccountService2) AppState.accountService).loginWithEmail(EMAIL, PASSWORD, new ResultCallback<AccountLoginResult>() {
            @Override
            public void onError(ServiceError error) {
                outcome.set(error);
            }

            @Override
            public void onSuccess(AccountLoginResult result) {
                outcome.set(result);
            }
        });
        waitFor(() -> outcome.get() != null);
        if (!(outcome.get() instanceof AccountLoginResult)) {
            throw new AssertionError("sign-in failed: " + outcome.get());
        }
        waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
        lastAccountId = ((AccountLoginResult) outcome.get()).accountId;
        return target.account(lastAccountId);
    }

    /** Undoes what the start and the sign-in left in statics (the JVM outlives each test). */
    public static void reset() {
        // A page's request chain (the transcript feedback asks target after target) is let finish,
        // else its next answer lands after the reset, or in the next test before its sign-in.
        if (LiteRpc.getInstance().channel instanceof LiteWebSocketLwpChannel) {
            LiteWebSocketLwpChannel channel = (LiteWebSocketLwpChannel) LiteRpc.getInstance().channel;
            waitFor(() -> channel.pendingRequests.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
        }
        resetRpc();
        BackendServer last = current;
        if (last != null) {
            // The channel closes its socket on its own thread; the next test counts sessions.
            waitFor(() -> last.sessions.isEmpty());
        }
        HandlerRegistry.INSTANCE.handlers.clear();
        AppConfig.saveUid("");
        AppState.accountService = null;
        AppState.rpcAuthProvider = null;
        AccountService2.Companion.instance = null;
        AppState.tagService = null;
        AppState.listService = AppState.listMinutesService = null;
        AppState.searchService = null;
        if (AppState.audioMemoService != null) {
            AppState.audioMemoService.close();
        }
        AppState.audioMemoListSource = AppState.audioMemoService = null;
        AppState.minutesDetailGateway = null;
        if (AppState.recordingSession != null) { // the live recording service and its thread
            AppState.recordingSession.close();
            AppState.recordingSession = null;
        }
        if (AppState.offlineMinutesService != null) { // the finished recordings' offline minutes and their thread
            AppState.offlineMinutesService.close();
            AppState.offlineMinutesService = null;
        }
        AppState.clientConfig = null;
        AppState.minutesUploadService = null;
        AppState.accountId = ""; // the recorder module's fallback account
        // the start's recorder module goes, and so do the recordings it indexed for the
        // demo account (the bee database outlives a test, and the module recovers what it finds there).
        DingerImpl module = AppState.dinger;
        if (module != null) {
            module.release();
            AppState.dinger = null;
            if (AppState.cloudFileService == module) {
                AppState.cloudFileService = null;
            }
        }
        if (lastAccountId != null) {
            com.alibaba.bee.DBManager.getInstance().delete(new DingerFileStore(RuntimeEnvironment.getApplication(), lastAccountId).dbName,
                    com.obtaren.qwnote.dinger.file.DingerFileTableEntry.class,
                    com.obtaren.qwnote.dinger.file.DingerFileTableEntry.getTableName(), "1=1", new String[0]);
        }
    }

    /**
     * LiteRpc.reset on the link's own worker thread, so a reply the worker handles meanwhile sees
     * the runtime whole or reset, never half reset (a READY listener's service call then threw on
     * the worker, which died and never closed its socket: the server kept the session).
     */
    public static void resetRpc() {
        LiteRpc rpc = LiteRpc.getInstance();
        if (!(rpc.channel instanceof LiteWebSocketLwpChannel)) {
            rpc.reset();
            return;
        }
        android.os.Handler worker = ((LiteWebSocketLwpChannel) rpc.channel).workerHandler;
        CountDownLatch done = new CountDownLatch(1);
        worker.post(() -> {
            rpc.reset();
            done.countDown();
        });
        awaitOnWorker(done);
        // The channel's shutdown waits on the worker behind a reconnect it may have queued, and the
        // test's end clears that queue: sessions count only once the shutdown has run, else the
        // reconnect's socket (not yet a session) outlives the test.
        CountDownLatch shutDown = new CountDownLatch(1);
        worker.post(shutDown::countDown);
        awaitOnWorker(shutDown);
    }

    private static void awaitOnWorker(CountDownLatch latch) {
        try {
            if (!latch.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("the LiteRPC worker did not reset");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
