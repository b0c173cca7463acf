/*
 * Zero-argument lambda bound to a DingerImpl that calls stop on each service stopper that instance
 * holds, in the collection's iteration order.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nDingerImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerImpl.kt\ncom/obtaren/qwnote/dinger/DingerImpl$takeOverService$2$5\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1584:1\n1855#2,2:1585\n*S KotlinDebug\n*F\n+ 1 DingerImpl.kt\ncom/obtaren/qwnote/dinger/DingerImpl$takeOverService$2$5\n*L\n195#1:1585,2\n*E\n")
public final class StopServicesFunction extends Lambda implements Function0 {
    public final DingerImpl dinger;

    public StopServicesFunction(DingerImpl dingerImpl) {
        super(0);
        this.dinger = dingerImpl;
    }

    public final void stopServices() {
        // The stop calls are made one after another; an exception from one leaves the remaining
        // stoppers uncalled, and an empty collection does nothing.
        Iterator it = DingerImpl.getServiceStoppers(this.dinger).iterator();
        while (it.hasNext()) {
            ((ServiceStopper) it.next()).stop();
        }
    }

    @Override
    public Object invoke() {
        stopServices();
        return Unit.INSTANCE;
    }
}
