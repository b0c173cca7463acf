/*
 * AsyncFunction that ignores its input and returns, on every call, the ListenableFuture passed to
 * its constructor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;

public final class ConstantFunction2 implements AsyncFunction {

  public final ListenableFuture value;

  public ConstantFunction2(ListenableFuture value) {
    this.value = value;
  }

  @Override
  public final ListenableFuture apply(Object i) {
    return value;
  }
}
