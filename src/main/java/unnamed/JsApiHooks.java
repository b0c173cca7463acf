package unnamed;

/** What the app hands the JS plugins: its link handler and its tracker (null: none). */
public final class JsApiHooks {
    public static volatile DeepLinkHandler linkHandler;
    public static volatile UserTracker tracker;

    private JsApiHooks() {
    }
}
