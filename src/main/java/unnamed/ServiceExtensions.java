package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Services that other modules add to a P2P call: each registered provider gives the
 * bindings P2pServiceManager registers after its own, for the session it is made for.
 */
public final class ServiceExtensions {
    public static final List<Provider> providers = new CopyOnWriteArrayList<>();

    private ServiceExtensions() {
    }

    public interface Provider {
        List<Binding> provide(P2pSession session);
    }

    /** A feature interface and the service class that implements it. */
    public static final class Binding {
        public final Class serviceClass;
        public final Class implClass;

        public Binding(Class serviceClass, Class implClass) {
            this.serviceClass = serviceClass;
            this.implClass = implClass;
        }
    }
}
