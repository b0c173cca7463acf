package unnamed;

/**
 * Where the app registers its layout inflater hook provider (none until one is set).
 */
public final class HookRegistry {
    public static Provider provider;

    private HookRegistry() {
    }

    /** Hands out the app's layout inflater hook. */
    public interface Provider {
        LayoutInflaterHook getLayoutInflaterHook();
    }
}
