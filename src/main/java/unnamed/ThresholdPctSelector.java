/*
 * Maps an abnormal-module pair to the text of its second element, the threshold
 * checkAbnormalModule applied, so 30.0 becomes "30.0" in the thresholdPct field.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.ModuleStats;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ThresholdPctSelector extends Lambda<CharSequence>
    implements Function1<Pair<ModuleStats.ModuleInfo, Double>, CharSequence> {
  public static final ThresholdPctSelector INSTANCE = new ThresholdPctSelector();

  public ThresholdPctSelector() {
    super(1);
  }

  @Override
  public final @NotNull CharSequence invoke(@NotNull Pair<ModuleStats.ModuleInfo, Double> it) {
    return String.valueOf(it.getSecond().doubleValue());
  }
}
