package unnamed;

/** Loaded by the application before the bootstrap runs. */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }
}
