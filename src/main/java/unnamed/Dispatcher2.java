/*
 * Three ways to deliver an event to an iterator of bus subscribers, chosen through getImmediate,
 * getQueued and getPerThreadQueued. The immediate one calls each subscriber in turn on the calling
 * thread, so an event dispatched from inside a subscriber reaches its own subscribers before the
 * outer event reaches the rest. The queued one pushes every event–subscriber pair into one queue
 * shared by all threads and drains it. The per-thread one keeps a queue and a busy flag for each
 * thread, so nested dispatches wait until the current event is finished.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@NonNullByDefault
public abstract class Dispatcher2 {
    public abstract void dispatch(Object event, Iterator<BusSubscriber> subscribers);

    public Dispatcher2() {
    }

    public Dispatcher2(int i) {
    }

    /**
     * Returns one shared stateless instance, whereas getQueued and getPerThreadQueued build a new
     * dispatcher with its own queue on every call.
     */
    public static Dispatcher2 getImmediate() {
        return ImmediateDispatcher.INSTANCE;
    }

    public static final class ImmediateDispatcher extends Dispatcher2 {
        public static final ImmediateDispatcher INSTANCE = new ImmediateDispatcher(0);

        public ImmediateDispatcher() {
            super(0);
        }

        public ImmediateDispatcher(int i) {
            super(0);
        }

        public static ImmediateDispatcher getInstance() {
            return INSTANCE;
        }

        @Override
        public void dispatch(Object event, Iterator<BusSubscriber> subscribers) {
            // A null event fails here before any subscriber runs; an empty iterator makes the call
            // do nothing.
            Objects.requireNonNull(event);
            while (subscribers.hasNext()) {
                subscribers.next().dispatchEvent(event);
            }
        }
    }

    public static Dispatcher2 getQueued() {
        return new QueueDispatcher();
    }

    public static final class QueueDispatcher extends Dispatcher2 {
        public final ConcurrentLinkedQueue<QueuedEvent> queue = new ConcurrentLinkedQueue<>();

        public QueueDispatcher() {
            super(0);
        }

        /**
         * All pairs for this event are queued before any is delivered. A subscriber that
         * dispatches again appends its pairs behind those still waiting, and that nested call
         * drains the queue itself, delivering the outer pairs first. Because the queue is shared,
         * a pair may be delivered by a different thread than the one that queued it.
         */
        @Override
        public void dispatch(Object event, Iterator<BusSubscriber> subscribers) {
            Objects.requireNonNull(event);
            while (subscribers.hasNext()) {
                this.queue.add(new QueuedEvent(event, subscribers.next()));
            }
            while (true) {
                QueuedEvent queuedEvent = this.queue.poll();
                if (queuedEvent != null) {
                    queuedEvent.subscriber.dispatchEvent(queuedEvent.event);
                } else {
                    return;
                }
            }
        }

        public static final class QueuedEvent {
            public final Object event;
            public final BusSubscriber subscriber;

            public static Object getEvent(QueuedEvent queuedEvent) {
                return queuedEvent.event;
            }

            public static BusSubscriber getSubscriber(QueuedEvent queuedEvent) {
                return queuedEvent.subscriber;
            }

            public QueuedEvent(Object event, BusSubscriber subscriber) {
                this.event = event;
                this.subscriber = subscriber;
            }
        }
    }

    public static Dispatcher2 getPerThreadQueued() {
        return new ThreadLocalDispatcher();
    }

    public static final class ThreadLocalDispatcher extends Dispatcher2 {
        /**
         * Tells whether this thread is already inside the draining loop below; starts false on
         * each thread.
         */
        public final ThreadLocal<Boolean> dispatching = new ThreadLocal<Boolean>() {
            @Override
            public Boolean initialValue() {
                return Boolean.FALSE;
            }
        };
        public final ThreadLocal<Queue<ThreadLocalEvent>> queues = new ThreadLocal<Queue<ThreadLocalEvent>>() {
            @Override
            public Queue<ThreadLocalEvent> initialValue() {
                return new ArrayDeque<>();
            }
        };

        public ThreadLocalDispatcher() {
            super(0);
        }

        public static final class ThreadLocalEvent {
            public final Object event;
            public final Iterator<BusSubscriber> subscribers;

            public static Object getEvent(ThreadLocalEvent threadLocalEvent) {
                return threadLocalEvent.event;
            }

            public static Iterator getSubscribers(ThreadLocalEvent threadLocalEvent) {
                return threadLocalEvent.subscribers;
            }

            public ThreadLocalEvent(Object event, Iterator<BusSubscriber> subscribers) {
                this.event = event;
                this.subscribers = subscribers;
            }
        }

        @Override
        public void dispatch(Object event, Iterator<BusSubscriber> subscribers) {
            Objects.requireNonNull(event);
            Objects.requireNonNull(subscribers);
            Queue<ThreadLocalEvent> queue = this.queues.get();
            Objects.requireNonNull(queue);
            Queue<ThreadLocalEvent> queueForThread = queue;
            queueForThread.offer(new ThreadLocalEvent(event, subscribers));
            // Only the outermost call on a thread drains. Example: A goes to s1 and s2, and s1
            // dispatches B to t1. B is only queued and the inner call returns at once, so the
            // order is s1(A), s2(A), t1(B).
            if (!this.dispatching.get().booleanValue()) {
                this.dispatching.set(true);
                try {
                    while (true) {
                        ThreadLocalEvent nextEvent = queueForThread.poll();
                        if (nextEvent == null) {
                            break;
                        }
                        while (nextEvent.subscribers.hasNext()) {
                            nextEvent.subscribers.next().dispatchEvent(nextEvent.event);
                        }
                    }
                } finally {
                    // Both thread-locals are cleared even when a subscriber throws, so the next
                    // outermost call starts with a fresh empty queue and the flag back at false.
                    // Events still queued when an exception escapes are dropped.
                    this.dispatching.remove();
                    this.queues.remove();
                }
            }
        }
    }
}
