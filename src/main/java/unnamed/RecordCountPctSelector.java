/*
 * Maps an abnormal-module pair to the text of its record-count share, which fills the
 * recordCountPct alarm field in the same order as the module names.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.ModuleStats;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class RecordCountPctSelector extends Lambda<CharSequence>
    implements Function1<Pair<ModuleStats.ModuleInfo, Double>, CharSequence> {
  public static final RecordCountPctSelector INSTANCE = new RecordCountPctSelector();

  public RecordCountPctSelector() {
    super(1);
  }

  @Override
  public final @NotNull CharSequence invoke(@NotNull Pair<ModuleStats.ModuleInfo, Double> it) {
    return String.valueOf(it.getFirst().getRecordCountPct());
  }
}
