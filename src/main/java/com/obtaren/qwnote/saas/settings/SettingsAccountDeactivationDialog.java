/*
 * Builds a cancelable confirmation dialog for account deactivation and shows it through
 * Companion.showIn. The confirm button dismisses the dialog and then runs the caller's onConfirm,
 * while cancel only dismisses. While the dialog exists, it observes the host activity's lifecycle,
 * so the host's destruction dismisses it, and any dismissal unregisters the observer.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ActivityLifecycleObserver;
import androidx.activity.ComponentDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import unnamed.ResourceIds13;
import kotlin.Unit;

public final class SettingsAccountDeactivationDialog implements ActivityLifecycleObserver {
    @NonNull
    public static final Companion Companion = new Companion();

    @NonNull
    public final AppCompatActivity activity;

    @NonNull
    public final ComponentDialog dialog;

    /**
     * Does not show the dialog; show is private and is reached only through Companion.showIn.
     */
    public SettingsAccountDeactivationDialog(AppCompatActivity activity, Function0<Unit> onConfirm) {
        this.activity = activity;

        ComponentDialog dialog = new ComponentDialog(activity);
        View content = LayoutInflater.from(activity)
                .inflate(ResourceIds13.ResourceIdsC.dialogAccountDeactivation, null, false);

        content.findViewById(ResourceIds13.DrawableIds2.deactivationCancelButton).setOnClickListener(v -> dialog.dismiss());
        content.findViewById(ResourceIds13.DrawableIds2.deactivationConfirmButton).setOnClickListener(v -> {
            // Dismissal comes before onConfirm, so the dialog is closed even if the callback
            // finishes the activity or throws.
            dialog.dismiss();
            onConfirm.invoke();
        });

        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        this.dialog = dialog;

        // Registered here and removed in the dismiss listener, so the activity drops its reference
        // to this object once the dialog closes.
        activity.getLifecycle().addObserver(this);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.getLifecycle().removeObserver(SettingsAccountDeactivationDialog.this);
            }
        });
    }

    private void show() {
        dialog.show();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Tears the dialog down with its activity and unregisters the observer from the destroyed
        // lifecycle.
        dialog.dismiss();
        owner.getLifecycle().removeObserver(this);
    }

    public static final class Companion {
        public final void showIn(@NonNull AppCompatActivity host, @NonNull Function0<Unit> onConfirm) {
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
            new SettingsAccountDeactivationDialog(host, onConfirm).show();
        }
    }
}
