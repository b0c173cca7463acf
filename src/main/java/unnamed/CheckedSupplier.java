package unnamed;

public final class CheckedSupplier implements oxb {
  public final androidx.media3.exoplayer.source.s.a value;

  public CheckedSupplier(androidx.media3.exoplayer.source.s.a value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    androidx.media3.exoplayer.source.s.a result = value;
    // Every get passes the held value through the check, then returns that same reference.
    androidx.media3.exoplayer.g.b.h(result);
    return result;
  }
}
