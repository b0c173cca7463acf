package unnamed;

/** The environment the application applies its theme for. */
public final class AppEnv {
    public enum Environment2 {
        RELEASE
    }
}
