package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * The collector ChannelFlowKt.withUndispatchedContextCollector wraps a downstream in (kotlinx keeps its own private): each value
 * is emitted with the collector's context and thread context elements installed for the call,
 * on the caller's thread (ChannelFlowKt.withContextUndispatched).
 */
public final class UndispatchedContextCollector<T> implements FlowCollector<T> {
    public final CoroutineContext emitContext;
    public final Object countOrElement;
    public final Function2<T, Continuation<? super Unit>, Object> emitRef;

    public UndispatchedContextCollector(FlowCollector<? super T> downstream, CoroutineContext emitContext) {
        this.emitContext = emitContext;
        this.countOrElement = ThreadContextKt.threadContextElements(emitContext);
        this.emitRef = downstream::emit;
    }

    @Override
    public Object emit(T value, Continuation<? super Unit> continuation) {
        return ChannelFlowKt.withContextUndispatched(emitContext, value, countOrElement, emitRef, continuation);
    }
}
