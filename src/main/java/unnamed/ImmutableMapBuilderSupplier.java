/*
 * Supplies a fresh ImmutableBiMap builder on each get call; the int constructor ignores its
 * argument.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;

import java.util.function.Supplier;

public final class ImmutableMapBuilderSupplier implements Supplier {
  public ImmutableMapBuilderSupplier() {}

  @Override
  public final Object get() {
    return new ImmutableBiMap.Builder<>();
  }

  public ImmutableMapBuilderSupplier(int ignored) {}
}
