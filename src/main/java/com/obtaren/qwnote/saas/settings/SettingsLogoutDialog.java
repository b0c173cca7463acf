/*
 * Asks the user to confirm logging out; on confirm, it logs out through AccountService2 and
 * finishes the host activity. The dialog is built in the constructor and shown only through
 * Companion.showIn. It observes the host's lifecycle while it exists: the host's destruction
 * dismisses it, and dismissal unregisters the observer.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AccountService2;
import unnamed.ActivityLifecycleObserver;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import unnamed.QNAlertDialog;
import unnamed.ResourceIds13;
import unnamed.ResourceIds16;

public final class SettingsLogoutDialog implements ActivityLifecycleObserver {
    @NonNull
    public static final Companion Companion = new Companion();

    @NonNull
    public final AppCompatActivity activity;

    @NonNull
    public final QNAlertDialog dialog;

    public SettingsLogoutDialog(AppCompatActivity activity) {
        // Assigned before the message is built, since buildMessage reads the activity for its text
        // and color.
        this.activity = activity;

        QNAlertDialog.Builder builder = QNAlertDialog.createBuilder(activity);
        builder.setTitleRes(ResourceIds13.Ids2.logoutTitle);
        builder.setMessage(buildMessage());
        builder.setNegativeButtonRes(ResourceIds16.Ids2.dialogCancel, null);
        builder.setPositiveButtonRes(ResourceIds16.Ids2.dialogConfirm, (di, which) -> logout());
        dialog = builder.build();

        activity.getLifecycle().addObserver(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.getLifecycle().removeObserver(SettingsLogoutDialog.this);
            }
        });
    }

    /**
     * Wraps the whole message in one foreground color span, from index 0 to its length, so every
     * character takes the highlight color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading
     * to text inserted at either end.
     */
    public final CharSequence buildMessage() {
        CharSequence message = activity.getText(ResourceIds13.Ids2.logoutMessage);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(activity, ResourceIds16.Ids.highlightTextColor)),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Logs out first, then closes the activity that hosted the dialog.
     */
    public final void logout() {
        AccountService2.COMPANION.getInstance().logout();
        activity.finish();
    }

    private void show() {
        dialog.show();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Dismisses the dialog along with the host and unregisters from the host's lifecycle.
        dialog.dismiss();
        owner.getLifecycle().removeObserver(this);
    }

    public static final class Companion
    {
        public final void showIn(@NonNull AppCompatActivity host) {
            Intrinsics.checkNotNullParameter(host, "host");
            new SettingsLogoutDialog(host).show();
        }
    }
}
