/*
 * Binds closeDetailPage of one MinutesDetailTitleFragment as a zero-argument Kotlin function
 * reference. ExportAction can then hand it to the delete confirmation as the callback that closes
 * the page.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CloseDetailPageRef
    extends
    FunctionReferenceImpl
    implements
    kotlin
        .jvm
        .functions
        .Function0 {

    public CloseDetailPageRef(
            Object receiver) {
        // The arguments are the arity 0, the bound receiver, the owning class, and the method's
        // name and JVM signature.
        super(
            0,
            receiver,
            MinutesDetailTitleFragment
                .class,
            "closeDetailPage",
            "closeDetailPage()V",
            0
        );
    }

    @Override
    public Object invoke() {
        invokeCloseDetail();
        return Unit.INSTANCE;
    }

    /**
     * The receiver must be a MinutesDetailTitleFragment or the cast throws. The call goes through
     * the static accessClose bridge, so it keeps closeDetailPage's detached and state-saved
     * guards.
     */
    public final void invokeCloseDetail() {
        MinutesDetailTitleFragment.accessClose(
                (MinutesDetailTitleFragment)
                        receiver
        );
    }
}
