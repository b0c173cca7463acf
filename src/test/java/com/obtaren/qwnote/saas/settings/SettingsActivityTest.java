/*
 * Signs in against the local backend server and sets profile fields on its account record. It then
 * opens the settings screen and checks the rows against those fields, and checks the account
 * record after each edit. Loads and saves are asynchronous, so the test waits on conditions rather
 * than asserting at once. actionText reads a row's action text, and text finds a view by its label
 * for clicking.
 */
package com.obtaren.qwnote.saas.settings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNListActionItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;
import unnamed.BackendTestSession;
import unnamed.QNAlertDialog;

/**
 * The settings screen, signed in against the backend stand-in, shows the profile the server
 * holds and changes the nickname there through its edit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        // Resets the backend session so accounts and sign-in do not carry over between tests.
        BackendTestSession.reset();
    }

    private static CharSequence actionText(SettingsActivity activity, int id) {
        // The row must be a QNListActionItemView, since the cast fails otherwise; the value is
        // read from its actionText view.
        return ((QNListActionItemView) activity.findViewById(id)).actionText.getText();
    }

    private static View text(View view, String text) {
        // Same depth-first, first-match search as in the other settings tests, comparing
        // characters with contentEquals; null when nothing matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheServersProfileAndRenamesTheAccount() {
        BackendServer.Account account = BackendTestSession.signIn();
        // The server's account is changed before the screen exists, so the screen's first load
        // returns these values.
        account.nickname = "Ada";
        account.position = "";
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.INTENT_FACTORY.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The profile arrives asynchronously, so the test polls until the nickname row shows it.
        BackendTestSession.waitFor(() -> "Ada".contentEquals(actionText(activity, R.id.minutes_settings_nickname)));
        // An empty position on the server is shown as the shared "not set" text.
        assertEquals(activity.getString(R.string.qwennote_common_not_set), actionText(activity, R.id.minutes_settings_position).toString());

        activity.findViewById(R.id.minutes_settings_nickname).performClick();
        QNAlertDialog dialog = (QNAlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog puts its EditText as the first child of its custom container.
        EditText input = (EditText) ((FrameLayout) dialog.findViewById(R.id.dialog_custom_container)).getChildAt(0);
        assertEquals("Ada", input.getText().toString());
        // Leading and trailing spaces are typed on purpose: the server must end up with "Grace"
        // alone.
        input.setText("  Grace ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Checked first on the server record, then on the row, since the row only changes after
        // the save returns.
        BackendTestSession.waitFor(() -> "Grace".equals(account.nickname));
        BackendTestSession.waitFor(() -> "Grace".contentEquals(actionText(activity, R.id.minutes_settings_nickname)));
    }

    /** The industry row loads the server's industries into its sheet; a confirmed pick is saved on the server. */
    @Test
    public void theIndustrySheetSavesThePickOnTheServer() {
        BackendServer.Account account = BackendTestSession.signIn();
        // An empty industry on the server, so the pick is what sets it.
        account.industry = "";
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.INTENT_FACTORY.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.minutes_settings_industry).performClick();
        // The industries are fetched before the sheet shows its options, so the wait needs both
        // the dialog and its options container.
        BackendTestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.settings_industry_options) != null);
        View finance = text(ShadowDialog.getLatestDialog().findViewById(R.id.settings_industry_options), "Finance");
        // Climbs from the "Finance" label to the first ancestor that takes clicks, as rowOf does
        // in the language test.
        while (!finance.hasOnClickListeners()) {
            finance = (View) finance.getParent();
        }
        finance.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settings_industry_confirm).performClick();
        // The server stores the lower-case value "finance" while the row shows the label
        // "Finance".
        BackendTestSession.waitFor(() -> "finance".equals(account.industry));
        BackendTestSession.waitFor(() -> "Finance".contentEquals(actionText(activity, R.id.minutes_settings_industry)));
    }
}
