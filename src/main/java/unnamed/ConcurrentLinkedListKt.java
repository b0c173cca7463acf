/*
 * Lock-free helpers for a singly linked chain of numbered segments that ends in null or the CLOSED
 * marker. findSegment walks forward from a segment, creating and linking successors as needed,
 * until it reaches a live segment whose id is at least the target, or it reports CLOSED.
 * moveForward and moveForwardInArray pair that search with advancing a shared pointer, held in a
 * field or an array slot, by compare-and-set. tryMoveForward and tryMoveForwardInArray do only the
 * advancing step. Each pointer switch raises the new segment's pointer count first and lowers the
 * old one after, removing a segment whose decrement reports it should go.
 */
package unnamed;

import kotlinx.coroutines.internal.SegmentOrClosed;

import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nConcurrentLinkedList.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n+ 2 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListNode\n*L\n1#1,269:1\n46#1,8:284\n107#2,7:270\n107#2,7:277\n*S KotlinDebug\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n*L\n74#1:284,8\n27#1:270,7\n85#1:277,7\n*E\n")
public final class ConcurrentLinkedListKt {
    public static final int SIXTEEN = 16;

    /** Marks the end of a closed list. */
    @NotNull
    public static final SymbolMarker CLOSED = new SymbolMarker("CLOSED");

    /**
     * Retries until the pointer holds a segment with id at least j, or the chain is closed.
     * Example: the pointer is on segment 3 and j = 5; findSegment yields segment 5, its count is
     * raised, the compare-and-set moves the pointer from 3 to 5, and segment 3 is removed if its
     * decrement says so. A failed compare-and-set undoes the increment and rereads, so the pointer
     * never moves backwards.
     */
    @NotNull
    public static final Object moveForward(@Nullable Object obj, @NotNull AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, long j, @NotNull Segment2 id2, @NotNull TwoArgFunction createNewSegment) {
        while (true) {
            Object findSegment = findSegment(id2, j, createNewSegment);
            if (SegmentOrClosed.isClosed(findSegment)) {
                return findSegment;
            }
            Segment2 segment = SegmentOrClosed.asSegment(findSegment);
            while (true) {
                Segment2 curSegment = (Segment2) atomicReferenceFieldUpdater.get(obj);
                if (curSegment.id >= segment.id) {
                    return findSegment;
                }
                if (!segment.tryIncPointers()) {
                    // The found segment was removed meanwhile; search again.
                    break;
                }
                if (atomicReferenceFieldUpdater.compareAndSet(obj, curSegment, segment)) {
                    if (curSegment.decPointers()) {
                        curSegment.remove();
                    }
                    return findSegment;
                }
                if (segment.decPointers()) {
                    segment.remove();
                }
            }
        }
    }

    /**
     * Returns the same instance that findSegment and findTailNode compare against by identity.
     */
    @NotNull
    public static final SymbolMarker getClosedMarker() {
        return CLOSED;
    }

    /**
     * Adds i to the field only if action accepts the value being replaced, and the compare-and-set
     * loop tests again after any concurrent change. Example: the field is 4, i = 1 and the
     * predicate is v < 5; the call stores 5 and returns true, and a second call sees 5 and returns
     * false, leaving the field unchanged.
     */
    public static final boolean incrementIfPredicate(Object obj, AtomicIntegerFieldUpdater atomicIntegerFieldUpdater, int i, OneArgFunction<? super Integer, Boolean> action) {
        int currentValue;
        do {
            currentValue = atomicIntegerFieldUpdater.get(obj);
            if (!action.invoke(Integer.valueOf(currentValue)).booleanValue()) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(obj, currentValue, currentValue + i));
        return true;
    }

    /**
     * Same check-then-add loop as incrementIfPredicate, applied to slot i of the array with
     * increment i2.
     */
    public static final boolean incrementArrayIfPredicate(Object obj, AtomicIntegerArray atomicIntegerArray, int i, int i2, OneArgFunction<? super Integer, Boolean> action) {
        int currentValue;
        do {
            currentValue = atomicIntegerArray.get(i);
            if (!action.invoke(Integer.valueOf(currentValue)).booleanValue()) {
                return false;
            }
        } while (!atomicIntegerArray.compareAndSet(i, currentValue, currentValue + i2));
        return true;
    }

    /**
     * Follows next links to the last node and closes the list there. A null next is turned into
     * the closed mark by markAsClosed; if that fails because a node was appended or the list was
     * closed concurrently, the loop rereads the same node.
     */
    @NotNull
    public static final <N extends LinkedNode<N>> N findTailNode(@NotNull N n) {
        while (true) {
            Object next = LinkedNode.nextOrClosed(n);
            if (next == CLOSED) {
                return n;
            }
            LinkedNode abstractNode = (LinkedNode) next;
            if (abstractNode != null) {
                n = (N) abstractNode;
            } else if (n.markAsClosed()) {
                return n;
            }
        }
    }

