/*
 * Menu action that toggles the collected state of one task through MinutesViewActionHelper. The
 * menu item's icon and label were chosen from the collected value when the menu was built. The
 * action itself leaves the collect-or-uncollect decision to the helper.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LaunchAction
extends
Lambda
implements
Function0 {

    public final Context context;

    public final PortalTaskModel task;

    public LaunchAction(
            Context context,
            PortalTaskModel task) {
        super(0);
        this.context = context;
        this.task = task;
    }

    /**
     * The task object was captured when the popup was built, so a toggle made from a stale menu
     * acts on that earlier task object.
     */
    public final void execute() {
        MinutesViewActionHelper helper = MinutesViewActionHelper.instance;
        Context context = this.context;
        PortalTaskModel task = this.task;
        helper.toggleCollected(context, task);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
