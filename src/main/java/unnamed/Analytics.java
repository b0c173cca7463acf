package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the conference SDK's trace results go: the host registers sinks (the realtime backend
 * registers StatisticsSink) and Tracer hands each finished or failed operation to them.
 */
public final class Analytics {
    private Analytics() {
    }

    /** Takes the end of one traced operation: its name, whether it succeeded, the error if not. */
    public interface Sink {
        void onSpanEnd(String module, String name, boolean success, String error);
    }

    public static final class Registry {
        private static final List<Sink> SINKS = new CopyOnWriteArrayList<>();

        private Registry() {
        }

        /** A sink added twice is kept once. */
        public static void addSink(Sink sink) {
            if (sink != null && !SINKS.contains(sink)) {
                SINKS.add(sink);
            }
        }

        static void dispatch(String module, String name, boolean success, String error) {
            for (Sink sink : SINKS) {
                sink.onSpanEnd(module, name, success, error);
            }
        }
    }
}