    /**
     * A removed segment is skipped even when its id already reaches j. Example: s.id = 2, j = 4
     * and there are no successors; segments 3 and 4 are created in turn and segment 4 is returned.
     */
    @NotNull
    public static final <S extends Segment2<S>> Object findSegment(@NotNull S s, long j, @NotNull TwoArgFunction<? super Long, ? super S, ? extends S> function2) {
        while (s.id < j || s.isRemoved()) {
            Object next = LinkedNode.NEXT_UPDATER.get(s);
            if (next == CLOSED) {
                return CLOSED;
            }
            Segment2 newTail = (Segment2) next;
            if (newTail == null) {
                newTail = function2.invoke(s.id + 1L, s);
                // If another thread linked a successor first, the newly created segment is dropped
                // and next is read again.
                if (!s.trySetNext(newTail)) {
                    continue;
                }
                // Calls remove on s when it was marked removed by the time its successor got
                // linked.
                if (s.isRemoved()) {
                    s.remove();
                }
            }
            s = (S) newTail;
        }
        return s;
    }

    /**
     * Never returns normally; it exits only if block throws.
     */
    public static final void loopOnField(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, OneArgFunction<Object, UnitValue> block, Object obj) {
        while (true) {
            block.invoke(atomicReferenceFieldUpdater.get(obj));
        }
    }

    public static final void loopOnArray(AtomicReferenceArray atomicReferenceArray, int i, OneArgFunction<Object, UnitValue> block) {
        while (true) {
            block.invoke(atomicReferenceArray.get(i));
        }
    }

    /**
     * Returns false only when segment2's pointer count cannot be raised. Returns true when the
     * pointer already reaches segment2 or the switch succeeded.
     */
    public static final boolean tryMoveForward(@Nullable Object obj, @NotNull AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, @NotNull Segment2 segment2) {
        while (true) {
            Segment2 curSegment = (Segment2) atomicReferenceFieldUpdater.get(obj);
            if (curSegment.id >= segment2.id) {
                return true;
            }
            if (segment2.tryIncPointers()) {
                if (atomicReferenceFieldUpdater.compareAndSet(obj, curSegment, segment2)) {
                    if (!curSegment.decPointers()) {
                        return true;
                    }
                    curSegment.remove();
                    return true;
                }
                // The compare-and-set lost a race, so the increment is undone, segment2 is removed
                // if the decrement calls for it, and the loop retries with the new current value.
                if (!segment2.decPointers()) {
                    continue;
                } else {
                    segment2.remove();
                    continue;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Array-slot counterpart of tryMoveForward, working on slot i.
     */
    public static final boolean tryMoveForwardInArray(@Nullable Object obj, @NotNull AtomicReferenceArray atomicReferenceArray, int i, @NotNull Segment2 segment2) {
        while (true) {
            Segment2 curSegment = (Segment2) atomicReferenceArray.get(i);
            if (curSegment.id >= segment2.id) {
                return true;
            }
            if (segment2.tryIncPointers()) {
                if (atomicReferenceArray.compareAndSet(i, curSegment, segment2)) {
                    if (!curSegment.decPointers()) {
                        return true;
                    }
                    curSegment.remove();
                    return true;
                }
                if (!segment2.decPointers()) {
                    continue;
                } else {
                    segment2.remove();
                    continue;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Same search-and-advance as moveForward, but the shared pointer is slot i of the array.
     */
    @NotNull
    public static final Object moveForwardInArray(@Nullable Object obj, @NotNull AtomicReferenceArray atomicReferenceArray, int i, long j, @NotNull Segment2 id2, @NotNull TwoArgFunction createNewSegment) {
        while (true) {
            Object findSegment = findSegment(id2, j, createNewSegment);
            if (SegmentOrClosed.isClosed(findSegment)) {
                return findSegment;
            }
            Segment2 segment = SegmentOrClosed.asSegment(findSegment);
            while (true) {
                Segment2 curSegment = (Segment2) atomicReferenceArray.get(i);
                if (curSegment.id >= segment.id) {
                    return findSegment;
                }
                if (!segment.tryIncPointers()) {
                    // The found segment was removed meanwhile; search again.
                    break;
                }
                if (atomicReferenceArray.compareAndSet(i, curSegment, segment)) {
                    if (curSegment.decPointers()) {
                        curSegment.remove();
                    }
                    return findSegment;
                }
                if (segment.decPointers()) {
                    segment.remove();
                }
            }
        }
    }
}
