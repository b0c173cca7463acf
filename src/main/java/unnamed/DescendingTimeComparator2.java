/*
 * Orders audio memos newest first by comparing the second argument's createdAt against the
 * first's; submitItems sorts with it.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareByDescending$1\n+ 2 AudioMemoListAdapter.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListAdapter\n*L\n1#1,328:1\n49#2:329\n*E\n"})
public final class DescendingTimeComparator2<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((AudioMemo) second).createdAt, ((AudioMemo) first).createdAt);
    }
}
