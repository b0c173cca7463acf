/*
 * Handler singleton that delivers a routed file event to every file listener registered on the
 * dispatcher.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileEventDTO;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerEventPushDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher$handleEvent$2\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,265:1\n1855#2,2:266\n*S KotlinDebug\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher$handleEvent$2\n*L\n87#1:266,2\n*E\n")
public final class FileEventLambda extends LambdaBase implements Function1 {
    /**
     * Shared instance passed to the file event router; arity 1 matches its single parameter.
     */
    public static final FileEventLambda INSTANCE = new FileEventLambda(1);

    public FileEventLambda() {
        super(1);
    }

    public FileEventLambda(int arity) {
        super(arity);
    }

    /**
     * Casts the argument to a file event, so any other type fails with ClassCastException.
     */
    @Override
    public Object invoke(Object fileEventDTO) {
        dispatchFileEvent((FileEventDTO) fileEventDTO);
        return Unit.INSTANCE;
    }
    /**
     * Iterates a snapshot of the copy-on-write set in registration order. Listeners added or
     * removed meanwhile are not seen, and a listener that throws stops the rest.
     */
    public final void dispatchFileEvent(@NotNull FileEventDTO fileEvent) {
        Intrinsics.checkNotNullParameter(fileEvent, "fileEvent");
        Iterator it = DingerEventPushDispatcher.getFileListeners().iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(fileEvent);
        }
    }
}
