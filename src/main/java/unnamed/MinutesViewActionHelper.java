package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The actions a minutes record offers on the home list's rows and the detail title bar: favourite
 * on/off and delete (with a confirmation), over AppState's MinutesDetailGateway. After a change on
 * the server every list that shows minutes reloads (AppState.refreshTaskList).
 */
public final class MinutesViewActionHelper {
    public static final MinutesViewActionHelper instance = new MinutesViewActionHelper();

    private MinutesViewActionHelper() {
    }

    /** Turns the favourite on when it is off (a null collected counts as off), and off when it is on. */
    public final void toggleCollected(Context context, PortalTaskModel task) {
        boolean collect = !Boolean.TRUE.equals(task.collected);
        gateway().setCollected(task.uuid == null ? "" : task.uuid, collect, new ResultCallback<Unit>() {
            @Override
            public void onError(ServiceError error) {
                Toast.makeText(context, R.string.minutes_collect_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Unit result) {
                task.collected = collect;
                AppState.INSTANCE.notifyMinutesItemUpdated(task.uuid);
                AppState.INSTANCE.refreshTaskList();
            }
        });
    }

    /** Asks before deleting; after the server deleted the record, onDeleted runs (the detail screen closes). */
    public final void showDeleteConfirm(Context context, PortalTaskModel task, Function0<Unit> onDeleted) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete_confirmation_title)
                .setMessage(R.string.delete_confirmation_message)
                .setNegativeButton(R.string.minutes_delete_cancel, null)
                .setPositiveButton(R.string.action_delete, (dialog, which) -> delete(context, task, onDeleted))
                .show();
    }

    private void delete(Context context, PortalTaskModel task, Function0<Unit> onDeleted) {
        gateway().deleteTask(task.uuid == null ? "" : task.uuid, task.taskId, task.businessType, new ResultCallback<Unit>() {
            @Override
            public void onError(ServiceError error) {
                Toast.makeText(context, R.string.minutes_delete_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Unit result) {
                AppState.INSTANCE.refreshTaskList();
                if (onDeleted != null) {
                    onDeleted.invoke();
                }
            }
        });
    }

    /** Opens the record's page on the detail screen, as the list does. */
    public final void openMinutesWebPage(Context context, PortalTaskModel task) {
        Intent intent = com.obtaren.qwnote.saas.detail.MinutesDetailActivity.newIntentByPortalTask(context, task);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shares the record's title (or the given text) through the system share sheet. */
    public final void shareItem(Context context, PortalTaskModel task, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text != null ? text : (task.title == null ? "" : task.title));
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Bit 4 of mask leaves text at its default (the title). */
    public static void shareItem$default(MinutesViewActionHelper helper, Context context, PortalTaskModel task, String text, int mask, Object marker) {
        helper.shareItem(context, task, (mask & 4) != 0 ? null : text);
    }

    private static MinutesDetailGateway gateway() {
        AppState.installMinutesDetailGateway();
        return AppState.minutesDetailGateway;
    }
}
