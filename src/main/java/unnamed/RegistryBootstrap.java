package unnamed;

/**
 * Made once by ListenerRegistry2.init; no caller says what it sets up, so it does nothing.
 */
public final class RegistryBootstrap {
}
