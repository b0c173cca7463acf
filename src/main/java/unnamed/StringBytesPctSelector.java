/*
 * Maps an abnormal-module pair to the text of its string-bytes share, which fills the
 * stringBytesPct alarm field in the same order as the module names.
 */
package unnamed;

import com.alibaba.dingtalk.holmes.ModuleStats;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class StringBytesPctSelector extends Lambda<CharSequence>
    implements Function1<Pair<ModuleStats.ModuleInfo, Double>, CharSequence> {
  public static final StringBytesPctSelector INSTANCE = new StringBytesPctSelector();

  public StringBytesPctSelector() {
    super(1);
  }

  @Override
  public final @NotNull CharSequence invoke(@NotNull Pair<ModuleStats.ModuleInfo, Double> it) {
    return String.valueOf(it.getFirst().getStringBytesPct());
  }
}
