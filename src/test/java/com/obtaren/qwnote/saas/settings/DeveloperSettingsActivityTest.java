package com.obtaren.qwnote.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.ui.widget.QNListActionItemView;

import org.junit.After;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import androidx.appcompat.app.AppCompatDelegate;
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView;
import unnamed.SwitchConfig2;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowToast;
import unnamed.QNAlertDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInRecorder;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.Environment;
import unnamed.EnvironmentDialogFactory;
import unnamed.ResourceIds13;

/**
 * On a debug build the about screen (the settings' version row) opens the developer screen
 * on a long press; its environment row switches the release channel; the app's next start runs on the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsActivityTest {

    @Before
    public void setUp() {
        AppConfig.env = AppConfig.Environment.DEBUG;
        RuntimeEnvironment.getApplication().getSharedPreferences("qn_developer_environment", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        AppConfig.env = AppConfig.Environment.RELEASE;
        SwitchConfig2.INSTANCE.setDarkModeSupport(false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        AppConfig.channel = Environment.current = AppConfig.ReleaseChannel.RELEASE;
        BackendTestSession.reset();
    }

    @Test
    public void switchesTheEnvironmentForTheNextStart() {
        BackendTestSession.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The settings screen's version row opens the about screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.INTENT_FACTORY.createIntent(app)).setup().get();
        settings.findViewById(R.id.minutes_setting_version).performClick();
        Intent aboutIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutQwenNoteActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutQwenNoteActivity about = Robolectric.buildActivity(AboutQwenNoteActivity.class, aboutIntent).setup().get();
        about.findViewById(ResourceIds13.id.minutes_about_logo).performLongClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(DeveloperSettingsActivity.class.getName(), opened.getComponent().getClassName());

        DeveloperSettingsActivity developer = Robolectric.buildActivity(DeveloperSettingsActivity.class, opened).setup().get();
        QNListActionItemView row = developer.findViewById(R.id.minute_developer_settings_environment);
        row.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, AppConfig.ReleaseChannel.PRE.ordinal(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(developer.getString(EnvironmentDialogFactory.INSTANCE.getEnvironmentTitleRes(AppConfig.ReleaseChannel.PRE)),
                row.actionText.getText().toString());
        // The switch restarts the app: this process keeps its channel, the next start takes the choice.
        assertEquals(AppConfig.ReleaseChannel.RELEASE, AppConfig.channel);
        AppState.INSTANCE.start(app, null, null);
        assertEquals(AppConfig.ReleaseChannel.PRE, AppConfig.channel);
    }

    /** With no recorder connected, the unbind row sends nothing and says so. */
    @Test
    public void unbindWithoutARecorderSaysThereIsNone() {
        BackendTestSession.signIn();
        DeveloperSettingsActivity developer = Robolectric.buildActivity(DeveloperSettingsActivity.class,
                DeveloperSettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        developer.findViewById(R.id.minute_developer_settings_unbind_current_device).performClick();
        ((QNAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(developer.getString(R.string.developer_no_current_device), toast.getText().toString());
        assertFalse(developer.getViewModel().loadingLive.getValue());
    }

    /**
     * The unbind row unbinds the connected recorder: the backend drops it, the recorder is reset and
     * the app shows the success, though the backend's unbind push reaches this phone during the unbind too.
     */
    @Test
    public void unbindsTheConnectedRecorder() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026UNB1", 0x4471, 0x561, "0123456789abcdee");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:4B");
        try {
            DeveloperSettingsActivity developer = Robolectric.buildActivity(DeveloperSettingsActivity.class,
                    DeveloperSettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();

            developer.findViewById(R.id.minute_developer_settings_unbind_current_device).performClick();
            ((QNAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The unbind's callback posts the loading state, then the result that toasts.
            BackendTestSession.waitFor(() -> !developer.getViewModel().loadingLive.getValue()
                    && developer.getViewModel().saveResultLive.getValue() != null);

            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
            assertEquals(developer.getString(R.string.developer_unbind_success), toast.getText().toString());
            // Another class's recorder may still be on the shared server: this one is gone.
            assertTrue(HomeBackend.server().devices.values().stream().noneMatch(d -> recorder.sn.equals(d.getString("desc"))));
            HomeBackend.waitFor(() -> !recorder.activated); // the recorder was reset
        } finally {
            HomeBackend.stop();
        }
    }

    /** The developer features screen's dark mode switch keeps the choice and lets the app follow the system theme. */
    @Test
    public void theFeaturesScreensDarkModeSwitchFollowsTheSystemTheme() {
        BackendTestSession.signIn();
        DeveloperSettingsActivity developer = Robolectric.buildActivity(DeveloperSettingsActivity.class,
                DeveloperSettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        developer.findViewById(R.id.minute_developer_settings_open_developer_features).performClick();
        DevelopperFeaturesActivity features = Robolectric.buildActivity(DevelopperFeaturesActivity.class,
                shadowOf(developer).getNextStartedActivity()).setup().get();

        QNListSwitcherItemView darkMode = features.findViewById(R.id.minute_developper_features_supports_dark_mode);
        darkMode.performClick();

        assertTrue(SwitchConfig2.INSTANCE.getDarkModeSupport());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
