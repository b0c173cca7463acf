/*
 * Orders MockMinutesServerRecord objects by createdAtMs, largest first, by passing b's value
 * before a's to compareValues. readRecords sorts with it, so lookups see the newest record first.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareByDescending$1\n+ 2 MockMinutesServerCache.kt\ncom/obtaren/qwnote/paas/mock/MockMinutesServerCache\n*L\n1#1,328:1\n84#2:329\n*E\n")
public final class RecordsByCreatedDesc<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((MockMinutesServerRecord) b).createdAtMs, ((MockMinutesServerRecord) a).createdAtMs);
    }
}
