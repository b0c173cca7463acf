/*
 * Reports this condition as met while the wrapped object's isConnected returns true.
 */
package unnamed;

public final class FutureDoneCheck implements Condition2 {
  public final com.google.android.gms.common.api.internal.zabe future;

  public FutureDoneCheck(com.google.android.gms.common.api.internal.zabe future) {
    this.future = future;
  }

  @Override
  public final boolean test() {
    return future.isConnected();
  }
}
