/*
 * Abstract base for a restricted suspending producer. Subclasses supply emit for one value and
 * emitIterator for a whole iterator. The two emitAll helpers turn a Sequence or an Iterable into
 * one emitIterator call. They pass the COROUTINE_SUSPENDED marker straight back so the caller's
 * continuation resumes later, and otherwise they return Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.RestrictsSuspension;
import kotlin.sequences.Sequence;


import java.util.Collection;
import java.util.Iterator;
import kotlin.SinceKotlin;
import kotlin.Unit;

/**
 * Restricted suspending scope that emits values one at a time.
 */
@SinceKotlin(version = "1.3")
@RestrictsSuspension
public abstract class AbstractSuspendCollector<T> {

    public final Object emitAllFlow(Sequence<? extends T> sequence, Continuation<? super Unit> continuation) {
        Object result = emitIterator(sequence.iterator(), continuation);
        // Any result of emitIterator other than the suspension marker is dropped and replaced by
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object emitAllIterable(Iterable<? extends T> iterable, Continuation<? super Unit> continuation) {
        // nothing to emit for an empty collection
        if (iterable instanceof Collection && ((Collection<?>) iterable).isEmpty()) {
            return Unit.INSTANCE;
        }
        Object result = emitIterator(iterable.iterator(), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public abstract Object emit(T value, Continuation<? super Unit> continuation);

    public abstract Object emitIterator(Iterator<? extends T> iterator, Continuation<? super Unit> continuation);
}
