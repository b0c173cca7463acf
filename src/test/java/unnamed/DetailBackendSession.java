package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Part notes-detail tests: signs account 1001 of the backend stand-in in over LiteRPC and runs the
 * app's start (AppState.start), as the app does after the credentials screen.
 */
public final class DetailBackendSession {
    public final BackendServer server;
    public final BackendServer.Account account;

    private DetailBackendSession(BackendServer server) {
        this.server = server;
        Application context = RuntimeEnvironment.getApplication();
        Doraemon.init(context);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        TrustedCertificates.setTrustedCertificate(context, server.certificatePem());
        account = server.account("1001");
        AppConfig.saveUid(account.accountId);
        LiteRpc rpc = LiteRpc.getInstance();
        String token = account.accessToken;
        rpc.initialize(context, AppContextHolder.INSTANCE, new TrackingState() {
            @Override
            public boolean isAvailable() {
                return false;
            }

            @Override
            public Long getTimestamp() {
                return null;
            }

            @Override
            public void setListener(Function1<? super String, Unit> listener) {
                listener.invoke(token);
            }

            @Override
            public String getLabel() {
                return token;
            }
        });
        rpc.connect(server.wssUrl());
        waitFor(() -> rpc.getConnectionState() == ConnectionState3.READY);
        AppState.minutesDetailGateway = null;
        AppState.INSTANCE.start(context, null, null);
    }

    public static DetailBackendSession start(BackendServer server) {
        return new DetailBackendSession(server);
    }

    public void release() {
        LiteRpc.getInstance().reset();
        HandlerRegistry.INSTANCE.handlers.clear();
        AppConfig.saveUid("");
        AppState.minutesDetailGateway = null;
        AppState.tagService = null;
        AppState.listService = AppState.listMinutesService = null;
        AppState.searchService = null;
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds (8 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
