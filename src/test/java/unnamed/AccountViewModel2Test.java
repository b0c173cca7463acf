package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The settings' account deactivation (AccountViewModel2.refreshAccount, which the deactivation
 * dialog confirms into) and logout against the backend stand-in, on a server of its own: it deletes the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountViewModel2Test {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendTestSession.reset();
        server.stop();
    }

    private void runAndSettle(AccountViewModel2 viewModel) {
        viewModel.refreshAccount();
        // The HTTP callback clears the flag, then posts the loading state from its own thread.
        BackendTestSession.waitFor(() -> !viewModel.refreshing.get() && !viewModel.isLoading.getValue());
        assertFalse(viewModel.isLoading.getValue());
    }

    /** From the settings screen: its deactivation row's confirmed dialog deletes the account and signs out. */
    @Test
    public void deactivationDeletesTheAccountAndSignsOut() {
        BackendServer.Account account = BackendTestSession.signIn(server);
        com.obtaren.qwnote.saas.settings.SettingsActivity settings = org.robolectric.Robolectric.buildActivity(com.obtaren.qwnote.saas.settings.SettingsActivity.class,
                com.obtaren.qwnote.saas.settings.SettingsActivity.INTENT_FACTORY.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        settings.findViewById(com.obtaren.qwnote.app.R.id.minutes_settings_account_deactivation).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ResourceIds13.DrawableIds2.deactivationConfirmButton).performClick();
        BackendTestSession.waitFor(() -> server.accounts.get(account.accountId) == null);
        BackendTestSession.waitFor(() -> !AppState.accountService.isLogin());
    }

    /** The settings screen's logout row, confirmed, signs the account out and closes the screen. */
    @Test
    public void logoutFromTheSettingsScreenSignsOut() {
        BackendTestSession.signIn(server);
        com.obtaren.qwnote.saas.settings.SettingsActivity settings = org.robolectric.Robolectric.buildActivity(com.obtaren.qwnote.saas.settings.SettingsActivity.class,
                com.obtaren.qwnote.saas.settings.SettingsActivity.INTENT_FACTORY.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        settings.findViewById(com.obtaren.qwnote.app.R.id.minutes_settings_logout).performClick();
        ((QNAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BackendTestSession.waitFor(() -> !AppState.accountService.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void refusedDeactivationReachesTheScreenOnce() {
        BackendServer.Account account = BackendTestSession.signIn(server);
        server.accounts.remove(account.accountId);
        AccountViewModel2 viewModel = new AccountViewModel2();
        runAndSettle(viewModel);
        // The error is posted after the loading state, from the HTTP callback's thread.
        BackendTestSession.waitFor(() -> viewModel.errorEvents.getValue() != null);
        Event<ServiceError> event = viewModel.errorEvents.getValue();
        assertNotNull(event.getContentIfNotHandled());
        assertNull(event.getContentIfNotHandled());
        assertTrue(AppState.accountService.isLogin());
    }
}
