/*
 * Wraps an upstream flow as a channel flow operator, so the ChannelFlow base holds the context,
 * buffer capacity and overflow policy. When collection needs no channel, it just forwards to the
 * upstream. Fusing with another buffer or context goes through create, which rebuilds the wrapper
 * around the same upstream with the new settings.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BufferedFlow<T> extends ChannelFlowOperator<T, T> {

    public BufferedFlow(@NonNull Flow<? extends T> flow, @NonNull CoroutineContext context, int capacity, @NonNull BufferOverflow sendPolicy) {
        super(flow, context, capacity, sendPolicy);
    }

    /**
     * Default-argument constructor. Mask bit 2 swaps in the empty context, bit 4 sets capacity to
     * -3, and bit 8 picks SUSPEND. For example, mask 6 keeps only the passed policy.
     */
    public BufferedFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow sendPolicy, int mask, DefaultConstructorMarker marker) {
        this(flow, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 4) != 0 ? -3 : capacity,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : sendPolicy);
    }

    @NonNull
    @Override
    public ChannelFlow<T> create(@NonNull CoroutineContext context, int capacity, @NonNull BufferOverflow sendPolicy) {
        // The result shares the upstream with this instance; only the channel settings differ.
        return new BufferedFlow<T>(this.flow, context, capacity, sendPolicy);
    }

    @NonNull
    @Override
    public Flow<T> dropChannelOperators() {
        // Gives back the bare upstream, dropping this buffering layer.
        return this.flow;
    }

    @Nullable
    @Override
    public Object flowCollect(@NonNull kotlinx.coroutines.flow.FlowCollector<? super T> collector, @NonNull Continuation<? super Unit> continuation) {
        Object result = this.flow.collect(collector, continuation);
        // The suspension marker is passed through so the caller suspends; any other completed
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
