package unnamed;

import com.google.common.collect.p0;

import java.util.function.BiConsumer;

public final class BuilderPutConsumer implements BiConsumer {
  public BuilderPutConsumer() {}

  /**
   * Casts the builder to p0.a and passes the entry to j_3.
   */
  @Override
  public final void accept(Object builder, Object entry) {
    ((p0.a) builder).j_3(entry);
  }

  public BuilderPutConsumer(int unused) {}
}
