package unnamed;

public final class FutureDoneCheck implements Condition2 {
  public final com.google.android.gms.common.api.internal.q future;

  public FutureDoneCheck(com.google.android.gms.common.api.internal.q future) {
    this.future = future;
  }

  @Override
  public final boolean test() {
    return future.u();
  }
}
