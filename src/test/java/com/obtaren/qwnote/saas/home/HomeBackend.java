package com.obtaren.qwnote.saas.home;

import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.BackendTestSession;

/** The home screen tests' start: the app started and signed in to the backend stand-in (BackendTestSession). */
public final class HomeBackend {
    private HomeBackend() {
    }

    public static BackendServer server() {
        return BackendTestSession.server();
    }

    public static BackendServer.Account start() {
        return BackendTestSession.signIn();
    }

    public static void stop() {
        BackendTestSession.reset();
        AppState.hotWordService = null;
    }

    public static void waitFor(BooleanSupplier condition) {
        BackendTestSession.waitFor(condition);
    }
}
