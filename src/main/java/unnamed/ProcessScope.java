package unnamed;

/** The processes an AppComponent runs in. */
public enum ProcessScope {
    ALL
}
