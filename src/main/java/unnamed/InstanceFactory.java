/*
 * Factory function for INSTANCE_LAZY in HolmesTraceManager: each invoke builds a new manager, and
 * the synchronized lazy holder calls it once.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class InstanceFactory extends Lambda<HolmesTraceManager> implements Function0<HolmesTraceManager> {
  public static final InstanceFactory INSTANCE = new InstanceFactory();

  public InstanceFactory() {
    super(0);
  }

  @Override
  public final @NotNull HolmesTraceManager invoke() {
    return new HolmesTraceManager();
  }
}
