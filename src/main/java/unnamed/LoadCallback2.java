package unnamed;

/** Callback bound to a host state and a timestamp. */
public final class LoadCallback2 implements ListenerRegistry.Callback3 {
  public final long timestamp;
  public final PropertyHost.State state;

  public LoadCallback2(PropertyHost.State state, long timestamp) {
    this.state = state;
    this.timestamp = timestamp;
  }

  /**
   * A null host throws NullPointerException and any other type throws ClassCastException;
   * otherwise nothing happens.
   */
  @Override
  public final void onResult(Object host) {
    // Only checks that the host is a non-null PropertyHost.
    ((PropertyHost) host).getClass();
  }
}
