package unnamed;

public interface Contract<P, Q> extends ComposeRuntimeHooks {
}
