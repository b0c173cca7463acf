/*
 * Menu action offered only while transcription is running, for states where isAudioNotIncognito
 * holds. It forwards the captured context and task to the helper's audio export call. Like the
 * other actions, its values are frozen when buildActions builds the popup menu.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailActionH
extends
Lambda
implements
Function0 {

    public final Context context;

    public final PortalTaskModel task;

    public DetailActionH(
            Context context,
            PortalTaskModel task) {
        super(0);
        this.context = context;
        this.task = task;
    }

    /**
     * No checks happen here. Any gating is done earlier by the condition in buildActions that
     * decided whether to add this item.
     */
    public final void execute() {
        MinutesViewActionHelper helper = MinutesViewActionHelper.instance;
        Context context = this.context;
        PortalTaskModel task = this.task;
        helper.exportAudioToDinger(context, task);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
