package com.obtaren.qwnote.saas.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.ConnectionState3;
import unnamed.LiteRpc;

/** A host app signs the SDK in with its own credential, opens the home page and logs out. */
@RunWith(RobolectricTestRunner.class)
public class QwenNoteSDKTest {
    private final BackendServer server = BackendTestSession.server();

    @Before
    @After
    public void reset() {
        BackendTestSession.reset();
        AppState.application = null;
        AppState.dependencyBuilder = null; // a host app does not run AppBootstrap
        unnamed.AppContextHolder2.config = null;
    }

    @Test
    public void hostCredentialConnectsLiteRpcOpensHomeAndLogsOut() {
        Application app = BackendTestSession.configure();
        BackendServer.Account account = server.account("1001");
        QwenNoteSDK.init(app, new QwenNoteCredential("<APP_KEY>", "robolectric-device", account.accountId, server.wssUrl(), account.accessToken));
        assertTrue(AppState.INSTANCE.isLoggedIn());
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
        // The device module started with the SDK's own dependency, keyed by the host's account.
        assertEquals(account.accountId, unnamed.AppContextHolder2.config.account.getKey());

        QwenNoteSDK.navToHomePage(app);
        assertEquals(MinutesHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        QwenNoteSDK.logout();
        assertFalse(AppState.INSTANCE.isLoggedIn());
    }
}
