package unnamed;

/** The device.geolocation module of the JS bridge; it offers no API in this build. */
public final class GeolocationPlugin extends JsApiPlugin {
}
