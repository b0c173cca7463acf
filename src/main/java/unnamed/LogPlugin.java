package unnamed;

/** The internal.log module of the JS bridge; it offers no API in this build. */
public final class LogPlugin extends JsApiPlugin {
}
