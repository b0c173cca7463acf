package unnamed;

/**
 * The settings a BaseContextProvider may give with its context; no caller reads a member of it.
 */
public final class ContextSettings {
}
