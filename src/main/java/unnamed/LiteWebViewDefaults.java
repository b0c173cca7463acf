package unnamed;

/** What each LiteWebView the factory builds starts with: the app's offline web packages. */
public final class LiteWebViewDefaults {
    public static final OfflineResources options = new OfflineResources();

    private LiteWebViewDefaults() {
    }
}
