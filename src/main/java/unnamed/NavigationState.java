package unnamed;

/** Where a navigation that LiteWebView.startNavigation began has got to. */
public enum NavigationState {
    LOADING,
    READY,
    FAILED
}
