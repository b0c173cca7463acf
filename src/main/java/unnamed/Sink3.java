/*
 * Defines a push-style sink that takes begin with a size, then values, then end, and can report
 * cancellationRequested. Each Chained class forwards begin, end and cancellationRequested to a
 * downstream sink, and subclasses supply the per-value step. Each chained class accepts only its
 * own element kind, and the other primitive entry points call SinkSupport.unsupported. The typed
 * interfaces pair the boxed accept with a primitive entry point, and acceptObject casts a generic
 * value to the boxed type before passing it on.
 */
package unnamed;

public interface Sink3<T> extends java.util.function.Consumer<T> {

    public static abstract class ChainedDouble<E_OUT> implements DoubleSink {
        public final Sink3<? super E_OUT> downstream;

        public ChainedDouble(Sink3<? super E_OUT> sink3) {
            // getClass() on a null argument throws NullPointerException, so a null downstream is
            // rejected at construction.
            sink3.getClass();
            this.downstream = sink3;
        }

        @Override
        public void end() {
            this.downstream.end();
        }

        @Override
        public void begin(long j) {
            this.downstream.begin(j);
        }

        @Override
        public boolean cancellationRequested() {
            return this.downstream.cancellationRequested();
        }

        @Override
        public void accept(int i) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void acceptLong(long j) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void accept(Double d) {
            // Boxed values are routed through the bridge rather than handled here, so subclasses
            // only implement the primitive onValue.
            SinkSupport.DoubleBridge.acceptBoxed(this, d);
        }

        @Override
        public void acceptObject(Object obj) {
            accept((Double) obj);
        }
    }

    public static abstract class ChainedInt<E_OUT> implements IntSink {
        public final Sink3<? super E_OUT> downstream;

        public ChainedInt(Sink3<? super E_OUT> sink3) {
            sink3.getClass();
            this.downstream = sink3;
        }

        @Override
        public void end() {
            this.downstream.end();
        }

        @Override
        public void begin(long j) {
            this.downstream.begin(j);
        }

        @Override
        public boolean cancellationRequested() {
            return this.downstream.cancellationRequested();
        }

        @Override
        public void onValue(double d) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void acceptLong(long j) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void acceptObject(Object obj) {
            accept((Integer) obj);
        }

        @Override
        public void accept(Integer num) {
            // Routes the boxed Integer through the bridge, leaving subclasses to implement only
            // accept(int).
            SinkSupport.IntBridge.acceptBoxed(this, num);
        }
    }

    public static abstract class ChainedLong<E_OUT> implements LongSink {
        public final Sink3<? super E_OUT> downstream;

        public ChainedLong(Sink3<? super E_OUT> sink3) {
            sink3.getClass();
            this.downstream = sink3;
        }

        @Override
        public void end() {
            this.downstream.end();
        }

        @Override
        public void begin(long j) {
            this.downstream.begin(j);
        }

        @Override
        public boolean cancellationRequested() {
            return this.downstream.cancellationRequested();
        }

        @Override
        public void accept(int i) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void onValue(double d) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void accept(Long l) {
            // Routes the boxed Long through the bridge, leaving subclasses to implement only
            // acceptLong.
            SinkSupport.LongBridge.acceptBoxed(this, l);
        }

        @Override
        public void acceptObject(Object obj) {
            accept((Long) obj);
        }
    }

    /**
     * Supplies no accept(T), so every subclass must provide its own handling of reference
     * elements.
     */
    public static abstract class ChainedReference<T, E_OUT> implements Sink3<T> {
        public final Sink3<? super E_OUT> downstream;

        public ChainedReference(Sink3<? super E_OUT> sink3) {
            sink3.getClass();
            this.downstream = sink3;
        }

        @Override
        public void end() {
            this.downstream.end();
        }

        @Override
        public void begin(long j) {
            this.downstream.begin(j);
        }

        @Override
        public boolean cancellationRequested() {
            return this.downstream.cancellationRequested();
        }

        @Override
        public void accept(int i) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void onValue(double d) {
            SinkSupport.unsupported();
            throw null;
        }

        @Override
        public void acceptLong(long j) {
            SinkSupport.unsupported();
            throw null;
        }
    }

    public interface DoubleSink extends Sink3<Double>, DoubleListener {
        void accept(Double d);

        @Override
        void onValue(double d);
    }

    public interface IntSink extends Sink3<Integer>, java.util.function.IntConsumer {
        void accept(Integer num);

        @Override
        void accept(int i);
    }

    public interface LongSink extends Sink3<Long>, LongListener {
        void accept(Long l);

        @Override
        void acceptLong(long j);
    }

    void accept(int i);

    /** The generic entry point, under the name the typed sinks give their own cast-and-pass step. */
    @SuppressWarnings("unchecked")
    default void acceptObject(Object obj) {
        accept((T) obj);
    }

    void onValue(double d);

    void acceptLong(long j);

    void begin(long j);

    boolean cancellationRequested();

    /**
     * Forwarded unchanged by every Chained class, so one end call reaches each stage down the
     * chain.
     */
    void end();
}
