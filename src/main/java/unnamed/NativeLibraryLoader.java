package unnamed;

/**
 * Loads a native library by its short name; failures are thrown to the caller.
 */
public final class NativeLibraryLoader {
    private NativeLibraryLoader() {}

    public static void tryLoadLibrary(String name) {
        System.loadLibrary(name);
    }
}
