/*
 * Lets code that calls a one-argument Kotlin function register a FileEventDTO listener. Each
 * invocation adds one more listener.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileEventDTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * One-argument function that hands a listener to DingerEventPushDispatcher. It is shared through
 * INSTANCE.
 */
public final class FileEventListenerRegistrar extends Lambda implements Function1 {
    public static final FileEventListenerRegistrar INSTANCE;
    
    public FileEventListenerRegistrar() {
        super(1);
    }
    
    public final void register(@NotNull
    final Function1<? super FileEventDTO, Unit> listener) {
        DingerEventPushDispatcher.INSTANCE.addFileListener(listener);
    }
    
    @Override
    public Object invoke(final Object listener) {
        // The untyped argument is cast to Function1 without a check, so any other type throws
        // ClassCastException. Unit is returned, as a Kotlin void function requires.
        register((Function1) listener);
        return Unit.INSTANCE;
    }
    
    public FileEventListenerRegistrar(final int arity) {
        super(arity);
    }
    
    static {
        // INSTANCE is built with arity 1, the same arity the no-argument constructor sets.
        INSTANCE = new FileEventListenerRegistrar(1);
    }
}
