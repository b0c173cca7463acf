/*
 * Builds and shows a delete confirmation dialog through QNAlertDialog's builder: the given title
 * and message, a negative button passed null, and a positive button labelled
 * ResourceIds.Strings.confirmDelete whose click calls the caller's onDelete. A single INSTANCE is
 * built in the static block; onDeleteClick and the positive-button lambda both go through
 * invokeOnDelete.
 */
package unnamed;

import androidx.annotation.Nullable;
import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;

public final class DeleteDialogHelper {
    @NonNull
    public static final DeleteDialogHelper INSTANCE;

    static {
        INSTANCE = new DeleteDialogHelper(0);
    }

    public DeleteDialogHelper() {
    }

    public DeleteDialogHelper(int marker) {
    }

    /**
     * Fails with Kotlin's null-parameter error if onDelete is null; the dialog and button index
     * are ignored.
     */
    public static final void invokeOnDelete(kotlin.jvm.functions.Function0<kotlin.Unit> onDelete, DialogInterface dialog, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDelete, "$onDelete");
        onDelete.invoke();
    }

    @NonNull
    public final QNAlertDialog createDeleteDialog(@NonNull Context context, @Nullable CharSequence title, @Nullable CharSequence message, @NonNull kotlin.jvm.functions.Function0<kotlin.Unit> onDelete) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDelete, "onDelete");
        QNAlertDialog.Builder builder = QNAlertDialog.Companion.createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(null);
        builder.setPositiveButtonRes(ResourceIds.Strings.confirmDelete, (dialog, which) -> invokeOnDelete(onDelete, dialog, which));
        return builder.show();
    }

    public static void onDeleteClick(kotlin.jvm.functions.Function0<kotlin.Unit> onDelete, DialogInterface dialog, int which) {
        invokeOnDelete(onDelete, dialog, which);
    }
}
