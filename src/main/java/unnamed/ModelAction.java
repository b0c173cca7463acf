/*
 * Menu action that opens the export sheet for one task through MinutesViewActionHelper. It passes
 * along the translation selection that was current when the menu was built. buildActions
 * substitutes a default selection when none is set, so this field is not null when created there.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelAction
extends
Lambda
implements
Function0 {

    public final Context context;

    public final PortalTaskModel task;

    /**
     * Captured at menu build time. A language change made after the popup opened is not reflected
     * when this action runs.
     */
    public final MinutesTranslateSelection translateSelection;

    public ModelAction(
            Context context,
            PortalTaskModel task,
            MinutesTranslateSelection translateSelection) {
        super(0);
        this.context = context;
        this.task = task;
        this.translateSelection = translateSelection;
    }

    /**
     * Forwards the three captured values unchanged. It does not re-read the view model's language
     * state.
     */
    public final void execute() {
        MinutesViewActionHelper helper = MinutesViewActionHelper.instance;
        Context context = this.context;
        PortalTaskModel task = this.task;
        MinutesTranslateSelection translateSelection =
            this.translateSelection;
        helper.showExportSheet(
            context,
            task,
            translateSelection
        );
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }
}
