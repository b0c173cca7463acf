/*
 * Callback that exports the captured task's text content as a transcript through
 * MinutesViewActionHelper.exportTextContent with ExportContentType.TRANSCRIPT. invoke runs it and
 * returns Unit for Function0.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TranscriptAction extends Lambda implements Function0 {

    public final Context context;
    public final PortalTaskModel taskModel;

    public TranscriptAction(Context context, PortalTaskModel taskModel) {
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
        MinutesViewActionHelper.instance.exportTextContent(this.context, this.taskModel, ExportContentType.TRANSCRIPT);
    }
}
