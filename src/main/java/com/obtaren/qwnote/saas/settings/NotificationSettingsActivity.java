/*
 * Shows whether the app may post notifications and sends the user to the system settings to change
 * that. onCreate binds a list item whose switch ignores taps. Tapping the item opens the system
 * screen directly when notifications are on; when they are off, it first shows a bottom sheet
 * dialog explaining the step. onResume re-reads the permission each time, so the item reflects any
 * change made in the system screen. activeDialog holds the dialog currently in view and is cleared
 * on dismiss and in onDestroy.
 */
package com.obtaren.qwnote.saas.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obtaren.qwnote.base.ui.QNBaseActivity;
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView;

import unnamed.BottomSheetController;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds13;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import unnamed.WindowInsetsKt;

@SourceDebugExtension({"SMAP\nNotificationSettingsActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NotificationSettingsActivity.kt\ncom/obtaren/qwnote/saas/settings/NotificationSettingsActivity\n+ 2 View.kt\nandroidx/core/view/ViewKt\n*L\n1#1,135:1\n157#2,8:136\n*S KotlinDebug\n*F\n+ 1 NotificationSettingsActivity.kt\ncom/obtaren/qwnote/saas/settings/NotificationSettingsActivity\n*L\n123#1:136,8\n*E\n"})
public final class NotificationSettingsActivity extends QNBaseActivity {
    @NonNull
    public static final Companion Companion = new Companion();

    public QNListSwitcherItemView notificationItem;

    @Nullable
    public BottomSheetController activeDialog;

    public static final class Companion {
        @NonNull
        public final Intent createIntent(@NonNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, NotificationSettingsActivity.class);
        }
    }

    // Bottom padding becomes the given base plus the navigation bar height: a 16 px base and a 48
    // px bar give 64 px. Starting from the base each time keeps repeated inset passes from adding
    // up.
    public static final WindowInsetsCompat applyBottomInset(int extraBottomInset, View view, WindowInsetsCompat insets) {
        // The navigation bar insets (type 2)
        int bottomInset = extraBottomInset + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
        return insets;
    }

    public final void setupInsets(View view) {
        // Captured before any insets are applied, so the listener receives the layout's own bottom
        // padding.
        final int paddingBottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, new unnamed.ActivityInsetsListener(paddingBottom));

        // Requests an inset dispatch so the listener runs for this view.
        ViewCompat.requestApplyInsets(view);
    }

    public final boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    // Prefers the per-app notification settings screen and passes it the package name. When no
    // activity on the device handles that action, it falls back to the app details screen,
    // addressed by a package: URI.
    public final void openNotificationSettings() {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(Settings.ACTION_A\u2026APP_PACKAGE, packageName)");

        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + getPackageName()));
        }

        startActivity(intent);
    }

    // Sets both the switch and the secondary title from one read of the permission, so the two
    // always agree.
    public final void updateNotificationItem() {
        boolean isEnabled = isNotificationEnabled();

        QNListSwitcherItemView notificationItem = this.notificationItem;
        if (notificationItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationItem");
            throw null;
        }
        notificationItem.setChecked(isEnabled);

        QNListSwitcherItemView notificationItemView = this.notificationItem;
        if (notificationItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationItem");
            throw null;
        }
        notificationItemView.setItemSecondaryTitle(isEnabled ? ResourceIds13.Ids2.notificationEnabled : ResourceIds13.Ids2.notificationDisabled);
    }

    public final void showDialog() {
        BottomSheetController currentDialog = this.activeDialog;
        // A tap while a dialog is on screen is ignored, so rapid taps never stack two sheets.
        if (currentDialog != null && currentDialog.isShowing()) {
            return; // Dialog is already showing, do nothing
        }

        View content = LayoutInflater.from(this).inflate(
                ResourceIds13.ResourceIdsC.dialogNotificationSettings,
                null,
                false);
        Intrinsics.checkNotNullExpressionValue(content, "content");

        setupInsets(content);

        BottomSheetController dialog = new BottomSheetController(this);
        dialog.setContent(content);
        // Touching outside does not close the sheet; the cancel and confirm buttons do.
        dialog.setCanceledOnTouchOutside(false);

        content.findViewById(ResourceIds13.DrawableIds2.notificationDialogCancelButton).setOnClickListener(v -> dialog.dismiss());
        // The sheet is dismissed before the system screen opens, so it is gone when the user comes
        // back.
        content.findViewById(ResourceIds13.DrawableIds2.notificationDialogConfirmButton).setOnClickListener(v -> {
            dialog.dismiss();
            openNotificationSettings();
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clear the activeDialog field when the dialog is dismissed
                if (activeDialog == dialog) {
                    // Clears the field only when it still points to this sheet, so a late dismiss
                    // of an older sheet cannot drop the reference to a newer one.
                    activeDialog = null;
                }
            }
        });

        activeDialog = dialog;
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        WindowInsetsKt.setupComponentEdgeToEdge(this);

        setContentView(ResourceIds13.ResourceIdsC.activityNotificationSettings);
        View contentView = findViewById(ResourceIds13.DrawableIds2.notificationSettingsContent);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById<View>(R.id.\u2026ication_settings_content)");
        WindowInsetsKt.applyStatusBarPadding(contentView);

        findViewById(ResourceIds13.DrawableIds2.notificationSettingsBackButton).setOnClickListener(v -> finish());

        View notificationItem = findViewById(ResourceIds13.DrawableIds2.notificationSettingsItem);
        Intrinsics.checkNotNullExpressionValue(notificationItem, "findViewById(R.id.minute\u2026tification_settings_item)");
        this.notificationItem = (QNListSwitcherItemView) notificationItem;

        // The switch takes no clicks or focus, so taps reach the item's own listener, and the
        // switch changes only when updateNotificationItem re-reads the system state.
        View switcher = this.notificationItem.getSwitcher();
        switcher.setClickable(false);
        switcher.setFocusable(false);

        this.notificationItem.setOnClickListener(v -> {
            if (isNotificationEnabled()) {
                openNotificationSettings();
                return;
            }
            showDialog();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including from the system settings, so the switch
        // shows the current permission.
        updateNotificationItem();
    }

    @Override
    public void onDestroy() {
        // Dismiss any active dialog before destroying the activity
        BottomSheetController dialog = this.activeDialog;
        // Dismissing here keeps the sheet from outliving its activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.activeDialog = null;
        super.onDestroy();
    }
}
