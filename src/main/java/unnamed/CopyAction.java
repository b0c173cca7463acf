/*
 * Menu callback that copies the transcript of a task. perform hands the context, task and
 * translation selection captured at construction to MinutesViewActionHelper.copyTranscript. invoke
 * runs perform and returns Unit, as Kotlin's Function0 contract requires.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyAction extends Lambda implements Function0 {
    public final Context context;
    public final PortalTaskModel taskModel;
    public final MinutesTranslateSelection selection;

    public CopyAction(Context context, PortalTaskModel taskModel, MinutesTranslateSelection selection) {
        super(0);
        this.context = context;
        this.taskModel = taskModel;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        MinutesViewActionHelper.instance.copyTranscript(this.context, this.taskModel, this.selection);
    }
}
