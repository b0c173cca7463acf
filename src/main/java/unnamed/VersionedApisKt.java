package unnamed;

/**
 * The bodies are empty. The annotations record the version each action dates from, and optInAction
 * requires ExperimentalApi opt-in.
 */
public final class VersionedApisKt {

    @SinceVersion(version = "1.1")
    public static void legacyActionA() {

    }

    @SinceVersion(version = "1.1")
    public static void legacyActionC() {

    }

    @SinceVersion(version = "1.4")
    @ExperimentalMarker(markerClass = ExperimentalApi.class)
    public static void optInAction() {

    }
}
