package unnamed;

import java.util.concurrent.ExecutorService;

public final class TransformExecutor {
    /**
     * Created once when the class loads and shared by every caller, with threads made by a factory
     * given the name GAC_Transform.
     */
    public static final ExecutorService EXECUTOR = ExecutorFactories.DEFAULT.newExecutor(new NamedThreadFactory2("GAC_Transform"), 1);

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
