package unnamed;

/** The navigation LiteWebView started last: its url and the state the page callbacks move it through. */
public final class NavigationTracker {
    public final String url;
    public NavigationState state = NavigationState.LOADING;

    public NavigationTracker(String url) {
        this.url = url;
    }

    /** The state when this tracker belongs to url, else null. */
    public NavigationState match(String url) {
        return this.url.equals(url) ? state : null;
    }
}
