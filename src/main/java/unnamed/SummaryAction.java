/*
 * Menu action that exports a task's summary text through MinutesViewActionHelper with the SUMMARY
 * content type. buildActions adds it only when the detail state has a summary tab and no
 * transcription is running. The context and task are fixed when the menu is built.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SummaryAction
extends
Lambda
implements
Function0 {

    public final Context context;

    public final PortalTaskModel task;

    public SummaryAction(
            Context context,
            PortalTaskModel task) {
        super(0);
        this.context = context;
        this.task = task;
    }

    public final void execute() {
        MinutesViewActionHelper helper = MinutesViewActionHelper.instance;
        Context context = this.context;
        PortalTaskModel task = this.task;
        // The content type is fixed here. Exporting other content goes through other actions such
        // as ModelAction.
        ExportContentType type = ExportContentType.SUMMARY;
        helper.exportTextContent(
            context,
            task,
            type
        );
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
