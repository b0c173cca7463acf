/*
 * Orders audio memos by creation time, newest first, for the NEWEST_FIRST sort order.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareByDescending$1\n+ 2 AudioMemoListViewModel.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListViewModel\n*L\n1#1,328:1\n299#2:329\n*E\n")
public final class DescendingDateComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Arguments are swapped compared with AscendingDateComparator, which reverses the order,
        // so a null createdAt sorts after non-null ones.
        return ComparisonsKt.compareValues(((AudioMemo) second).createdAt, ((AudioMemo) first).createdAt);
    }
}
