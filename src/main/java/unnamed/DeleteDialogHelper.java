package unnamed;

import androidx.annotation.Nullable;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;

/**
 * Builds the confirmation dialog for a delete action.
 */
public final class DeleteDialogHelper {
    @NonNull
    public static final DeleteDialogHelper INSTANCE;

    static {
        // Shared instance, created once during class initialization.
        INSTANCE = new DeleteDialogHelper(0);
    }

    public DeleteDialogHelper() {
    }

    public DeleteDialogHelper(int marker) {
    }

    /**
     * Ignores the dialog and the button index; it only runs the callback.
     */
    public static final void invokeOnDelete(Invokable<NoValue> onDelete, DialogInterface dialog, int which) {
        ArgumentChecks.checkNotNull(onDelete, "$onDelete");
        onDelete.invoke();
    }

    @NonNull
    public final QNAlertDialog createDeleteDialog(@NonNull Context context, @Nullable CharSequence title, @Nullable CharSequence message, @NonNull Invokable<NoValue> onDelete) {
        ArgumentChecks.checkNotNull(context, "context");
        ArgumentChecks.checkNotNull(onDelete, "onDelete");
        QNAlertDialog.Builder builder = QNAlertDialog.companion.builder(context);
        builder.title = title;
        builder.message = message;
        QNAlertDialog.Builder.applyDefaultButton(builder, null, 1, null);
        builder.setPositiveButtonRes(ResourceIds.Strings.confirmDelete, (dialog, which) -> invokeOnDelete(onDelete, dialog, which));
        return builder.show();
    }

    public static void onDeleteClick(Invokable onDelete, DialogInterface dialog, int which) {
        invokeOnDelete(onDelete, dialog, which);
    }
}
