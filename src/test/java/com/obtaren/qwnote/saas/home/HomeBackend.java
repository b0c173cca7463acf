package com.obtaren.qwnote.saas.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

import unnamed.BackendTestSession;

/** The home screen tests' start: the app signed in to the backend stand-in, then AppState.start. */
public final class HomeBackend {
    private HomeBackend() {
    }

    public static BackendServer.Account start(BackendServer server) {
        return BackendTestSession.signIn(server);
    }

    public static void stop() {
        BackendTestSession.reset();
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
}
