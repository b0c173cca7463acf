/*
 * Wraps a primary comparator and compares packageId ascending only when the primary returns 0.
 * create pairs it with PriorityDescComparator, so two packages installed at the same moment order
 * "a" before "b".
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$thenBy$1\n+ 2 H5OfflinePackageIndex.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageIndex$Companion\n*L\n1#1,328:1\n111#2:329\n*E\n")
public final class ThenByIdComparator<T> implements Comparator {
    public final Comparator primary;

    public ThenByIdComparator(Comparator comparator) {
        this.primary = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare = this.primary.compare(obj, obj2);
        return compare != 0 ? compare : kotlin.comparisons.ComparisonsKt.compareValues(((H5OfflinePackage) obj).packageId, ((H5OfflinePackage) obj2).packageId);
    }
}
