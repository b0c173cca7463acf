/*
 * Shows an about screen with the app icon, the version and a list of rows that open legal, support
 * and permission pages. onCreate first sets a click handler on every row. It then trims the
 * screen: the extra-info block follows a config flag, and the customer service and commercial
 * transactions rows are removed when their URL is null. The version text is filled last. The
 * account service is looked up lazily, only when its client id is needed for the commercial
 * transactions URL. Long-pressing the logo opens developer settings.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.ui.widget.QNListGroupView;
import com.obtaren.qwnote.webview.WebLauncher;

import unnamed.AccountService2;
import unnamed.AppConfig;
import unnamed.AppInfo2;
import unnamed.AppState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IntentHelper;
import kotlin.LazyKt;
import unnamed.MethodMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.QNWebUrls;
import unnamed.ResourceIds13;
import kotlin.Lazy;
import unnamed.WindowInsetsKt;

public final class AboutQwenNoteActivity extends QNBaseActivity {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Lazy viewModelLazy;

    public AboutQwenNoteActivity() {
        viewModelLazy = LazyKt.lazy(AccountServiceProvider.INSTANCE);
    }

    /**
     * Static forwarder to Companion.createIntent, so callers need not go through the Companion
     * field.
     */
    @MethodMarker
    @NotNull
    public static final Intent createIntent(@NotNull Context context) {
        return Companion.createIntent(context);
    }

    public final AccountService2 getViewModel() {
        return (AccountService2) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowInsetsKt.setupComponentEdgeToEdge(this);

        setContentView(ResourceIds13.layout.activity_about_qwen_note);

        View contentView = findViewById(ResourceIds13.id.minutes_about_content);
        WindowInsetsKt.applyStatusBarPadding(contentView);

        findViewById(ResourceIds13.id.minutes_about_back).setOnClickListener(view -> onBackClicked(view));

        // The long-press result is whatever starting developer settings returns, and that value
        // tells the view whether the press was consumed.
        findViewById(ResourceIds13.id.minutes_about_logo).setOnLongClickListener(view -> onVersionLongClicked(view));

        findViewById(ResourceIds13.id.minutes_about_permission).setOnClickListener(view -> onPermissionClicked(view));

        findViewById(ResourceIds13.id.minutes_about_permission_setting).setOnClickListener(view -> onPermissionSettingClicked(view));

        findViewById(ResourceIds13.id.minutes_about_user_agreement).setOnClickListener(view -> onUserAgreementClicked(view));

        findViewById(ResourceIds13.id.minutes_about_privacy_policy).setOnClickListener(view -> onPrivacyPolicyClicked(view));

        findViewById(ResourceIds13.id.minutes_about_commercial_transactions).setOnClickListener(view -> onCommercialTransactionClicked(view));

        findViewById(ResourceIds13.id.minutes_about_official_customer_service).setOnClickListener(view -> onOfficialCustomerServiceClicked(view));

        findViewById(ResourceIds13.id.minutes_about_terms).setOnClickListener(view -> onTermsClicked(view));

        findViewById(ResourceIds13.id.minutes_about_icp).setOnClickListener(view -> onIcpClicked(view));

        // These steps run after the listeners are attached. A row removed below takes its listener
        // with it, so that handler can no longer fire.
        updateExtraInfoVisibility();
        hideCustomerServiceIfNeeded();
        hideCommercialTransactionsIfNeeded();
        updateVersionInfo();
    }

    public final void updateExtraInfoVisibility() {
        // GONE takes the whole extra-info block out of the layout, not just out of sight.
        findViewById(ResourceIds13.id.minutes_about_extra_info).setVisibility(AppConfig.settings.isExtraInfoHidden() ? View.GONE : View.VISIBLE);
    }

    public final void updateVersionInfo() {
        ImageView logoView = findViewById(ResourceIds13.id.minutes_about_logo);
        AppInfo2 appInfo = AppInfo2.INSTANCE;
        logoView.setImageDrawable(appInfo.loadIcon2(this));
        TextView versionView = findViewById(ResourceIds13.id.minutes_about_version);
        String versionName = appInfo.getVersionName(this);
        // A null version name hides the field and clears its text. Otherwise the name is inserted
        // through the version format string.
        versionView.setVisibility(versionName == null ? View.GONE : View.VISIBLE);
        versionView.setText(versionName != null ? getString(ResourceIds13.string.minutes_about_version_format, versionName) : null);
    }

    public final void hideCustomerServiceIfNeeded() {
        // The row stays when a URL exists. When the URL is null, the row is removed from the list
        // group outright rather than set invisible.
        if (QNWebUrls.INSTANCE.getVocUrl() != null) {
            return;
        }
        QNListGroupView groupView = findViewById(ResourceIds13.id.minutes_about_list_group);
        groupView.removeView(findViewById(ResourceIds13.id.minutes_about_official_customer_service));
    }

    public final void hideCommercialTransactionsIfNeeded() {
        // This needs the client id, so in onCreate it is the call that first resolves the lazy
        // view model.
        if (QNWebUrls.INSTANCE.getCommercialTransactionsUrl(getViewModel().getClientId()) != null) {
            return;
        }
        QNListGroupView groupView = findViewById(ResourceIds13.id.minutes_about_list_group);
        groupView.removeView(findViewById(ResourceIds13.id.minutes_about_commercial_transactions));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private boolean onVersionLongClicked(View view) {
        return DeveloperSettingsActivity.Companion.startActivity(this);
    }

    private void onPermissionClicked(View view) {
        Function1 requestPermissionAction = AppState.requestPermissionAction;
        // A registered requestPermissionAction can handle the click itself by returning true. When
        // no action is set, or it returns false, the default package permission flow runs.
        if (requestPermissionAction != null && (Boolean) requestPermissionAction.invoke(this)) {
            return;
        }
        requestPackagePermissions();
    }

    private void onPermissionSettingClicked(View view) {
        // The settings row skips the requestPermissionAction hook and always goes straight to the
        // package permission flow.
        requestPackagePermissions();
    }

    private void onUserAgreementClicked(View view) {
        WebLauncher.INSTANCE.openUrl(this, QNWebUrls.INSTANCE.getCProtocolUrl());
    }

    private void onPrivacyPolicyClicked(View view) {
        WebLauncher.INSTANCE.openUrl(this, QNWebUrls.INSTANCE.getPrivacyPolicyUrl());
    }

    private void onCommercialTransactionClicked(View view) {
        // The URL is looked up again when the row is clicked. If it is null at that point, the
        // click does nothing.
        String commercialTransactionUrl = QNWebUrls.INSTANCE.getCommercialTransactionsUrl(getViewModel().getClientId());
        if (commercialTransactionUrl != null) {
            WebLauncher.INSTANCE.openUrl(this, commercialTransactionUrl);
        }
    }

    private void onOfficialCustomerServiceClicked(View view) {
        String customerServiceUrl = QNWebUrls.INSTANCE.getVocUrl();
        if (customerServiceUrl != null) {
            WebLauncher.INSTANCE.openUrl(this, customerServiceUrl);
        }
    }

    private void onTermsClicked(View view) {
        // The terms page is a fixed address and is not resolved through QNWebUrls like the other
        // legal pages.
        WebLauncher.INSTANCE.openUrl(this,
                "https://legal.example/legal-agreement/terms/c_end_product_protocol/20260810102054832/20260810102054832.html");
    }

    private void onIcpClicked(View view) {
        WebLauncher.INSTANCE.openUrl(this, "https://beian.miit.gov.cn/#/home");
    }

    public final void requestPackagePermissions() {
        QNWebUrls urls = QNWebUrls.INSTANCE;
        String packageUrl = urls.getPackageUrl(getPackageName());
        // startActivitySafely reports whether the package URL could be opened. Only on false is
        // the package settings URL tried, and the result of that second attempt is not checked.
        if (IntentHelper.startActivitySafely(this, packageUrl)) {
            return;
        }

        IntentHelper.startActivitySafely(this, urls.getPackageSettingUrl(getPackageName()));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        @MethodMarker
        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // An explicit intent for this activity, carrying no extras or flags.
            return new Intent(context, AboutQwenNoteActivity.class);
        }
    }
}
