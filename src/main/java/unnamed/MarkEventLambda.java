/*
 * Handler singleton that logs a routed realtime minutes mark and then delivers it to every mark
 * listener registered on the dispatcher.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerEventPushDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher$handleEvent$4\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,265:1\n1855#2,2:266\n*S KotlinDebug\n*F\n+ 1 DingerEventPushDispatcher.kt\ncom/obtaren/qwnote/dinger/sync/DingerEventPushDispatcher$handleEvent$4\n*L\n104#1:266,2\n*E\n")
public final class MarkEventLambda extends LambdaBase implements Function1 {
    public static final MarkEventLambda INSTANCE = new MarkEventLambda(1);

    public MarkEventLambda() {
        super(1);
    }

    public MarkEventLambda(int arity) {
        super(arity);
    }

    /**
     * The argument must be a RealtimeMinutesMark; any other type fails the cast.
     */
    @Override
    public Object invoke(Object realtimeMinutesMark) {
        dispatchMarkEvent((RealtimeMinutesMark) realtimeMinutesMark);
        return Unit.INSTANCE;
    }
    /**
     * content must be non-null because its length is read for the log line. The log records only
     * whether content is empty, not the content itself. Listeners run in registration order over a
     * snapshot, and one that throws stops the others.
     */
    public final void dispatchMarkEvent(@NotNull RealtimeMinutesMark mark) {
        Intrinsics.checkNotNullParameter(mark, "mark");
        DingerLogger.logError("DingerEventPush", new StringBuilder().append("[onReceived] noteId=").append(mark.noteId).append(" state=").append(mark.state).append(" noteType=").append(mark.noteType).append(" contentEmpty=").append(mark.content.length() == 0).toString());
        Iterator it = DingerEventPushDispatcher.getMarkListeners().iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(mark);
        }
    }
}
