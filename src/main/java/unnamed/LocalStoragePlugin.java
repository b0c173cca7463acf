package unnamed;

/** The util.localStorage module of the JS bridge; it offers no API in this build. */
public final class LocalStoragePlugin extends JsApiPlugin {
}
