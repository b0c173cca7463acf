/*
 * Callback for the menu's view-detail entry that opens the task's web page with
 * MinutesViewActionHelper.openMinutesWebPage, using the context and task captured when the menu
 * was built. invoke runs it and returns Unit.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewDetailAction extends Lambda implements Function0 {

    public final Context context;
    public final PortalTaskModel taskModel;

    public ViewDetailAction(Context context, PortalTaskModel taskModel) {
        super(0);
        this.context = context;
        this.taskModel = taskModel;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        MinutesViewActionHelper.instance.openMinutesWebPage(this.context, this.taskModel);
    }
}
