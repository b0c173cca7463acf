package com.obtaren.qwnote.saas.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.AppState;
import unnamed.ConnectionState3;
import unnamed.HandlerRegistry;
import unnamed.LiteRpc;
import unnamed.TrackingState;
import unnamed.TrustedCertificates;

/** The home screen tests' start: the app signed in to the backend stand-in, then AppState.start. */
public final class HomeBackend {
    private HomeBackend() {
    }

    public static BackendServer.Account start(BackendServer server) {
        Application context = RuntimeEnvironment.getApplication();
        Doraemon.init(context);
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
        TrustedCertificates.setTrustedCertificate(context, server.certificatePem());
        BackendServer.Account account = server.account("1001");
        AppConfig.saveUid(account.accountId);
        LiteRpc rpc = LiteRpc.getInstance();
        rpc.initialize(context, AppContextHolder.INSTANCE, new TokenSource(account.accessToken));
        rpc.connect(server.wssUrl());
        waitFor(() -> rpc.getConnectionState() == ConnectionState3.READY);
        AppState.INSTANCE.start(context, null, null);
        return account;
    }

    public static void stop() {
        LiteRpc.getInstance().reset();
        HandlerRegistry.INSTANCE.handlers.clear();
        AppConfig.saveUid("");
        AppState.tagService = null;
        AppState.listService = AppState.listMinutesService = null;
        AppState.searchService = null;
    }

    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 8_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static final class TokenSource implements TrackingState {
        private final String token;

        TokenSource(String token) {
            this.token = token;
        }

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
    }
}
