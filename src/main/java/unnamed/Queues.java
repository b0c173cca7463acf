/*
 * Factory and draining helpers for JDK queues, with the synchronized wrappers delegated to Guava's
 * Queues. The two drain methods move up to numElements items from a blocking queue into a
 * collection. They take what is ready at once with drainTo, then use timed polls for the rest
 * against one shared deadline. The Iterable factories copy a Collection through the queue's
 * collection constructor and otherwise add elements one by one with Iterables.addAll.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.Iterables;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public final class Queues {
    @CanIgnoreReturnValue
    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> int drain(BlockingQueue<E> blockingQueue, Collection<? super E> collection, int numElements, long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Throws NullPointerException on a null collection before any waiting starts.
        collection.getClass();
        long startNanos = System.nanoTime();
        long deadline = timeUnit.toNanos(timeout) + startNanos;
        int added = 0;
        while (added < numElements) {
            // Takes only what is available without blocking, capped at the remaining count.
            added += blockingQueue.drainTo(collection, numElements - added);
            if (added < numElements) {
                // Waits only for the time left. Once the deadline has passed this is zero or
                // negative, so poll returns null at once on an empty queue and the loop ends.
                E element = blockingQueue.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
                if (element == null) {
                    break;
                }
                collection.add(element);
                added++;
            }
        }
        return added;
    }

    // Keeps waiting through interrupts and restores the interrupt flag before leaving.
    @CanIgnoreReturnValue
    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> int drainUninterruptibly(BlockingQueue<E> blockingQueue, Collection<? super E> collection, int numElements, long timeout, TimeUnit timeUnit) {
        collection.getClass();
        long startNanos = System.nanoTime();
        long deadline = timeUnit.toNanos(timeout) + startNanos;
        int added = 0;
        boolean interrupted = false;
        while (added < numElements) {
            try {
                added += blockingQueue.drainTo(collection, numElements - added);
                // Stops before polling once the quota is met, so a full drain never blocks.
                if (added >= numElements) {
                    break;
                }
                E element;
                // An interrupt only sets the flag and retries the poll with a recomputed remaining
                // time, so interrupts never extend the overall deadline.
                while (true) {
                    try {
                        element = blockingQueue.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                    }
                }
                if (element == null) {
                    break;
                }
                collection.add(element);
                added++;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return added;
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> ArrayBlockingQueue<E> newArrayBlockingQueue(int capacity) {
        // ArrayBlockingQueue rejects a capacity below 1 with IllegalArgumentException.
        return new ArrayBlockingQueue<>(capacity);
    }

    public static <E extends Object> ArrayDeque<E> newArrayDeque() {
        return new ArrayDeque<>();
    }

    public static <E extends Object> ArrayDeque<E> newArrayDeque(Iterable<? extends E> iterable) {
        // A Collection is copied in one step through the constructor, and any other Iterable is
        // walked element by element.
        if (iterable instanceof Collection) {
            return new ArrayDeque<>((Collection) iterable);
        }
        ArrayDeque<E> arrayDeque = new ArrayDeque<>();
        Iterables.addAll(arrayDeque, iterable);
        return arrayDeque;
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> ConcurrentLinkedQueue<E> newConcurrentLinkedQueue() {
        return new ConcurrentLinkedQueue<>();
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> ConcurrentLinkedQueue<E> newConcurrentLinkedQueue(Iterable<? extends E> iterable) {
        if (iterable instanceof Collection) {
            return new ConcurrentLinkedQueue<>((Collection) iterable);
        }
        ConcurrentLinkedQueue<E> concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        Iterables.addAll(concurrentLinkedQueue, iterable);
        return concurrentLinkedQueue;
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> LinkedBlockingDeque<E> newLinkedBlockingDeque() {
        return new LinkedBlockingDeque<>();
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> LinkedBlockingDeque<E> newLinkedBlockingDeque(int capacity) {
        return new LinkedBlockingDeque<>(capacity);
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> LinkedBlockingDeque<E> newLinkedBlockingDeque(Iterable<? extends E> iterable) {
        if (iterable instanceof Collection) {
            return new LinkedBlockingDeque<>((Collection) iterable);
        }
        LinkedBlockingDeque<E> linkedBlockingDeque = new LinkedBlockingDeque<>();
        Iterables.addAll(linkedBlockingDeque, iterable);
        return linkedBlockingDeque;
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> LinkedBlockingQueue<E> newLinkedBlockingQueue() {
        return new LinkedBlockingQueue<>();
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> LinkedBlockingQueue<E> newLinkedBlockingQueue(int capacity) {
        // LinkedBlockingQueue rejects a capacity of zero or less, as does LinkedBlockingDeque
        // above.
        return new LinkedBlockingQueue<>(capacity);
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> LinkedBlockingQueue<E> newLinkedBlockingQueue(Iterable<? extends E> iterable) {
        if (iterable instanceof Collection) {
            return new LinkedBlockingQueue<>((Collection) iterable);
        }
        LinkedBlockingQueue<E> linkedBlockingQueue = new LinkedBlockingQueue<>();
        Iterables.addAll(linkedBlockingQueue, iterable);
        return linkedBlockingQueue;
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Comparable> PriorityBlockingQueue<E> newPriorityBlockingQueue() {
        return new PriorityBlockingQueue<>();
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Comparable> PriorityBlockingQueue<E> newPriorityBlockingQueue(Iterable<? extends E> iterable) {
        // The Collection constructor keeps the comparator of a SortedSet or PriorityQueue
        // argument, so the result may not use natural ordering. The same holds for
        // newPriorityQueue below.
        if (iterable instanceof Collection) {
            return new PriorityBlockingQueue<>((Collection) iterable);
        }
        PriorityBlockingQueue<E> priorityBlockingQueue = new PriorityBlockingQueue<>();
        Iterables.addAll(priorityBlockingQueue, iterable);
        return priorityBlockingQueue;
    }

    public static <E extends Comparable> PriorityQueue<E> newPriorityQueue() {
        return new PriorityQueue<>();
    }

    public static <E extends Comparable> PriorityQueue<E> newPriorityQueue(Iterable<? extends E> iterable) {
        if (iterable instanceof Collection) {
            return new PriorityQueue<>((Collection) iterable);
        }
        PriorityQueue<E> priorityQueue = new PriorityQueue<>();
        Iterables.addAll(priorityQueue, iterable);
        return priorityQueue;
    }

    @GwtIncompatible
    @J2ktIncompatible
    public static <E extends Object> SynchronousQueue<E> newSynchronousQueue() {
        // A SynchronousQueue holds no elements, so each insert waits for a matching removal.
        return new SynchronousQueue<>();
    }

    @J2ktIncompatible
    public static <E extends Object> Deque<E> synchronizedDeque(Deque<E> deque) {
        // Delegates to Guava's own Queues, so the wrapper synchronizes every access on itself as
        // Guava's does.
        return com.google.common.collect.Queues.synchronizedDeque(deque);
    }

    @J2ktIncompatible
    public static <E extends Object> Queue<E> synchronizedQueue(Queue<E> queue) {
        return com.google.common.collect.Queues.synchronizedQueue(queue);
    }
}
