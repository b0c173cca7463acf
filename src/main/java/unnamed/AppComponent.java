package unnamed;

/**
 * An application-level component (AppLifecycleListener, AppLifecycleObserver): its name and the
 * processes it runs in.
 */
public interface AppComponent {
    String getName();

    ProcessScope getScope();
}
