package unnamed;

/**
 * The foreground notification DingerFileSyncForegroundCoordinator keeps in step
 * with a recorder sync (SyncServiceController runs it as a foreground service).
 */
public interface ForegroundController {
    void show(SyncNotice notice);

    void stop();

    boolean isActive();
}
