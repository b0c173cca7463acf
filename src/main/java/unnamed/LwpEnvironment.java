package unnamed;

/**
 * The extension the Gaea transmission was built with (GaeaTransmission.init), kept for the
 * process. No reader of it is in the tree yet.
 */
public final class LwpEnvironment {
    private static volatile LwpExtension extension;

    private LwpEnvironment() {
    }

    public static void init(LwpExtension ext) {
        extension = ext;
    }
}
