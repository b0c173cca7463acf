package unnamed;

/**
 * Shared steps of the Sink3 family: the failure of an entry point a sink's shape does not take,
 * and the boxed entry points of the primitive sinks, which unbox and pass on.
 */
public final class SinkSupport {

    private SinkSupport() {
    }

    public static void unsupported() {
        throw new IllegalStateException("called wrong accept method");
    }

    public static final class IntBridge {
        public static void acceptBoxed(Sink3.IntSink sink, Integer value) {
            sink.accept(value.intValue());
        }
    }

    public static final class LongBridge {
        public static void acceptBoxed(Sink3.LongSink sink, Long value) {
            sink.acceptLong(value.longValue());
        }
    }

    public static final class DoubleBridge {
        public static void acceptBoxed(Sink3.DoubleSink sink, Double value) {
            sink.onValue(value.doubleValue());
        }
    }
}
