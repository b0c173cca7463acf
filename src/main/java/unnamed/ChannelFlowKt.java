/*
 * Helpers that adapt flows and collectors for channel-based flow code. asChannelFlow makes sure a
 * ChannelFlow is returned. withContextUndispatched runs a suspending block on the current thread
 * with the thread-context elements of a given coroutine context installed, and removes them
 * afterwards. withUndispatchedContextCollector wraps a collector so that it emits in a given
 * context, except for two collector types that are passed through unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.debug.internal.DebugProbesKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.NopCollector;
import kotlinx.coroutines.flow.internal.SendingCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.TypeIntrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: ChannelFlow.kt */
@SourceDebugExtension("SMAP\nChannelFlow.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChannelFlow.kt\nkotlinx/coroutines/flow/internal/ChannelFlowKt\n+ 2 CoroutineContext.kt\nkotlinx/coroutines/CoroutineContextKt\n*L\n1#1,245:1\n95#2,5:246\n*S KotlinDebug\n*F\n+ 1 ChannelFlow.kt\nkotlinx/coroutines/flow/internal/ChannelFlowKt\n*L\n226#1:246,5\n*E\n")
public final class ChannelFlowKt  {
	/**
	 * Delegates to withUndispatchedContextCollector, so it follows the same wrapping rules.
	 */
	public static final FlowCollector accessWithUndispatchedContextCollector(FlowCollector subscriber, CoroutineContext context) {
		return withUndispatchedContextCollector(subscriber, context);
	}

	@NotNull
	public static final <T> ChannelFlow<T> asChannelFlow(@NotNull  Flow<? extends T> flow) {
		ChannelFlow<T> channelFlow;
		if (flow instanceof ChannelFlow) {
			channelFlow = (ChannelFlow<T>) flow;
		} else {
			channelFlow = null;
		}
		// A flow that is already a ChannelFlow is returned as it is, cast to its element type. Any
		// other flow is wrapped in a new BufferedFlow.
		return channelFlow == null ? new BufferedFlow<T>(flow, null, 0, null, 14, null) : channelFlow;
	}


	@Nullable
	public static final <T, V> Object withContextUndispatched(@NotNull CoroutineContext coroutineContext, V v, @NotNull Object obj, @NotNull Function2<? super V, ? super Continuation<? super T>, ? extends Object> function2, @NotNull Continuation<? super T> continuation) {
		Object result;
		// The returned state is what restoreThreadContext needs to put the thread back. It is
		// restored in finally, so this also happens when the block throws.
		Object restoreState = ThreadContextKt.updateThreadContext(coroutineContext, obj);
		try {
			// The caller's continuation is wrapped together with the context before it is handed
			// to the block.
			ContinuationWrapper wrapper = new ContinuationWrapper(continuation, coroutineContext);
			// This checks that function2 really takes two arguments before it is invoked with the
			// value and the wrapper.
			TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
			result = function2.invoke(v, (Continuation<? super T>) wrapper);
		} finally {
			ThreadContextKt.restoreThreadContext(coroutineContext, restoreState);
		}
		// If the block suspended, the result is the COROUTINE_SUSPENDED marker. It is returned
		// unchanged after the debug probe is told, and the thread context has already been
		// restored by then.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			DebugProbesKt.probeCoroutineSuspended(continuation);
		}
		return result;
	}

	public static Object withContextUndispatched$default(CoroutineContext coroutineContext, Object v, Object obj, Function2 function2, Continuation continuation, int i, Object obj2) {
		// Bit 4 of i marks obj as defaulted, so obj is replaced by
		// threadContextElements(coroutineContext). For example, i = 4 ignores obj and i = 0 keeps
		// it.
		return withContextUndispatched(coroutineContext, v, (i & 4) != 0 ? ThreadContextKt.threadContextElements(coroutineContext) : obj, function2, continuation);
	}

	public static final <T> FlowCollector<T> withUndispatchedContextCollector(FlowCollector<? super T> subscriber, CoroutineContext context) {
		// SendingCollector and NopCollector are returned without a wrapper. Every other collector
		// gets a new UndispatchedContextCollector bound to context.
		if ((subscriber instanceof SendingCollector) || (subscriber instanceof NopCollector)) {
			FlowCollector<T> cst = (FlowCollector<T>) subscriber;
			return cst;
		}
		FlowCollector<T> emitCallback = (FlowCollector<T>) new UndispatchedContextCollector<T>(subscriber, context);
		return emitCallback;
	}
}
