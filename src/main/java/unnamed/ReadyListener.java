package unnamed;

public interface ReadyListener extends BaseService {
    /**
     * Implementers are also a BaseService; this callback takes no arguments.
     */
    public void onReady();
}
