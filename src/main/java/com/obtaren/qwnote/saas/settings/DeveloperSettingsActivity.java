/*
 * A developer-only settings screen that binds a list of debug actions to views and mirrors the
 * view model's state back onto those rows. onCreate sets up the layout, then setupViews wires
 * every row, then observeViewModel subscribes to environment, unbinding and unbind-result data.
 * The scan launcher and the lazy view model are created in the constructor, so clicks can use them
 * at any time. Actions that change the environment or upload logs go through the view model or the
 * log uploader and come back as rendering or toast calls. Choosing a new environment ends with a
 * full process restart.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.qwen.minicore.security.SecurityHelper;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.ui.widget.QNListActionItemView;
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView;
import com.obtaren.qwnote.webview.scan.ScanContract;

import java.io.File;

import unnamed.AccountService2;
import unnamed.AppConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeveloperFlags;
import unnamed.DeveloperSettingsViewModel;
import unnamed.EnvironmentDialogFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.MainHandlerProvider;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LogUploader;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.QNNavigator;
import com.obtaren.qwnote.app.R;
import unnamed.ScanRequest;
import unnamed.Severity;
import unnamed.Event;
import unnamed.ToastUtils;
import unnamed.ErrorCode5;
import kotlin.Unit;
import unnamed.UploadLogCallback;
import unnamed.UploadLogError;
import unnamed.UploadLogResult;
import unnamed.WindowInsetsKt;

public final class DeveloperSettingsActivity extends QNBaseActivity {

    @NotNull
    public static final String ACTION_UI_COMPONENT_DEMO = "com.obtaren.qwnote.action.SHOW_UI_COMPONENT_DEMO";
    @NotNull
    public static final String ACTION_BILLING_PURCHASE_FLOW_TEST = "com.obtaren.qwnote.action.BILLING_PURCHASE_FLOW_TEST";
    /**
     * Built in the constructor because activity-result registration has to happen before the
     * activity starts. A scanned string is handed to onScanResult.
     */
    @NotNull
    public final ActivityResultLauncher<ScanRequest> scanLauncher;

    public DeveloperSettingsActivity() {
        this.scanLauncher = registerForActivityResult(new ScanContract(), getActivityResultRegistry(),
            (ActivityResultCallback<String>) result -> DeveloperSettingsActivity.onScanResult(this, result));
        final class ViewModelInitializer extends LambdaBase<DeveloperSettingsViewModel> implements Function0<DeveloperSettingsViewModel> {
            @Override
            @NotNull
            public final DeveloperSettingsViewModel invoke() {
                return new ViewModelProvider(DeveloperSettingsActivity.this).get(DeveloperSettingsViewModel.class);
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        // The view model is resolved through ViewModelProvider on first getViewModel call, not
        // here, so constructing the activity never touches the provider.
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * These rows are assigned in setupViews; any access before that throws an
     * uninitialized-property exception through Intrinsics.
     */
    public QNListActionItemView unbindCurrentDeviceItem;
    public QNListActionItemView environmentItem;
    public QNListActionItemView uploadLogsItem;

    @NotNull
    public final Lazy viewModel;

    @NotNull
    public static final DeveloperSettingsActivity.Companion Companion = new DeveloperSettingsActivity.Companion((DefaultConstructorMarker) null);

    /**
     * Shows the unbind confirmation dialog; the actual unbinding only runs if the dialog invokes
     * the UnbindCurrentDeviceAction it is given.
     */
    public static final void confirmUnbindCurrentDevice$lambda$1(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DeveloperCurrentDeviceUnbindDialog.Companion.show(this$0, new UnbindCurrentDeviceAction(this$0));
    }

    /**
     * The intent was built and checked to resolve in setupBillingTestItem before this listener was
     * attached.
     */
    public static final void launchBillingTest$lambda$12(DeveloperSettingsActivity this$0, Intent $intent, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($intent, "$intent");
        this$0.startActivity($intent);
    }

    public static final void launchUiComponentDemo$lambda$10(DeveloperSettingsActivity this$0, Intent $intent, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($intent, "$intent");
        this$0.startActivity($intent);
    }

    public static final void onBackClick$lambda$3(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Opens the developer features screen, which runs the same debug-build check and closes itself
     * in release.
     */
    public static final void onOpenDeveloperFeaturesClick$lambda$2(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(DevelopperFeaturesActivity.Companion.createIntent(this$0));
    }

    /**
     * Deliberately crashes the app with a localized message, so the crash handling path can be
     * tried by hand.
     */
    public static final void onCrashTestClick$lambda$11(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        throw new RuntimeException(this$0.getString(R.string.developer_crash_test_message));
    }

    public static void onCrashTestClick(DeveloperSettingsActivity activity, View view) {
        onCrashTestClick$lambda$11(activity, view);
        throw null;
    }

    /**
     * Persists the switch state through DeveloperFlags each time the switch changes.
     */
    public static final void onDeveloperSwitchChanged$lambda$7(DeveloperSettingsActivity this$0, CompoundButton noName_0, boolean checked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(noName_0, "<anonymous parameter 0>");
        DeveloperFlags.INSTANCE.setEnabled(this$0, checked);
    }

    public static final void onEnvironmentClick$lambda$5(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.changeEnvironment();
    }

    /**
     * Builds a scan request carrying the distant-QR prompt and dispatches it through the launcher
     * registered in the constructor; the result arrives in onScanResult.
     */
    public static final void onScanClick$lambda$6(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActivityResultLauncher<ScanRequest> launcher = this$0.scanLauncher;
        String prompt = this$0.getString(com.obtaren.qwnote.webview.R.string.scan_distant_qr_prompt);
        Intrinsics.checkNotNullExpressionValue(prompt, "getString(WebViewR.strin\u2026e_scan_distant_qr_prompt)");
        launcher.launch(new ScanRequest(prompt));
    }

    /**
     * Routes the scanned text through the app navigator as a URL, so a scanned link opens the same
     * way an in-app link would.
     */
    public static final void onScanResult(DeveloperSettingsActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        QNNavigator.INSTANCE.handleUrl(this$0, it);
    }

    /**
     * Shows the stored lwpAppKey extra value (empty string as default) in a toast, then after a
     * 3000 ms delay runs an encrypt-then-decrypt round trip. Any Throwable is rethrown unchanged
     * through sneakyThrow.
     */
    public static final void onSecurityTestClick(DeveloperSettingsActivity activity, View view) {
        try {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            String extraData = SecurityGuardManager.getInstance(activity.getApplication()).getStaticDataStoreComp().getExtraData("lwpAppKey", "");
            Intrinsics.checkNotNullExpressionValue(extraData, "getInstance(application)\u2026xtraData(\"lwpAppKey\", \"\")");
            ToastUtils.showTextWithDefaults(activity, extraData, 0, null, 0, 28, null);
            // The delay keeps the second toast from replacing the first one immediately.
            MainHandlerProvider.get().postDelayed(() -> onSecurityTestClick$lambda$15(activity), 3000L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Encrypts a fixed literal and decrypts the result; if the helper works, the toast shows the
     * same literal again.
     */
    public static final void onSecurityTestClick$lambda$15(DeveloperSettingsActivity this$0) {
        try {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            SecurityHelper helper = SecurityHelper.INSTANCE;
            ToastUtils.showTextWithDefaults(this$0, helper.decrypt(this$0, helper.encrypt(this$0, "passwd")), 0, null, 0, 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A tap on the row flips the switch only when both the row and its switch are enabled, so a
     * disabled switch can't be toggled through its row.
     */
    public static final void onSwitcherRowClick$lambda$8(QNListSwitcherItemView $this_apply, View it) {
        if ($this_apply.isEnabled() && $this_apply.getSwitcher().isEnabled()) {
            $this_apply.setChecked($this_apply.switcher.isChecked() ^ true);
        }
    }

    public static final void onUploadLogsClick$lambda$9(DeveloperSettingsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.uploadLogs();
    }

    /**
     * Static bridges let the helper classes (the unbind action and the observer functions) reach
     * the activity's methods through a plain activity reference.
     */
    public static final DeveloperSettingsViewModel getViewModelOf(DeveloperSettingsActivity activity) {
        return activity.getViewModel();
    }

    public static final void restartAppOf(DeveloperSettingsActivity activity) {
        activity.restartApp();
    }

    public static final void applyCurrentDeviceUnbinding(DeveloperSettingsActivity activity, boolean busy) {
        activity.renderCurrentDeviceUnbinding(busy);
    }

    public static final void applyEnvironment(DeveloperSettingsActivity activity, AppConfig.ReleaseChannel environment) {
        activity.renderEnvironment(environment);
    }

    public static final void deliverUploadLogError(DeveloperSettingsActivity activity, UploadLogError error) {
        activity.onUploadLogError(error);
    }

    public static final void deliverUploadLogSuccess(DeveloperSettingsActivity activity, UploadLogResult result) {
        activity.onUploadLogSuccess(result);
    }

    /**
     * The uploader may call back on any thread, so the UI work is posted to the main thread.
     */
    public final void onUploadLogError(UploadLogError error) {
        runOnUiThread(() -> onUploadLogError$lambda$21(this, error));
    }

    public static final void onUploadLogError$lambda$21(DeveloperSettingsActivity this$0, UploadLogError $error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($error, "$error");
        // The callback can arrive after the user has left; a finishing or destroyed activity gets
        // no view updates or toast.
        if (!this$0.isFinishing() && !this$0.isDestroyed()) {
            View item = this$0.uploadLogsItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uploadLogsItem");
                throw null;
            }

            // Re-enables the row that uploadLogs disabled, so a new upload can be started.
            item.setEnabled(true);
            File archiveFile = $error.archiveFile;
            String message;
            // Without an archive file the toast only carries the error message; with one it also
            // gives the archive's absolute path and its size in readable units, so the local copy
            // can be found.
            if (archiveFile == null) {
                message = this$0.getString(R.string.developer_upload_logs_failed, new Object[]{$error.message});
            } else {
                message = this$0.getString(R.string.developer_upload_logs_failed_with_archive, new Object[]{$error.message, archiveFile.getAbsolutePath(), Formatter.formatFileSize(this$0, archiveFile.length())});
            }

            Intrinsics.checkNotNullExpressionValue(message, "if (archiveFile == null)\u2026          )\n            }");
            ToastUtils.showTextWithDefaults(this$0, message, 1, Severity.DANGER, 0, 16, null);
            return;
        }

    }

    /**
     * Posted to the main thread for the same reason as onUploadLogError.
     */
    public final void onUploadLogSuccess(UploadLogResult result) {
        runOnUiThread(() -> onUploadLogSuccess$lambda$19(this, result));
    }

    public static final void onUploadLogSuccess$lambda$19(final DeveloperSettingsActivity this$0, UploadLogResult $result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($result, "$result");
        if (!this$0.isFinishing() && !this$0.isDestroyed()) {
            View item = this$0.uploadLogsItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uploadLogsItem");
                throw null;
            }

            item.setEnabled(true);
            // The success message shows the uploaded file name and its size, formatted with
            // Formatter.formatFileSize, e.g. a size of 2048 bytes comes out as about 2 kB.
            String message = this$0.getString(R.string.developer_upload_logs_success, new Object[]{$result.fileName, Formatter.formatFileSize(this$0, $result.fileSize)});
            Intrinsics.checkNotNullExpressionValue(message, "getString(\n             \u2026eSize),\n                )");
            ToastUtils.showTextWithDefaults(this$0, message, 1, Severity.SUCCESS, 0, 16, null);
            return;
        }

    }

    /**
     * Called by the isUnbinding observer. Busy true disables the row and shows the in-progress
     * text; false enables it and clears the text with null.
     */
    public final void renderCurrentDeviceUnbinding(boolean busy) {
        View item = this.unbindCurrentDeviceItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unbindCurrentDeviceItem");
            throw null;
        }

        item.setEnabled(busy ^ true);
        QNListActionItemView actionItem = this.unbindCurrentDeviceItem;
        if (actionItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unbindCurrentDeviceItem");
            throw null;
        }

        CharSequence text = busy ? this.getText(R.string.developer_unbinding_current_device) : null;
        actionItem.setItemActionText(text);
    }

    /**
     * Called by the environment observer; shows the title resource that EnvironmentDialogFactory
     * gives for the environment.
     */
    public final void renderEnvironment(AppConfig.ReleaseChannel env) {
        QNListActionItemView item = this.environmentItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("environmentItem");
            throw null;
        }

        item.setItemActionText(EnvironmentDialogFactory.INSTANCE.getEnvironmentTitleRes(env));
    }

    /**
     * Opens the environment picker with the current choice preselected, and restarts the app only
     * when the view model reports that the selection was applied.
     */
    public final void changeEnvironment() {
        AppConfig.ReleaseChannel environment = this.getViewModel().environmentLive.getValue();
        // The LiveData can still be empty before its first value, so the running release channel
        // from AppConfig is used as the preselection.
        if (environment == null) {
            environment = AppConfig.channel;
        }
        Intrinsics.checkNotNullExpressionValue(environment, "viewModel.environment.va\u2026 ?: QNRuntime.environment");
        final class EnvironmentSelection extends LambdaBase implements Function1 {
            public final void onSelected(@NotNull AppConfig.ReleaseChannel selected) {
                Intrinsics.checkNotNullParameter(selected, "environment");
                // A false result from setEnvironment skips the restart, so re-picking the current
                // environment leaves the process running.
                if (DeveloperSettingsActivity.getViewModelOf(DeveloperSettingsActivity.this).setEnvironment(selected)) {
                    DeveloperSettingsActivity.this.restartApp();
                }
            }

            @Override
            public Object invoke(Object o) {
                onSelected((AppConfig.ReleaseChannel) o);
                return Unit.INSTANCE;
            }

            public EnvironmentSelection() {
                super(1);
            }
        }
        EnvironmentDialogFactory.INSTANCE.showEnvironmentDialog(this, environment, new EnvironmentSelection());
    }

    /**
     * The billing test row stays only if some activity in this package handles the action;
     * otherwise it is hidden with GONE and gets no listener.
     */
    public final void setupBillingTestItem() {
        View billingTestItem = (QNListActionItemView) this.findViewById(R.id.minute_developer_settings_billing_test);
        Intent intent = (new Intent("com.obtaren.qwnote.action.BILLING_PURCHASE_FLOW_TEST")).setPackage(this.getPackageName());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_BILLING_PU\u2026).setPackage(packageName)");
        // Restricting the intent to this package means only activities in this app can resolve it.
        if (intent.resolveActivity(this.getPackageManager()) == null) {
            billingTestItem.setVisibility(8);
        } else {
            billingTestItem.setOnClickListener(view -> launchBillingTest$lambda$12(this, intent, view));
        }
    }

    /**
     * Sets the switch from the stored flag before the change listener is attached, so the initial
     * setChecked does not go through onDeveloperSwitchChanged.
     */
    public final void setupDeveloperSwitch() {
        QNListSwitcherItemView developerSwitchItem = (QNListSwitcherItemView) this.findViewById(R.id.minute_developer_settings_supports_developer_features);
        developerSwitchItem.setChecked(DeveloperFlags.INSTANCE.isEnabled(this));
        developerSwitchItem.setOnCheckedChangeListener((button, checked) -> onDeveloperSwitchChanged$lambda$7(this, button, checked));
        developerSwitchItem.setOnClickListener(view -> onSwitcherRowClick$lambda$8(developerSwitchItem, view));
    }

    /**
     * Same resolve-or-hide pattern as setupBillingTestItem, for the UI component demo action.
     */
    public final void setupUiComponentDemoItem() {
        View uiComponentDemoItem = (QNListActionItemView) this.findViewById(R.id.minute_developer_settings_ui_component_demo);
        Intent intent = (new Intent("com.obtaren.qwnote.action.SHOW_UI_COMPONENT_DEMO")).setPackage(this.getPackageName());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_UI_COMPONE\u2026).setPackage(packageName)");
        if (intent.resolveActivity(this.getPackageManager()) == null) {
            uiComponentDemoItem.setVisibility(View.GONE);
        } else {
            uiComponentDemoItem.setOnClickListener(view -> launchUiComponentDemo$lambda$10(this, intent, view));
        }
    }

    /**
     * Must run after setContentView, because every lookup here uses findViewById. It also assigns
     * the three row fields that the render and upload methods rely on.
     */
    public final void setupViews() {
        this.findViewById(R.id.minute_developer_settings_close).setOnClickListener(view -> onBackClick$lambda$3(this, view));
        ((QNListActionItemView) this.findViewById(R.id.minute_developer_settings_open_developer_features)).setOnClickListener(view -> onOpenDeveloperFeaturesClick$lambda$2(this, view));
        View unbindView = this.findViewById(R.id.minute_developer_settings_unbind_current_device);
        Intrinsics.checkNotNullExpressionValue(unbindView, "findViewById(R.id.minute\u2026gs_unbind_current_device)");
        this.unbindCurrentDeviceItem = (QNListActionItemView) unbindView;
        this.unbindCurrentDeviceItem.setOnClickListener(view -> confirmUnbindCurrentDevice$lambda$1(this, view));
        View environmentView = this.findViewById(R.id.minute_developer_settings_environment);
        Intrinsics.checkNotNullExpressionValue(environmentView, "findViewById(R.id.minute\u2026per_settings_environment)");
        this.environmentItem = (QNListActionItemView) environmentView;
        this.environmentItem.setOnClickListener(view -> onEnvironmentClick$lambda$5(this, view));
        this.setupDeveloperSwitch();
        this.findViewById(R.id.minute_developer_settings_scan).setOnClickListener(view -> onScanClick$lambda$6(this, view));
        View uploadLogsView = this.findViewById(R.id.minute_developer_settings_upload_logs);
        Intrinsics.checkNotNullExpressionValue(uploadLogsView, "findViewById(R.id.minute\u2026per_settings_upload_logs)");
        this.uploadLogsItem = (QNListActionItemView) uploadLogsView;
        this.uploadLogsItem.setOnClickListener(view -> onUploadLogsClick$lambda$9(this, view));
        this.setupUiComponentDemoItem();
        this.setupBillingTestItem();
        this.findViewById(R.id.minute_developer_settings_security_test).setOnClickListener(view -> onSecurityTestClick(this, view));
        this.findViewById(R.id.minute_developer_settings_crash_test).setOnClickListener(view -> onCrashTestClick(this, view));
    }

    /**
     * Disables the row until a callback re-enables it, so repeated taps can't start overlapping
     * uploads. The current time in milliseconds is passed to LogUploader.upload.
     */
    public final void uploadLogs() {
        View item = this.uploadLogsItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadLogsItem");
            throw null;
        }

        item.setEnabled(false);
        ToastUtils.showResourceWithDefaults(this, R.string.developer_upload_logs_started, 0, null, 0, 24, null);
        LogUploader.upload(System.currentTimeMillis(), new UploadLogCallback() {
            @Override
            public void onError(@NotNull UploadLogError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DeveloperSettingsActivity.deliverUploadLogError(DeveloperSettingsActivity.this, error);
            }

            // Progress reports are ignored; the screen only reacts to the final success or error.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(@NotNull UploadLogResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                DeveloperSettingsActivity.deliverUploadLogSuccess(DeveloperSettingsActivity.this, result);
            }
        });
    }

    public final DeveloperSettingsViewModel getViewModel() {
        return (DeveloperSettingsViewModel) this.viewModel.getValue();
    }

    /**
     * Clears the account service state, finishes every activity in this task, then kills the
     * process, so the next launch starts a new process with the chosen environment. Nothing after
     * killProcess in the calling code gets to run.
     */
    public final void restartApp() {
        AccountService2.companion.getInstance().logout();
        finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /**
     * Each observer is bound to this activity's lifecycle, so updates arrive only while it is
     * active and stop when it is destroyed.
     */
    private final void observeViewModel() {
        LiveData environment = this.getViewModel().environmentLive;
        RenderEnvironmentFunction renderEnvironment = new RenderEnvironmentFunction(this);
        environment.observe(this, new FunctionObserver(renderEnvironment));
        LiveData isUnbinding = this.getViewModel().loadingLive;
        RenderUnbindingFunction renderUnbinding = new RenderUnbindingFunction(this);
        isUnbinding.observe(this, new FunctionObserver(renderUnbinding));
        LiveData unbindResult = this.getViewModel().saveResultLive;
        final class UnbindResultRenderer extends LambdaBase implements Function1 {
            /**
             * consume returning null means there is nothing to show for this event, so the toast
             * is skipped. Success and failure get severity-styled toasts; a missing current device
             * gets a neutral one.
             */
            public final void render(Event<ErrorCode5> event) {
                ErrorCode5 result = event.getContentIfNotHandled();
                if (result == null) {
                    return;
                }
                switch (result) {
                    case SUCCESS:
                        ToastUtils.showResourceWithDefaults(DeveloperSettingsActivity.this, R.string.developer_unbind_success, 0, Severity.SUCCESS, 0, 16, null);
                        break;
                    case FAILURE:
                        ToastUtils.showResourceWithDefaults(DeveloperSettingsActivity.this, R.string.developer_unbind_failure, 0, Severity.DANGER, 0, 16, null);
                        break;
                    case NO_CURRENT_DEVICE:
                        ToastUtils.showResourceWithDefaults(DeveloperSettingsActivity.this, R.string.developer_no_current_device, 0, null, 0, 24, null);
                        break;
                    default:
                        break;
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object o) {
                render((Event<ErrorCode5>) o);
                return Unit.INSTANCE;
            }

            public UnbindResultRenderer() {
                super(1);
            }
        }
        unbindResult.observe(this, new FunctionObserver(new UnbindResultRenderer()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DeveloperSettingsActivity.Companion.isDebugBuild()) {
            this.finish();
        } else {
            // Edge-to-edge layout is turned on before the content view, then status-bar padding
            // goes on the content root so it does not sit under the status bar.
            WindowInsetsKt.setupComponentEdgeToEdge(this);
            this.setContentView(R.layout.activity_developer_settings);
            View content = this.findViewById(R.id.minute_developer_settings_content);
            Intrinsics.checkNotNullExpressionValue(content, "findViewById<View>(R.id.\u2026veloper_settings_content)");
            WindowInsetsKt.applyStatusBarPadding(content);
            this.setupViews();
            this.observeViewModel();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Entry points for opening the screen; startActivity checks the build first and returns
     * whether it actually launched anything.
     */
    public static final class Companion {
        public Companion() {}

        /**
         * Every environment other than RELEASE counts as a debug build, so staging-type builds
         * also get the developer screens.
         */
        public final boolean isDebugBuild() {
            return AppConfig.env != AppConfig.Environment.RELEASE;
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, DeveloperSettingsActivity.class);
        }

        public final boolean startActivity(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (!this.isDebugBuild()) {
                return false;
            }
            context.startActivity(this.createIntent(context));
            return true;
        }

        public Companion(DefaultConstructorMarker marker) {}
    }
}
