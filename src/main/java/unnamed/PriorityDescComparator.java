/*
 * Orders H5OfflinePackage values by installedAt, newest first, by passing the arguments to
 * compareValues in swapped order; for example, 200 sorts before 100. create uses it as the primary
 * sort key.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareByDescending$1\n+ 2 H5OfflinePackageIndex.kt\ncom/obtaren/qwnote/webview/offline/H5OfflinePackageIndex$Companion\n*L\n1#1,328:1\n110#2:329\n*E\n")
public final class PriorityDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((H5OfflinePackage) obj2).installedAt, ((H5OfflinePackage) obj).installedAt);
    }
}
