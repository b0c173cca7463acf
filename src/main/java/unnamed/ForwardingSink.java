package unnamed;

import okio.Timeout;

import java.io.IOException;

/**
 * A sink which forwards calls to another sink. Useful for wrapping another sink and behaving like it,
 * with just a few changes.
 */
public abstract class ForwardingSink implements DataSink {
  public final DataSink delegate;

  public ForwardingSink(DataSink delegate) {
    // Rejecting null here means no later call can fail on a missing delegate.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  /**
   * Every call passes straight through, so subclasses override only what they change.
   */
  @Override public void write(okio.Buffer source, long byteCount) throws IOException {
    delegate.write(source, byteCount);
  }

  @Override public void flush() throws IOException {
    delegate.flush();
  }

  @Override public Timeout timeout() {
    return delegate.timeout();
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  /** {@link DataSink} to which this instance is delegating. */
  public final DataSink getDelegate() {
    return delegate;
  }

  @Override public String toString() {
    // Prints the subclass name around the delegate's own text.
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
