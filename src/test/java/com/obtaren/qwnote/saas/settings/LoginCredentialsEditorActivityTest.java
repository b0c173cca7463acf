package com.obtaren.qwnote.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNTextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import unnamed.AccountService2;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.ConnectionState3;
import unnamed.LiteRpc;

/**
 * The typed-credentials screen (LoginCredentialsEditorActivity over LoginCredentialsViewModel):
 * an endpoint that is no WebSocket is refused on the screen; a typed wss endpoint of the stand-in
 * is saved, and the next start connects LiteRPC to it, signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCredentialsEditorActivityTest {
    private final BackendServer server = BackendTestSession.server();

    /**
     * An earlier class may have started the app and left its account service (AccountService2's
     * instance) on that test's Application, whose stored session the next start does not read.
     */
    @Before
    public void startClean() {
        BackendTestSession.reset();
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    private static void type(LoginCredentialsEditorActivity screen, int id, String text) {
        ((QNTextInputLayout) screen.findViewById(id)).setText(text);
    }

    @Test
    public void typedEndpointIsWhereTheNextStartConnects() {
        BackendServer.Account account = BackendTestSession.signIn();
        LoginCredentialsEditorActivity screen = Robolectric.buildActivity(LoginCredentialsEditorActivity.class,
                LoginCredentialsEditorActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(account.accountId, ((QNTextInputLayout) screen.findViewById(R.id.minute_developer_credentials_account_id_input)).getText().toString());

        type(screen, R.id.minute_developer_credentials_meta_link_endpoint_input, "https://not-a-websocket");
        screen.findViewById(R.id.minute_developer_credentials_save).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(server.wssUrl(), screen.getViewModel().getCredentials().metaLinkEndpoint);

        String typed = server.wssUrl() + "/typed";
        type(screen, R.id.minute_developer_credentials_account_id_input, " " + account.accountId + " ");
        type(screen, R.id.minute_developer_credentials_meta_link_endpoint_input, typed);
        screen.findViewById(R.id.minute_developer_credentials_save).performClick();
        BackendTestSession.waitFor(() -> typed.equals(screen.getViewModel().getCredentials().metaLinkEndpoint));

        BackendTestSession.resetRpc();
        AccountService2.Companion.instance = null;
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
        assertEquals(typed, LiteRpc.getInstance().wsUrl);
        BackendTestSession.waitFor(() -> LiteRpc.getInstance().getConnectionState() == ConnectionState3.READY);
        assertTrue(AppState.INSTANCE.isLoggedIn());
    }
}
