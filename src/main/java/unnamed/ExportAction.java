/*
 * Action behind the delete item in the title menu. It is added only when PolicyChecker allows the
 * task's policyId. It asks MinutesViewActionHelper to show a delete confirmation and passes a
 * callback that closes the detail page. The helper decides whether and when that callback runs.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExportAction
extends
Lambda
implements
Function0 {

    public final Context context;

    public final PortalTaskModel task;

    /**
     * Kept so the close callback can be bound to this fragment at click time.
     */
    public final MinutesDetailTitleFragment fragment;

    public ExportAction(
            Context context,
            PortalTaskModel task,
            MinutesDetailTitleFragment fragment) {
        super(0);
        this.context = context;
        this.task = task;
        this.fragment = fragment;
    }

    public final void execute() {
        MinutesViewActionHelper helper = MinutesViewActionHelper.instance;
        Context context = this.context;
        PortalTaskModel task = this.task;
        // A new bound reference is made on each execute. Closing still goes through
        // closeDetailPage's guards, so a confirm that arrives after the fragment is detached does
        // nothing.
        Function0<Unit> onCloseDetail = new CloseDetailPageRef(this.fragment);
        helper.showDeleteConfirm(context, task, onCloseDetail);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
