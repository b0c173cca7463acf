/*
 * Abstract singleton for writing collected data to an OutputStream through an executor.
 * getInstance returns the one TracingControllerWrapper held by InstanceHolder, created when the
 * JVM first loads that holder class, which happens once and thread-safely. Subclasses report
 * readiness, write the data and take a listener.
 */
package unnamed;

import java.io.OutputStream;
import java.util.concurrent.Executor;
import androidx.annotation.AnyThread;
import androidx.annotation.RestrictTo;

@AnyThread
public abstract class StreamDumper {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public StreamDumper() {
    }

    public static class InstanceHolder {
        public static final StreamDumper INSTANCE = new TracingControllerWrapper();
    }

    public static StreamDumper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public abstract boolean isReady();

    public abstract boolean writeTo(OutputStream os, Executor executor);

    public abstract void setListener(RequestOptions options);
}
