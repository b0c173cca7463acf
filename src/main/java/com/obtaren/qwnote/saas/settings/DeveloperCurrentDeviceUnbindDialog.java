/*
 * A confirmation dialog for unbinding the current device, tied to the host activity's lifecycle.
 * The constructor builds the dialog with a cancel button and a confirm button that calls
 * onConfirm. It also registers the dialog as an observer of the host, so destroying the host
 * dismisses the dialog. Any dismissal removes that observer again. Companion.show builds and shows
 * the dialog in one step, and it is the only caller of showDialog.
 */
package com.obtaren.qwnote.saas.settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import unnamed.ActivityLifecycleObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import unnamed.QNAlertDialog;
import unnamed.ResourceIds13;
import unnamed.ResourceIds16;
import kotlin.Unit;

public final class DeveloperCurrentDeviceUnbindDialog implements ActivityLifecycleObserver {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final AppCompatActivity host;
    @NotNull
    public final QNAlertDialog dialog;

    /**
     * Delegates to the two-argument constructor. Companion.show creates instances through this
     * form.
     */
    public DeveloperCurrentDeviceUnbindDialog(AppCompatActivity activity, Function0 onConfirm, DefaultConstructorMarker marker) {
        this(activity, onConfirm);
    }

    public DeveloperCurrentDeviceUnbindDialog(AppCompatActivity host, Function0<Unit> onConfirm) {
        this.host = host;
        QNAlertDialog.Builder builder = QNAlertDialog.createBuilder(host);
        builder.setTitleRes(ResourceIds13.string.developer_current_device_unbind_title);
        builder.setMessageRes(ResourceIds13.string.developer_current_device_unbind_message);
        // The null listener means cancel only closes the dialog, and onConfirm is not called.
        builder.setNegativeButtonRes(ResourceIds16.Ids2.dialogCancel, null);
        builder.setPositiveButtonRes(ResourceIds13.string.developer_current_device_unbind_confirm,
                (dialogInterface, which) -> onConfirm.invoke());
        dialog = builder.build();
        // The observer is registered before the dialog is shown, so a host destroyed while the
        // dialog is open still reaches onDestroy.
        host.getLifecycle().addObserver(this);
        dialog.setOnDismissListener(dialogInterface -> this.host.getLifecycle().removeObserver(this));
    }

    private void showDialog() {
        dialog.show();
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Dismissing here stops the dialog from staying open after the host is destroyed. The
        // observer is then removed directly from the owner that reported the event.
        dialog.dismiss();
        owner.getLifecycle().removeObserver(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public final void show(@NotNull AppCompatActivity host, @NotNull Function0<Unit> onConfirm) {
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
            new DeveloperCurrentDeviceUnbindDialog(host, onConfirm, null).showDialog();
        }
    }
}
