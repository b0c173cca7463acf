/*
 * Orders audio memos by creation time, oldest first, for the OLDEST_FIRST sort order of the list
 * view model.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 AudioMemoListViewModel.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListViewModel\n*L\n1#1,328:1\n300#2:329\n*E\n")
public final class AscendingDateComparator<T> implements Comparator {

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Both arguments are cast to AudioMemo, so any other element type throws
        // ClassCastException; compareValues sorts a null createdAt before any non-null one.
        return ComparisonsKt.compareValues(((AudioMemo) t).createdAt, ((AudioMemo) t2).createdAt);
    }
}
