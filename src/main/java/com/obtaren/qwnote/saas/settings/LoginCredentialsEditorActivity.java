/*
 * Lets the user edit an account ID and a meta link endpoint, then saves them through
 * LoginCredentialsViewModel and restarts the app. onCreate binds the two input fields, fills them
 * from the view model's stored credentials on a fresh start, and wires the save button to
 * submitCredentials. A failed save shows a toast, and a successful one closes the task and ends
 * the process. The input fields are set in bindViews, so fillFields and submitCredentials must run
 * after it or they throw.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.ui.widget.QNTextInputLayout;

import unnamed.ErrorMessages;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import unnamed.LoginCredentials;
import unnamed.LoginCredentialsViewModel;
import unnamed.ResourceIds13;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ToastUtils;
import kotlin.Unit;
import kotlin.Lazy;
import unnamed.WindowInsetsKt;

public final class LoginCredentialsEditorActivity extends QNBaseActivity {
    @NonNull
    public static final Companion Companion = new Companion();

    @NonNull
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(LoginCredentialsViewModel.class));

    public QNTextInputLayout accountIdInput;
    public QNTextInputLayout metaLinkEndpointInput;

    public final LoginCredentialsViewModel getViewModel() {
        return (LoginCredentialsViewModel) viewModel.getValue();
    }

    /**
     * Looks up the views and stores the two inputs in their fields; the null checks throw if the
     * layout lacks either ID instead of leaving a null field.
     */
    private final void bindViews() {
        findViewById(ResourceIds13.DrawableIds2.credentialsBackButton).setOnClickListener(v -> finish());

        View accountIdInput = findViewById(ResourceIds13.DrawableIds2.credentialsAccountIdInput);
        Intrinsics.checkNotNullExpressionValue(accountIdInput, "findViewById(R.id.minute\u2026entials_account_id_input)");
        this.accountIdInput = (QNTextInputLayout) accountIdInput;

        View metaLinkEndpointInput = findViewById(ResourceIds13.DrawableIds2.credentialsMetaLinkEndpointInput);
        Intrinsics.checkNotNullExpressionValue(metaLinkEndpointInput, "findViewById(R.id.minute\u2026meta_link_endpoint_input)");
        this.metaLinkEndpointInput = (QNTextInputLayout) metaLinkEndpointInput;

        findViewById(ResourceIds13.DrawableIds2.credentialsSaveButton).setOnClickListener(v -> submitCredentials());
    }

    /**
     * Copies the stored credentials into the inputs; throws an uninitialized-property error if
     * bindViews has not run yet.
     */
    public final void fillFields() {
        LoginCredentials credentials = getViewModel().getCredentials();
        QNTextInputLayout accountIdInput = this.accountIdInput;
        if (accountIdInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountIdInput");
            throw null;
        }
        accountIdInput.setText(credentials.accountId);

        QNTextInputLayout metaLinkEndpointInput = this.metaLinkEndpointInput;
        if (metaLinkEndpointInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metaLinkEndpointInput");
            throw null;
        }
        metaLinkEndpointInput.setText(credentials.metaLinkEndpoint);
    }

    /**
     * Reads both inputs and passes them to saveCredentials with a callback that either shows the
     * error or restarts the app.
     */
    public final void submitCredentials() {
        LoginCredentialsViewModel viewModel = getViewModel();
        QNTextInputLayout accountIdInput = this.accountIdInput;
        if (accountIdInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountIdInput");
            throw null;
        }
        Editable accountIdText = accountIdInput.getText();
        // An input with no text counts as an empty string, so saveCredentials never receives null;
        // the endpoint below is handled the same way.
        String accountId = accountIdText != null ? accountIdText.toString() : null;
        if (accountId == null) {
            accountId = "";
        }

        QNTextInputLayout metaLinkEndpointInput = this.metaLinkEndpointInput;
        if (metaLinkEndpointInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metaLinkEndpointInput");
            throw null;
        }
        Editable metaLinkText = metaLinkEndpointInput.getText();
        String metaLinkEndpoint = metaLinkText != null ? metaLinkText.toString() : null;

        if (metaLinkEndpoint == null) {
            metaLinkEndpoint = "";
        }

        viewModel.saveCredentials(accountId, metaLinkEndpoint,
                new ResultCallback20<Unit>() {
                    @Override
                    public void onError(@NonNull ServiceError error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        showError(error);
                    }

                    @Override
                    public void onSuccess(@NonNull Unit value) {
                        Intrinsics.checkNotNullParameter(value, "value");
                        restartApp();
                    }
                });
    }

    /**
     * The toast text comes from ErrorMessages for the given error, with the credentials save error
     * string as the fallback message.
     */
    public final void showError(ServiceError dq) {
        String fallback = getString(ResourceIds13.Ids2.credentialsSaveError);

        String message = ErrorMessages.messageOf(dq, fallback);

        ToastUtils.showTextWithDefaults(this, message, 0, null, 0, 24, null);
    }

    /**
     * Finishing every activity of the task before killing the process leaves nothing of the old
     * session on screen, and the next launch starts in a new process.
     */
    public final void restartApp() {
        finishAffinity();
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        WindowInsetsKt.setupComponentEdgeToEdge(this);
        setContentView(ResourceIds13.ResourceIdsC.activityLoginCredentialsEditor);

        View contentView = findViewById(ResourceIds13.DrawableIds2.credentialsContent);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById<View>(R.id.\u2026oper_credentials_content)");
        WindowInsetsKt.applyStatusBarPadding(contentView);
        bindViews();

        // Fields are filled only on a fresh start; when the activity is recreated with saved
        // state, whatever the inputs hold is left in place.
        if (bundle == null) {
            fillFields();
        }
    }

    public static final class Companion {
        @NonNull
        public final Intent createIntent(@NonNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, LoginCredentialsEditorActivity.class);
        }
    }
}
