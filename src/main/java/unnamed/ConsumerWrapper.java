/*
 * Adapts a ValueTarget to java.util.function.Consumer: every accept call forwards its argument
 * unchanged to the delegate's deliver method.
 */
package unnamed;

public final class ConsumerWrapper implements java.util.function.Consumer {
  public final ValueTarget delegate;

  public ConsumerWrapper(ValueTarget delegate) {
    this.delegate = delegate;
  }

  public static java.util.function.Consumer wrap(ValueTarget delegate) {
    return new ConsumerWrapper(delegate);
  }

  @Override
  public void accept(Object obj) {
    delegate.deliver(obj);
  }
}
