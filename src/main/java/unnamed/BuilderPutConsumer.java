/*
 * Adds each accepted entry to a Guava ImmutableSet.Builder passed as the first argument; any other
 * type throws ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.BiConsumer;

public final class BuilderPutConsumer implements BiConsumer {
  public BuilderPutConsumer() {}

  @Override
  public final void accept(Object builder, Object entry) {
    ((ImmutableSet.Builder) builder).add(entry);
  }

  public BuilderPutConsumer(int unused) {}
}
