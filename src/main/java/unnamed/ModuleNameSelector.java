/*
 * Maps an abnormal-module pair to its module name, which reportModuleVolumeException passes to
 * joinToString to build the comma-separated module field of the alarm.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.ModuleStats;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ModuleNameSelector extends Lambda<CharSequence>
    implements Function1<Pair<ModuleStats.ModuleInfo, Double>, CharSequence> {
  public static final ModuleNameSelector INSTANCE = new ModuleNameSelector();

  public ModuleNameSelector() {
    super(1);
  }

  @Override
  public final @NotNull CharSequence invoke(@NotNull Pair<ModuleStats.ModuleInfo, Double> it) {
    return it.getFirst().getModule();
  }
}
