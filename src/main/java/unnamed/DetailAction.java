/*
 * Menu action that opens the minutes web page for one task through MinutesViewActionHelper. The
 * context and task are captured when buildActions creates the menu. A click therefore uses the
 * task object as it was at build time, not a re-read of the live state.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailAction
extends
Lambda
implements
Function0 {

    public final Context context;

    public final PortalTaskModel task;

    public DetailAction(
            Context context,
            PortalTaskModel task) {
        super(0);
        this.context = context;
        this.task = task;
    }

    /**
     * Runs on the shared helper singleton. This object carries no logic of its own beyond
     * forwarding its two captured values.
     */
    public final void execute() {
        MinutesViewActionHelper helper = MinutesViewActionHelper.instance;
        Context context = this.context;
        PortalTaskModel task = this.task;
        helper.openMinutesWebPage(context, task);
    }

    /**
     * Kotlin entry point used by the popup item. It returns Unit because Function0 must return an
     * object.
     */
    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
